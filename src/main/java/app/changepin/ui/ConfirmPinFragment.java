/*
 * Runs the confirm step of a PIN change: the user re-enters the new PIN, and a match starts an OTP
 * request for the signed-in user's mobile number. onCreateView inflates the layout and places a
 * VerifyFragmentViewController child in content_fragment, and this fragment acts as that
 * controller's OnPinEnteredListener. onPinEntered compares the encoded entry with the new PIN held
 * in the PinSession singleton. A match calls requestOtp, which stores the returned reference code
 * in PinSession and stacks ChangePasswordOTPFragment over the entry screen. A mismatch clears the
 * entry and shows an alert.
 */
package app.changepin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment.ChangePasswordOTPFragment;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.pin.session.PinSession;
import session.menu.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmPinFragment extends Fragment implements VerifyFragmentViewController.OnPinEnteredListener {


    public ChangePinViewModel viewModel;
    public VerifyFragmentViewController viewController;

    public Activity activity;

    public String inputValue ="";
    public String confirmValue ="";

    public static ConfirmPinFragment newInstance() {
        return new ConfirmPinFragment();
    }

    /**
     * The controller is added without addToBackStack, so a back press never removes the PIN entry
     * screen on its own, while later screens stacked above it can be popped.
     */
    private void initViewController(){
        this.viewController =
                VerifyFragmentViewController.newInstance(
                        getString(R.string.text_change_pin_input_new_pin),
                        getString(R.string.text_regis_pin_detail));

        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, this.viewController).commit();

    }

    private void requestOtp(){

        // The number is read once and used twice: as the OTP request body and as an argument to
        // the OTP screen, so the request and the screen always refer to the same phone.
        String mobileNo = UserSession.getInstance().getUser().getMobilePhoneNo();

        DialogUtils.showLoading(getActivity());
        // enqueue is asynchronous, and Retrofit on Android delivers both callbacks on the main
        // thread, so the callbacks can touch dialogs and fragment transactions directly.
        ServiceFactory.create(OtpService.class).requestOTP(new MobilePhoneRequest(mobileNo))
                .enqueue(new Callback<RefCodeResponse>() {
                    @Override
                    public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {

                        RefCodeResponse resResponse = response.body();

                        // The loading dialog is dismissed before the isAdded check, so it never
                        // stays open after the fragment has been detached.
                        DialogUtils.dismissLoading();
                        // getChildFragmentManager and getActivity need the fragment to be
                        // attached, so a reply that arrives after the user has left is dropped.
                        if (!isAdded()) return;
                        if(resResponse != null && resResponse.isSuccess()){
                            // The reference code is stored in the session before the OTP screen is
                            // shown, so that screen and later steps can read it from PinSession as
                            // well as from its arguments.
                            PinSession.getInstance().setOtp(resResponse.getResult().getRefCode());


                            getChildFragmentManager().beginTransaction().setCustomAnimations(
                                    R.anim.slide_in_right, R.anim.slide_in_left,
                                    R.anim.slide_out_left, R.anim.slide_out_right)
                                    .add(
                                            R.id.content_fragment,
                                            ChangePasswordOTPFragment.newInstance(
                                                    mobileNo,
                                                    resResponse.getResult().getRefCode()
                                            ))
                                    .addToBackStack("verifyOtp").commit();
                        }
                        else {
                            // This branch also runs when the body is null, for example on a
                            // non-2xx status, so the raw error body and the original request are
                            // passed on for the handler to report.
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        }
                    }
                });
    }

    private String encrypt(String value){
        CryptoHelper cryptoHelper = CryptoHelper.create("Key", "salt", new byte[16]);
        return cryptoHelper.encrypt(value);
    }

    private String decrypt(String value){
        CryptoHelper cryptoHelper = CryptoHelper.create("Key", "salt", new byte[16]);
        return cryptoHelper.decrypt(value);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so it is a different instance
        // from the one VerifyOldPinFragment obtains.
        this.viewModel = new ViewModelProvider(this).get(ChangePinViewModel.class);


    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        ButterKnife.bind(this, view);
        // The controller is added right after inflation so the content_fragment container exists
        // when the child transaction runs.
        this.initViewController();

        return view;
    }

    @Override
    public void onPinEntered(String value) {
        // The entry is encoded before comparison, so the new PIN in PinSession must be stored in
        // the same AppUtils.encodeText form, and equalsIgnoreCase ignores case differences in that
        // encoded text.
        if(AppUtils.encodeText(value).equalsIgnoreCase(PinSession.getInstance().getNewPin())){
            requestOtp();

        }
        else {
            // The entry is cleared first so the user can retype at once after closing the mismatch
            // dialog.
            this.viewController.clearPin();
            DialogUtils.showSimpleImageDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getResources().getString(R.string.text_alert_pin_not_match), null);

        }
    }

}
