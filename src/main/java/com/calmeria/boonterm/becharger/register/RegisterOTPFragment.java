/*
 * Checks the one-time code sent to a phone during registration and, once a consent screen answers,
 * moves on to the registration information form. The phone and reference code arrive as fragment
 * arguments, are shown on screen, and are sent with the typed code to the OTP validation service.
 * A resend request replaces the stored reference code and locks the resend link for sixty seconds
 * again. A valid code opens the consent activity with request code 1000. onActivityResult handles
 * its answer: it stores the accepted topics on both the shared selected request and registerData,
 * then swaps in the chosen information form. That form receives the typed code read again from the
 * input, so the field must still hold it then.
 */
package com.calmeria.boonterm.becharger.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.consent.NewConsentActivity;
import com.calmeria.boonterm.becharger.register.newregister.NewRegisterInformationFragment;
import com.calmeria.boonterm.becharger.service.consent.bean.TopicsItem;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;
import com.calmeria.boonterm.becharger.service.register.RegisterService;

import app.api.ApiResponse;
import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.OtpValidateRequest;
import app.api.otp.RefCodeResponse;
import app.member.register.RegisterRequest;
import app.core.DialogUtils;
import app.core.StateHolder;
import app.register.RegisterPrefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RegisterOTPFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegisterOTPFragment extends Fragment implements View.OnClickListener {
    /**
     * Only two keys are written: param1 carries the phone number and param2 the reference code, as
     * read back in onCreate.
     */
    public static final String ARG_PARAM1 = "param1", ARG_PARAM2 = "param2", ARG_PARAM3 = "param3";

    /**
     * refCode is replaced whenever a resend succeeds, and verifyOtp sends whichever value is
     * current, so the typed code is always paired with the latest reference.
     */
    public String phone, refCode;

    /**
     * Set only when the hosting context implements the interface; it is null otherwise and again
     * after detach.
     */
    public OnFragmentInteractionListener listener;

    /**
     * These view fields are filled by ButterKnife in onCreateView and are null before that.
     */
    @BindView(R.id.otp_text)
    public TextView otpText;

    @BindView(R.id.text_ref)
    public TextView textRef;

    @BindView(R.id.text_resend)
    public TextView textResend;

    @BindView(R.id.inputOtp)
    public ClearableEditText inputOtp;

    @BindView(R.id.btnRegister)
    public Button btnRegister;

    /**
     * Created empty in the constructor; this fragment only fills in its topics, after consent is
     * given.
     */
    public RegisterRequest registerData;
    /**
     * Topic list returned by the consent screen in the result intent.
     */
    public ArrayList<TopicsItem> topicsItems;

    /**
     * Kept so that starting a new countdown can cancel the one still running.
     */
    public CountDownTimer resendTimer;

    public RegisterOTPFragment() {
        // Required empty public constructor
        registerData = new RegisterRequest();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RegisterOTPFragment.
     */
    public static RegisterOTPFragment newInstance(String param1, String param2) {
        // If the fragment is built without these arguments, phone and refCode stay null in
        // onCreate.
        RegisterOTPFragment fragment = new RegisterOTPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and String.format later shows the text null in
        // their places.
        if (getArguments() != null) {
            phone = getArguments().getString(ARG_PARAM1);
            refCode = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register__otp, container, false);
        // Binding must come before the listeners and texts below, which all use the bound views.
        ButterKnife.bind(RegisterOTPFragment.this, view);

        btnRegister.setOnClickListener(this);
        textResend.setOnClickListener(this);

        otpText.setText(String.format("รหัสยืนยันตัวตน\nถูกส่งไปยัง %s",phone));
        textRef.setText(String.format("REF : %s",refCode));

        // The resend link is disabled from the moment the screen opens until the first countdown
        // ends.
        startResendTimer();

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_resend:
                requestOtp();
                break;
            case R.id.btnRegister:
                // check otp input
                if (inputOtp.getText().toString().equals("")) {
                    DialogUtils.showSimpleImageDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            getString(R.string.text_alert_enter_otp),
                            null);
                    break;
                }

                verifyOtp();
                break;
        }
    }

    private void verifyOtp() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        DialogUtils.showLoading(getActivity());

        ServiceFactory.create(OtpService.class,
                JobHolder.getInstance().getId())
                .validOTPByPhone(new OtpValidateRequest(phone, refCode,
                        inputOtp.getText().toString()))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // A network failure clears the typed code, so the user has to enter it
                        // again.
                        inputOtp.setText("");

                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call,
                                           Response<ApiResponse> response) {
                        ApiResponse result = response.body();

                        // Loading is dismissed before the isAdded check, so it is cleared even
                        // when the fragment has left its activity; the steps after that need an
                        // attached fragment to start an activity.
                        DialogUtils.dismissLoading();
                        if (!isAdded()) return;
                        if (result != null && result.isSuccess()) {
                            Intent intent = new Intent(getContext(),
                                    NewConsentActivity.class);
                            intent.putExtra("isRegister", true);
                            // Request code 1000 is the one onActivityResult checks; isRegister
                            // true goes to the consent screen as an extra.
                            startActivityForResult(intent, 1000);
                        } else {
                            // A rejected code clears the input, and the shared handler shows the
                            // error body of the response.
                            inputOtp.setText("");
                            ResponseErrorHandler.handleErrorResponse(getActivity(),
                                    response.errorBody(),
                                    call.request());
                        }
                    }
                });
    }

    /**
     * Asks the register service to send a new code to the same phone number.
     */
    private void requestOtp() {
        DialogUtils.showLoading(getActivity());

        ServiceFactory.create(RegisterService.class,
                JobHolder.getInstance().getId()).requestOTP(new MobilePhoneRequest(phone))
                .enqueue(new Callback<RefCodeResponse>() {
                    @Override
                    public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RefCodeResponse> call,
                                           Response<RefCodeResponse> response) {
                        DialogUtils.dismissLoading();
                        RefCodeResponse result = response.body();
                        if (result != null && result.isSuccess()) {
                            inputOtp.setText("");
                            // The new reference code is shown and stored, so the next verifyOtp
                            // pairs the new code with it. Restarting the timer locks the resend
                            // link for another sixty seconds.
                            textRef.setText(String.format("REF : %s", result.getResult().getRefCode()));
                            refCode = result.getResult().getRefCode();
                            startResendTimer();
                        } else {
                            ResponseErrorHandler.handleErrorResponse(getActivity(),
                                    response.errorBody(),
                                    call.request());
                        }
                    }
                });
    }

    public void onFragmentInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a context that implements the interface; any other host
        // leaves it null.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent request started in verifyOtp is handled here; other request codes reach
        // only the superclass.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null data intent throws here and lands in the catch below, which prints
                    // the trace and leaves this screen in place.
                    topicsItems = data.getParcelableArrayListExtra("topicsItems");
                    StateHolder.getInstance().getSelected().setTopics(topicsItems);
                    // The same topic list is set on the shared selected request and on
                    // registerData.
                    registerData.setTopics(topicsItems);

                    // With the stored "register the one" flag the new form opens (laser code, Thai
                    // and English names, purposes, then the job step); else the short form
                    Fragment fragment = RegisterPrefs.getInstance().isRegisterTheOne()
                            ? NewRegisterInformationFragment.newInstance(phone, inputOtp.getText().toString(),
                                    refCode, StateHolder.getInstance().getSelected().getPersonalId()) :
                            RegisterInformationFragment.newInstance(phone,
                                    inputOtp.getText().toString(),
                                    refCode);

                    FragmentManager fragmentManager = getFragmentManager();
                    // Needs at least one back stack entry, or getBackStackEntryAt throws.
                    String tag = getFragmentManager().getBackStackEntryAt(0).getName();

                    // Pops back through the entry that carries that name, inclusive. The chosen
                    // form then replaces the content of fill_frame and is pushed under the same
                    // name.
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    transaction.replace(R.id.fill_frame, fragment);
                    transaction.addToBackStack(tag);
                    transaction.commit();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Declining consent runs the activity's back handling to leave this screen.
                getActivity().onBackPressed();
            } else {
                // Any other result code shows the consent alert and leaves the user on this
                // screen.
                DialogUtils.showSimpleImageDialog(getActivity(),
                        getContext().getString(R.string.text_dialog_title),
                        getContext().getString(R.string.text_alert_pdpa), null);
            }
        }
    }

    private void startResendTimer() {
        // Cancelling the earlier timer first keeps two countdowns from writing to the link at the
        // same time.
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        textResend.setText("");
        textResend.setEnabled(false);

        // 6*10000 ms is 60000 ms, ticking every 1000 ms. With 59500 ms left, for example, the
        // label shows the count 59, because the integer division drops the rest.
        resendTimer = new CountDownTimer(6*10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textResend.setText(
                        String.format("%s (%d)",
                        "ส่งอีกครั้ง",
                        millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                resendTimer.cancel();
                // When the countdown ends, the label loses its count and the link becomes
                // clickable again.
                textResend.setText("ส่งอีกครั้ง");
                textResend.setEnabled(true);
            }
        }.start();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
