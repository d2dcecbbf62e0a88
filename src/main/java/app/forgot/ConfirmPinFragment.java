/*
 * Second PIN step of the forgot-password flow: it asks the user to type the new PIN again and, on
 * a match, resets the password on the server. The PIN to match arrives as a PinConfirmEvent from
 * CreatePinFragment, received through the bus subscription held between onStart and onStop. A
 * match sends a ResetPasswordRequest built from ForgotPreferences values and a hash of the PIN. A
 * mismatch or a server error posts PinSetupEvent and navigates back, so the user enters the PIN
 * again from the start.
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
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.service.forgot.ForgotService;

import app.api.ApiResponse;
import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.forgot.ResetPasswordRequest;
import app.bus.RxBus;
import app.core.AppPreferences;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.charger.mobile.client.prefs.PrefsHelper;
import app.ui.fragment.ContentFragment;
import com.google.common.hash.Hashing;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import rx.subscriptions.CompositeSubscription;

public class ConfirmPinFragment extends ContentFragment implements VerifyFragmentViewController.OnPinEnteredListener {

    /**
     * Child PIN entry view, created in onActivityCreated; the bus handler clears it when a new
     * expected PIN arrives.
     */
    public VerifyFragmentViewController pinVerifyController;
    /**
     * Created fresh in every onStart and unsubscribed in onStop, so bus events are handled only
     * while the fragment is started.
     */
    public CompositeSubscription subscriptions;
    /**
     * Null until a PinConfirmEvent is received; pin.equalsIgnoreCase(null) is false, so until then
     * every entry is handled as a mismatch.
     */
    public String expectedPin;

    public static ConfirmPinFragment newInstance() {
        ConfirmPinFragment fragment = new ConfirmPinFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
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
    public void onStart() {
        super.onStart();
        subscriptions = new CompositeSubscription();

        subscriptions.add(
                RxBus.getInstance().getObservable().subscribe(event -> {
                    if (event instanceof PinConfirmEvent) {
                        // The field is cleared so the confirmation entry starts empty even if the
                        // controller kept earlier digits.
                        expectedPin = ((PinConfirmEvent) event).getPin();
                        pinVerifyController.clearPin();
                    }
                }));

    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.unsubscribe();
    }

    /**
     * Carries the first-entry PIN from CreatePinFragment to this fragment over RxBus.
     */
    public static class PinConfirmEvent{
        public String pin;

        public PinConfirmEvent(String pin) {
            this.pin = pin;
        }

        public String getPin() {
            return pin;
        }
    }

    /**
     * Encrypts its argument through CryptoHelper built from fixed key, salt and a 16-byte IV;
     * onPinEntered uses it for the mobile number, not for the PIN.
     */
    private String encryptPin(String pin){
        String key = "Key";
        String salt = "salt";
        byte[] iv = new byte[16];
        return CryptoHelper.create(key, salt, iv).encrypt(pin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps do not fall through to views underneath this
        // fragment.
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
        return inflater.inflate(R.layout.fragment_forgot_third, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the network callbacks, which check activity for null before touching the UI.
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pinVerifyController = VerifyFragmentViewController.newInstance(
                getContext().getResources().getString(R.string.text_setup_pin_confirm)
                ,getContext().getResources().getString(R.string.text_regis_pin_detail));
        // The child controller fills R.id.content; the four animations are the enter, exit,
        // pop-enter and pop-exit transitions.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right)
                .replace(R.id.content, pinVerifyController)
                .commit();
    }

    @Override
    public void onPinEntered(final String pin) {
        // The comparison ignores case, so the entry must equal the first-entry PIN apart from
        // letter case.
        if (pin.equalsIgnoreCase(expectedPin)) {
            DialogUtils.showLoading(getActivity());

            ForgotService service = ServiceFactory.create(ForgotService.class, JobHolder.getInstance().getId());

            ResetPasswordRequest request = new ResetPasswordRequest();
            // The mobile number is encrypted before sending; the OTP and ref below are sent as
            // stored by the OTP step.
            request.setMobilePhoneNo(encryptPin(UserPrefs.getPreferences().getMobileNumber()));
            // Only a hash of the PIN is sent: the SHA-256 of the text in the platform default
            // charset, as 64 lowercase hex characters, for example for a six-digit PIN.
            request.setPassword(Hashing.sha256().hashString(pin, Charset.defaultCharset()).toString());
            request.setOtpCode(UserPrefs.getPreferences().getOtp());
            request.setRefCode(UserPrefs.getPreferences().getRef());

            // The callbacks may arrive after the fragment has gone, so each one checks activity
            // and posts its UI work with runOnUiThread.
            service.saveNewPassword(request).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if(activity != null) {
                        Throwable e = t;
                        activity.runOnUiThread(() -> {
                            DialogUtils.dismissLoading();
                            ResponseErrorHandler.showConnectionError(activity, e.getMessage());
                        });
                    }
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if(activity != null) {
                        activity.runOnUiThread(() -> {
                            DialogUtils.dismissLoading();

                            final ApiResponse responseBody = response.body();
                            if(responseBody != null && responseBody.isSuccess()) {
                                // On success the stored forgot-password ref is blanked and the
                                // ONFINGERPRINT flag is set to false before the confirmation
                                // dialog is shown.
                                AppPreferences.getInstance().setRefForgotPassword("");
                                PrefsHelper.putBoolean(getContext(), "ONFINGERPRINT", false);
                                // Inside this lambda, this is the enclosing anonymous Callback,
                                // not the fragment; confirming the dialog posts NextPageEvent.
                                DialogUtils.showSimpleImageDialog(getActivity(),
                                        getString(R.string.text_dialog_title),
                                        "เปลี่ยนรหัสผ่านเรียบร้อย",
                                        new ForgotPasswordDialogCallback(this));
                            } else {

                                // Retrofit's converter turns an HTTP error body into the same
                                // ApiResponse shape, so the server's error description can be
                                // shown.
                                Converter<ResponseBody, ApiResponse> converter =
                                        ServiceFactory.getRetrofit()
                                                .responseBodyConverter(ApiResponse.class, new Annotation[0]);
                                ApiResponse error = null;
                                try {
                                    // Example: an HTTP 200 reply with isSuccess false has no
                                    // errorBody, so error is that body and its description is
                                    // shown; if both are null, handleErrorResponse handles it
                                    // instead.
                                    error = response.errorBody() != null ? converter.convert(response.errorBody()) : responseBody;
                                    if(error != null)
                                        DialogUtils.showSimpleImageDialog(activity, getContext().getResources().getString(R.string.text_dialog_title),error.getErrorDescription(), null);
                                    else
                                        ResponseErrorHandler.handleErrorResponse(activity, response.errorBody(), call.request());
                                    // After any failed reset the create step is cleared and the
                                    // user is sent back to enter a new PIN.
                                    RxBus.getInstance().post(new CreatePinFragment.PinSetupEvent());
                                    activity.onBackPressed();
                                } catch (IOException e) {
                                    // If conversion fails, only the stack trace is printed: the
                                    // loading dialog is already dismissed, but no error dialog
                                    // appears and the user is not sent back.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // On a mismatch the alert is shown, the create step is cleared, and the user goes back
            // to choose the PIN again.
            DialogUtils.showSimpleImageDialog(
                    activity,
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_pin_not_match),
                    null);

            RxBus.getInstance().post(new CreatePinFragment.PinSetupEvent());
            activity.onBackPressed();
        }
    }

}
