/*
 * Shows a dialog where the user types a problem description and sends it as a report, then swaps
 * in a thank-you screen on success. Views are bound in onViewCreated, and the send button is wired
 * in onActivityCreated, which runs after that. Pressing send rejects blank text, otherwise hides
 * the keyboard, shows a loading overlay and posts the text asynchronously through ReportService.
 * The network callback moves its UI work onto the host activity's UI thread. On success it adds
 * ReportResultFragmentViewController as a child fragment whose close listener dismisses this
 * dialog.
 */
package com.calmeria.boonterm.becharger.main.setting.report;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.calmeria.boonterm.becharger.service.report.ReportService;

import app.api.ApiResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.error.problem.ProblemResponse;
import app.ui.fragment.AnimatedDialogFragment;
import app.ui.input.DebouncedClickListener;
import app.core.AppUtils;
import app.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportDialogFragmentViewController extends AnimatedDialogFragment {

    /**
     * Builds the dialog with an empty argument bundle.
     */
    public static ReportDialogFragmentViewController newInstance() {
        ReportDialogFragmentViewController fragment = new ReportDialogFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The three view fields below are filled by ButterKnife.bind in onViewCreated and stay null
     * until then.
     */
    @BindView(R.id.edittext_report)
    public EditText edittextReport;
    @BindView(R.id.btn_report)
    public ButtonOrange btnReport;
    @BindView(R.id.view_loading)
    public RelativeLayout viewLoading;

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        dismissWithAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_report, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Relies on btnReport having been bound in onViewCreated, which the fragment lifecycle
        // runs before onActivityCreated. The debounced listener guards against a double tap
        // sending two reports.
        btnReport.setContent(getString(R.string.text_button_send_report), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Trimming means text of only spaces or newlines counts as empty, so "   " shows
                // the enter-a-problem alert instead of sending.
                if (edittextReport.getText().toString().trim().length() == 0) {
                    DialogUtils.showSimpleImageDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                            getContext().getResources().getString(R.string.text_alert_enter_problem),null);
                } else {
                    sendReport();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        int enterAnimation = getEnterAnimation();
        // A zero resource id means no enter animation, so the view appears without one.
        if (enterAnimation != 0) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), enterAnimation);
            view.startAnimation(animation);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Keeps the host only when the context is an Activity; the network callbacks post their UI
        // updates through it with runOnUiThread.
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_bottom;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_bottom;
    }

    /**
     * Gives no result of its own: the outcome shows up later in the enqueued callback as a result
     * screen, an error handler call or a connection error.
     */
    private void sendReport() {

        AppUtils.hideKeyboardFragment(this);

        // The overlay stays visible until one of the callback branches sets it back to GONE.
        viewLoading.setVisibility(View.VISIBLE);

        ProblemResponse problemResponse = new ProblemResponse();
        // Sends the same trimmed text that passed the emptiness check, so leading and trailing
        // whitespace is never posted.
        problemResponse.setProblem(edittextReport.getText().toString().trim());

        // enqueue returns at once; onResponse or onFailure runs later, when the call finishes.
        ServiceFactory.create(ReportService.class).sendReport(problemResponse).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, final Response<ApiResponse> response) {

                ApiResponse responseBody = response.body();

                // A non-2xx HTTP reply leaves the body null, so it falls to the else branch just
                // like a body whose isSuccess is false.
                if (responseBody != null && responseBody.isSuccess()) {
                    if (hostActivity != null) hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewLoading.setVisibility(View.GONE);

                            ReportResultFragmentViewController fragment = ReportResultFragmentViewController.newInstance();
                            fragment.setCloseListener(new OnCloseListener() {
                                @Override
                                public void onClose() {
                                    dismissWithAnimation();
                                }
                            });

                            // The result screen is added on top of the form inside the dialog's
                            // own content_fragment container, so closing it must also dismiss the
                            // dialog.
                            getChildFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                                            R.anim.slide_out_left, R.anim.slide_out_right)
                                    .add(R.id.content_fragment, fragment)
                                    .commit();
                        }
                    });
                } else {
                    if (hostActivity != null) {
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewLoading.setVisibility(View.GONE);
                            }
                        });
                    }
                    // Receives the raw error body and the original request; for a 2xx reply whose
                    // isSuccess is false, errorBody is null.
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, final Throwable t) {
                // Runs on transport failures such as no connection or a timeout, where there is no
                // HTTP response; the exception message goes into the connection error.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                            viewLoading.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Lets the result screen ask this dialog to close itself.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
