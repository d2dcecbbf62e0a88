package app.changepin.ui;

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
import com.calmeria.boonterm.becharger.service.forgot.ForgotService;

import app.api.ApiResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.forgot.ChangePasswordRequest;
import app.api.otp.ContactInfoResponse;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.pin.session.PinSession;
import session.menu.UserSession;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class VerifyOldPinFragment extends Fragment implements VerifyFragmentViewController.OnPinEnteredListener {

    public ChangePinViewModel viewModel;
    public VerifyFragmentViewController viewController;

    public String oldPinValue = "";
    public String newPinValue = "";


    public static VerifyOldPinFragment newInstance() {
        return new VerifyOldPinFragment();
    }

    private void initViewController(){
        this.viewController =
                VerifyFragmentViewController.newInstance(
                        a(R.string.text_change_pin_confirm_old_pin),
                        a(R.string.text_regis_pin_detail));

        q().a().a(
                R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_out_right)
                .a(R.id.content_fragment, this.viewController).f();
    }

    private void verifyOldPin(String pin){
        DialogUtils.showLoading(k());
        ServiceFactory.create(ForgotService.class).verifyOldPassword(new ChangePasswordRequest(AppUtils.encodeText(pin), UserSession.getInstance().getUser().getMobileNo()))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        viewController.resetInput();
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(k(), t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        DialogUtils.dismissLoading();

                        ApiResponse resResponse = response.body();

                        if(resResponse != null && resResponse.isSuccess()){
                            PinSession.getInstance().setOldPin(AppUtils.encodeText(pin));

                            q().a().a(
                                    R.anim.slide_in_right, R.anim.slide_in_left,
                                    R.anim.slide_out_left, R.anim.slide_out_right)
                                    .a(R.id.content_fragment, NewPinFragment.newInstance()).a("newPin").f();

                        }
                        else {
                            viewController.resetInput();
                            Converter converter =
                                    ServiceFactory.getRetrofit().responseBodyConverter(
                                            ContactInfoResponse.class, new Annotation[0]);
                            ContactInfoResponse result = null;
                            try {
                                result = (ContactInfoResponse) converter.convert(response.errorBody());

                                DialogUtils.showSimpleImageDialog(k(), a(R.string.text_dialog_title), result.getErrorDescription(), null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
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
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        this.viewModel = b0.b(this).a(ChangePinViewModel.class);


    }

    @Override
    public void onPinEntered(String value) {
        AppUtils.hideKeyboardFragment(k());
        verifyOldPin(value);
    }
}
