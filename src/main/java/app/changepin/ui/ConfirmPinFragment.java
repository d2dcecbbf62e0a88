package app.changepin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import b.v.b0;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment.ChangePasswordOTPFragment;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.core.AppSettings;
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

    private void initViewController(){
        this.viewController =
                VerifyFragmentViewController.newInstance(
                        a(R.string.text_change_pin_input_new_pin),
                        a(R.string.text_regis_pin_detail));

        q().a().a(
                R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_out_right)
                .a(R.id.content_fragment, this.viewController).f();

    }

    private void requestOtp(){

        String mobileNo = UserSession.getInstance().getUser().getMobileNo();

        DialogUtils.showLoading(k());
        ServiceFactory.create(OtpService.class).requestOTP(new MobilePhoneRequest(mobileNo))
                .enqueue(new Callback<RefCodeResponse>() {
                    @Override
                    public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(k(), t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {

                        RefCodeResponse resResponse = response.body();

                        DialogUtils.dismissLoading();
                        if(resResponse != null && resResponse.isSuccess()){
                            PinSession.getInstance().setOtp(resResponse.getResult().getRefCode());


                            q().a().a(
                                    R.anim.slide_in_right, R.anim.slide_in_left,
                                    R.anim.slide_out_left, R.anim.slide_out_right)
                                    .a(
                                            R.id.content_fragment,
                                            ChangePasswordOTPFragment.newInstance(
                                                    encrypt(AppSettings.getPreferences().getUserId()),
                                                    resResponse.getResult().getRefCode()
                                            ))
                                    .a("verifyOtp").f();
                        }
                        else {
                            ResponseErrorHandler.handleErrorResponse(k(), response.errorBody(), call.request());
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
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        this.viewModel = b0.b(this).a(ChangePinViewModel.class);


    }

    @Override
    @Nullable
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        ButterKnife.bind(this, view);
        this.initViewController();

        return view;
    }

    @Override
    public void onPinEntered(String value) {
        if(AppUtils.encodeText(value).equalsIgnoreCase(PinSession.getInstance().getNewPin())){
            requestOtp();

        }
        else {
            this.viewController.resetInput();
            DialogUtils.showSimpleImageDialog(k(), r().getResources().getString(R.string.text_dialog_title), r().getResources().getString(R.string.text_alert_pin_not_match), null);

        }
    }

}
