/*
 * OTP step of the forgot-password flow. It shows a ConfirmOTPFragmentViewController seeded with
 * the stored ref code and mobile number. A submitted OTP is checked by OtpService against the
 * encrypted phone and the stored ref. On success the OTP is saved for the password reset, the
 * create-PIN field is cleared and the flow advances. A resend calls ForgotService.checkData with
 * the encrypted phone and ID number. The new ref code it returns is saved and broadcast as an
 * OtpVerifiedEvent, which this fragment's own subscription uses to refresh the ref and phone
 * shown.
 */
package app.forgot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.forgotpassword.ForgotPasswordFragmentViewController;
import com.calmeria.boonterm.becharger.otp.ConfirmOTPFragmentViewController;
import com.calmeria.boonterm.becharger.service.forgot.ForgotService;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import app.api.ApiResponse;
import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.forgot.ForgotPasswordRequest;
import app.api.otp.OtpValidateRequest;
import app.api.otp.RefCodeResponse;
import app.bus.RxBus;
import app.core.AppPreferences;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.ui.fragment.ContentFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class ForgotOtpFragment extends ContentFragment implements ConfirmOTPFragmentViewController.OtpFragmentListener {
    /**
     * Created in onActivityCreated and updated by the bus handler after a resend.
     */
    public ConfirmOTPFragmentViewController otpController;

    /**
     * Created in onStart; released in onStop and again in onDestroy.
     */
    public CompositeSubscription subscriptions;

    public static ForgotOtpFragment newInstance() {
        ForgotOtpFragment fragment = new ForgotOtpFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscriptions = new CompositeSubscription();

        subscriptions.add(
                RxBus.getInstance().getObservable().subscribe(event -> {
                    if (event instanceof OtpVerifiedEvent) {
                        final OtpVerifiedEvent otpVerifiedEvent = (OtpVerifiedEvent) event;
                        // The event's otp value is the new ref code from a resend, so it is shown
                        // as the ref text.
                        otpController.setRefCodeText(otpVerifiedEvent.getOtp());
                        otpController.setPhoneText(UserPrefs.getPreferences().getMobileNumber());
                    }
                }));
    }

    /**
     * Carries the ref code returned by a resend, not a user-typed OTP.
     */
    public static class OtpVerifiedEvent {
        public String otp;

        public OtpVerifiedEvent(String otp) {
            this.otp = otp;
        }

        public String getOtp() {
            return otp;
        }
    }

    /**
     * Encrypts with CryptoHelper built from fixed key, salt and a 16-byte IV; it is applied to
     * both the phone number and the ID number.
     */
    private String encryptPhone(String phone){
        String key = "Key";
        String salt = "salt";
        byte[] iv = new byte[16];
        return CryptoHelper.create(key, salt, iv).encrypt(phone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_second, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads ref and phone once when the activity is created; later changes reach the
        // controller only through OtpVerifiedEvent.
        otpController = ConfirmOTPFragmentViewController.newInstance(UserPrefs.getPreferences().getRef(),
                UserPrefs.getPreferences().getMobileNumber(),
                60);
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right)
                .replace(R.id.content, otpController)
                .commit();
    }

    @Override
    public void onResendRequested() {

        ForgotService forgotService = ServiceFactory.create(ForgotService.class, JobHolder.getInstance().getId());
        forgotService.checkData(new ForgotPasswordRequest(encryptPhone(UserPrefs.getPreferences().getMobileNumber()),
                encryptPhone(UserPrefs.getPreferences().getIdentificationNumber())))
                .enqueue(new Callback<RefCodeResponse>() {
                    @Override
                    public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                        if(activity != null) {
                            Throwable e = t;
                            activity.runOnUiThread(() -> {
                                DialogUtils.dismissLoading();
                                ResponseErrorHandler.showConnectionError(getActivity(), e.getMessage());
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {
                        // Only the dismiss runs on the UI thread; the preference writes and bus
                        // posts below run on the callback's thread, even when activity is null.
                        if(activity != null) {
                            activity.runOnUiThread(() -> {
                                DialogUtils.dismissLoading();
                            });
                        }

                        final RefCodeResponse refCodeResponse = response.body();
                        if(refCodeResponse != null && refCodeResponse.isSuccess()) {

                            // The ref goes to both stores; the ForgotPreferences copy is what
                            // onOtpSubmitted sends, so it must be the latest one issued.
                            AppPreferences.getInstance().setRefForgotPassword(refCodeResponse.getResult().getRefCode());
                            UserPrefs.getPreferences().setRef(refCodeResponse.getResult().getRefCode());
                            // ErrorEvent is posted before OtpVerifiedEvent, so the OTP controller
                            // receives it before the ref text is refreshed.
                            RxBus.getInstance().post(new ConfirmOTPFragmentViewController.ErrorEvent(60));
                            RxBus.getInstance().post(new OtpVerifiedEvent(refCodeResponse.getResult().getRefCode()));

                        } else {
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        }
                    }
                });
    }

    @Override
    public void onOtpSubmitted(final String otp) {
        DialogUtils.showLoading(getActivity());
        OtpService otpService = ServiceFactory.create(OtpService.class, JobHolder.getInstance().getId());

        // Only the phone is encrypted; the ref and the typed OTP are sent as they are.
        OtpValidateRequest request = new OtpValidateRequest(
                encryptPhone(UserPrefs.getPreferences().getMobileNumber()),
                UserPrefs.getPreferences().getRef(),
                otp);

        otpService.validOTPByPhone(request).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if(activity != null) {
                    Throwable e = t;
                    activity.runOnUiThread(() -> {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), e.getMessage());
                    });
                }
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                final ApiResponse responseBody = response.body();
                if(activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogUtils.dismissLoading();
                    });
                }

                if(responseBody != null && responseBody.isSuccess()) {
                    // ConfirmPinFragment later sends this OTP as the otpCode of the password
                    // reset.
                    UserPrefs.getPreferences().setOtp(otp);
                    // The create-PIN field is cleared before the flow advances, so it opens empty.
                    RxBus.getInstance().post(new CreatePinFragment.PinSetupEvent());
                    RxBus.getInstance().post(new ForgotPasswordFragmentViewController.NextPageEvent());
                } else {
                    // Failure leaves the stored OTP and ref unchanged, so the user can retry or
                    // request a resend.
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }
        });
    }
}
