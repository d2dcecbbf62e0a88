/*
 * Handles the one-time-code step of a password change. The screen shows the number the code was
 * sent to and its reference, and keeps resend disabled for a 60 s countdown. Resend asks for a new
 * code for the logged-in user's number and replaces the reference. Submit sends a reset-password
 * request built from PinSession values. PinSession is the shared state: setOtp holds the reference
 * code, setPin holds the typed code, and getNewPin supplies the password. On success a result
 * fragment is stacked on top.
 */
package com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.forgot.ResetPasswordRequest;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.pin.session.PinSession;
import session.menu.UserSession;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.forgot.ForgotService;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordOTPFragment extends Fragment implements View.OnClickListener{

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
     * ARG_PARAM1 carries the mobile number and ARG_PARAM2 the reference code; onCreate reads both
     * back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * At most one timer runs at a time, because startResendCountdown cancels any existing timer
     * before replacing it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set only when the host context implements OnInteractionListener, and cleared on detach.
     */
    public OnInteractionListener listener;
    public String mobileNumber;
    /**
     * Shown as "REF : ..." and replaced by each successful resend.
     */
    public String referenceCode;

    public ChangePasswordOTPFragment() {
    }

    public static ChangePasswordOTPFragment newInstance(String param1, String param2) {
        ChangePasswordOTPFragment fragment = new ChangePasswordOTPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments both fields stay null, and String.format then shows the text "null",
        // e.g. "REF : null".
        if (getArguments() != null) {
            mobileNumber = getArguments().getString(ARG_PARAM1);
            referenceCode = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register__otp, container, false);

        ButterKnife.bind(this, view);

        btnRegister.setOnClickListener(this);
        textResend.setOnClickListener(this);

        otpText.setText(String.format("รหัสยืนยันตัวตน\nถูกส่งไปยัง %s", mobileNumber));
        textRef.setText(String.format("REF : %s", referenceCode));

        // Runs on every view creation, so resend stays disabled for the first 60 s each time the
        // screen is shown.
        startResendCountdown();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    /**
     * Does nothing when no listener is attached.
     */
    public void notifyListener(Uri uri) {
        if (listener != null) {
            listener.onInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // Only a completely empty field is rejected here. A code of spaces passes this
                // check and is sent as an empty string after the trim in submitChangePassword.
                if (inputOtp.getText().toString().equals("")) {
                    DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_otp), null);
                } else {
                    submitChangePassword();
                }
                break;

            case R.id.text_resend:
                requestOtp();
                break;
        }
    }

    /**
     * Uses the number from UserSession, not the mobileNumber argument shown on screen.
     */
    private void requestOtp() {
        DialogUtils.showLoading(getActivity());

        OtpService service = ServiceFactory.create(OtpService.class);

        MobilePhoneRequest mobilePhoneRequest = new MobilePhoneRequest(UserSession.getInstance().getUser().getMobilePhoneNo());
        Call<RefCodeResponse> call = service.requestOTP(mobilePhoneRequest);

        call.enqueue(new Callback<RefCodeResponse>() {
            @Override
            public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {
                RefCodeResponse result = response.body();

                DialogUtils.dismissLoading();

                // A null body, as Retrofit returns for non-2xx responses, goes to the error
                // handler together with errorBody.
                if (result != null && result.isSuccess()) {
                    // Saved through setOtp because submitChangePassword reads the reference code
                    // back from getOtp.
                    PinSession.getInstance().setOtp(result.getResult().getRefCode());

                    // Clears any code typed for the previous reference.
                    inputOtp.setText("");

                    referenceCode = result.getResult().getRefCode();
                    textRef.setText(String.format("REF : %s", referenceCode));

                    // Restarts the countdown, so the user must wait another 60 s before the next
                    // resend.
                    startResendCountdown();
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                DialogUtils.dismissLoading();

                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Counts 60000 ms in 1000 ms ticks and shows the seconds left next to the fixed label.
     */
    private void startResendCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        textResend.setText("");
        // Disabled views do not deliver clicks, so text_resend cannot trigger requestOtp until
        // onFinish enables it again.
        textResend.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 45300 ms left shows 45.
                textResend.setText(String.format("%s (%d)", "ส่งอีกครั้ง", (millisUntilFinished / 1000)));
            }
            @Override
            public void onFinish() {

                countDownTimer.cancel();

                textResend.setText("ส่งอีกครั้ง");
                textResend.setEnabled(true);
            }
        }.start();
    }

    /**
     * The trimmed code is stored with setPin and read back as the OTP code. The reference from
     * setOtp becomes refCode, and getNewPin becomes the password.
     */
    private void submitChangePassword() {
        AppUtils.hideKeyboard(getActivity());

        PinSession.getInstance().setPin(inputOtp.getText().toString().trim());

        DialogUtils.showLoading(getActivity());

        ForgotService service = ServiceFactory.create(ForgotService.class);

        ResetPasswordRequest request = new ResetPasswordRequest();

        request.setMobilePhoneNo(UserSession.getInstance().getUser().getMobilePhoneNo());
        request.setPassword(PinSession.getInstance().getNewPin());
        request.setOtpCode(PinSession.getInstance().getPin());
        request.setRefCode(PinSession.getInstance().getOtp());

        service.saveChangePassword(request).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                DialogUtils.dismissLoading();

                ApiResponse apiResponse = response.body();

                if (apiResponse != null && apiResponse.isSuccess()) {

                    // Cleared so the saved change-PIN reference is not reused after the change.
                    AppPreferences.getInstance().setRefChangePin("");

                    // The result is added, not replaced, in this fragment's child manager under
                    // "result", so Back pops it and shows this screen again. The four animations
                    // are enter, exit, popEnter and popExit.
                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                                    R.anim.slide_out_left, R.anim.slide_out_right)
                            .add(R.id.content_fragment, ResultFragmentViewController.newInstance())
                            .addToBackStack("result")
                            .commit();

                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                DialogUtils.dismissLoading();

                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * The host activity implements this to receive URIs passed to notifyListener.
     */
    public interface OnInteractionListener {
        void onInteraction(Uri uri);
    }
}
