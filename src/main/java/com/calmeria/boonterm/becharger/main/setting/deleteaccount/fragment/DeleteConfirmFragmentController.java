/*
 * Second step of account deletion: the user types a confirmation phrase and, once it matches, the
 * fragment sends that phrase plus a previously chosen reason to the report service. The reason
 * arrives through RxBus as a ReasonEvent, caught by a subscription opened in onStart and closed in
 * onDestroy. Pressing delete runs validateInput then sendDeleteRequest; on success the fragment
 * posts a DeleteSuccessFragmentController instance and a navigation event to the bus, otherwise it
 * hands the error to ResponseErrorHandler. Cancel finishes the host activity.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.DeleteAccountActivity;
import com.calmeria.boonterm.becharger.service.report.ReportService;

import app.api.ApiResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.error.problem.ProblemResponse;
import app.bus.RxBus;
import app.core.DialogUtils;
import app.ui.fragment.ContentFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class DeleteConfirmFragmentController extends ContentFragment implements View.OnClickListener{

    /**
     * Set in onAttach only when the host context implements OnUriListener and cleared in onDetach,
     * so it may be null at any time.
     */
    public OnUriListener listener;
    @BindView(R.id.edittext_delete_account)
    public EditText editTextDeleteAccount;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    public CompositeSubscription subscription;

    /**
     * Latest reason text taken from a ReasonEvent; stays null until one arrives.
     */
    public String reason;


    /**
     * Bus message carrying the reason text from DeleteReasonFragmentController to this fragment.
     */
    public static class ReasonEvent {
        public String text;

        public ReasonEvent(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Returns true only when the typed text equals the fixed confirmation phrase, ignoring case;
     * an empty field and any other text both show the same alert and return false. Leading or
     * trailing spaces make it fail, since the text is not trimmed here.
     */
    private boolean validateInput(){
        if (editTextDeleteAccount.getText().toString().isEmpty()) {
            DialogUtils.showNewAlertDialog(getActivity(),
                    requireContext().getString(R.string.app_name), "กรุณาพิมพ์คำว่า ลบบัญชี เพื่อยืนยันการลบ",
                    null);
            return false;
        }else if (!editTextDeleteAccount.getText().toString().equalsIgnoreCase("ลบบัญชี")){
            DialogUtils.showNewAlertDialog(getActivity(),
                    requireContext().getString(R.string.app_name), "กรุณาพิมพ์คำว่า ลบบัญชี เพื่อยืนยันการลบ",
                    null);
            return false;
        }else{
            return true;
        }
    }


    public static DeleteConfirmFragmentController newInstance() {
        DeleteConfirmFragmentController instance = new DeleteConfirmFragmentController();
        Bundle args = new Bundle();
        instance.setArguments(args);

        return instance;
    }

    /**
     * Shows a loading dialog, then enqueues the report call asynchronously; the callbacks below
     * dismiss it on each outcome.
     */
    private void sendDeleteRequest(){

        DialogUtils.showLoading(getActivity());
        ProblemResponse data = new ProblemResponse();
        // Problem text is the trimmed confirmation text, one space, then reason; with reason Other
        // it becomes the phrase followed by a space and Other, and with reason still null
        // String.format writes the word null.
        data.setProblem(String.format("%s %s", editTextDeleteAccount.getText().toString().trim(),reason));
        Call<ApiResponse> call = ServiceFactory.create(ReportService.class).sendReport(data);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse result = response.body();

                // A null body, as Retrofit gives for a non-2xx status, or a body not reporting
                // success, goes to the error branch, which reads the error body.
                if (result != null && result.isSuccess()) {
                    DialogUtils.dismissLoading();
                    // Posts this fragment type as an event, then the navigation event; bus
                    // listeners decide what each one triggers.
                    RxBus.getInstance().post(new DeleteSuccessFragmentController());
                    RxBus.getInstance().post(new DeleteAccountActivity.NavigationEvent());
                } else {
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            DialogUtils.dismissLoading();
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        });
                    }
                }



            }

            // Network or conversion failure: shows a connection error with the exception message,
            // on the UI thread when an activity is present.
            @Override
            public void onFailure(Call<ApiResponse> call, final Throwable e) {


                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), e.getMessage());
                    });
                }

            }

        });
    }


    // Stops listening for bus events
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is created in onStart(), so this assumes onStart() has run before onDestroy().
        subscription.unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // Listens for the reason chosen on the previous page
    @Override
    public void onStart() {
        super.onStart();
        // Drops any subscription from an earlier start so only one listener is active after a stop
        // and start cycle.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = new CompositeSubscription();
        subscription.add(RxBus.getInstance().getObservable()
                .subscribe(event -> {
                    // Other event types on the shared bus are ignored.
                    if (event instanceof ReasonEvent) {
                        ReasonEvent textEvent = (ReasonEvent) event;
                        reason = textEvent.text;
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Delete sends only when validation passes; cancel ends the whole host activity rather
        // than stepping back.
        switch (v.getId()) {
            case R.id.btn_delete:
                if (validateInput()){
                    sendDeleteRequest();
                }
                break;
            case R.id.btn_cancel:
                getActivity().finish();
                break;
        }
    }

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String param1Value;
    public String param2Value;

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2; onCreate copies them into
     * param1Value and param2Value.
     */
    public static DeleteConfirmFragmentController newInstanceWithArgs(String param1, String param2) {
        DeleteConfirmFragmentController fragment = new DeleteConfirmFragmentController();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentCreated(View rootView, Bundle savedInstanceState) {
        super.onContentCreated(rootView, savedInstanceState);
        // Binds the @BindView fields; they stay null until this runs, so onActivityCreated relies
        // on it happening first.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        btnDelete.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delete_confirm_controller, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void notifyListener(Uri uri) {
        if (listener != null) {
            listener.onUriSelected(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnUriListener) {
            listener = (OnUriListener) context;
        }
    }

    public interface OnUriListener {
        void onUriSelected(Uri uri);
    }
}
