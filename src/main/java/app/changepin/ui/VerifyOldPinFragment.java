/*
 * Runs the first step of a PIN change, in which the user proves they know the current PIN. A
 * VerifyFragmentViewController child collects the PIN, and onPinEntered passes it to verifyOldPin.
 * That method posts the encoded PIN and the signed-in mobile number to the verify endpoint. On
 * success the encoded PIN is saved as the old PIN in the PinSession singleton and NewPinFragment
 * is stacked on top. Any other outcome clears the entry and shows an error.
 */
package app.changepin.ui;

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
                        getString(R.string.text_change_pin_confirm_old_pin),
                        getString(R.string.text_regis_pin_detail));

        // Added without addToBackStack, so this entry screen stays as the base that later steps
        // are stacked over.
        getChildFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, this.viewController).commit();
    }

    private void verifyOldPin(String pin){
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(ForgotService.class).verifyOldPassword(new ChangePasswordRequest(AppUtils.encodeText(pin), UserSession.getInstance().getUser().getMobilePhoneNo()))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // A connection failure clears the digits so the user can try again without
                        // deleting them by hand.
                        viewController.clearPin();
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        DialogUtils.dismissLoading();
                        // Fragment transactions and getString need an attached fragment, so
                        // replies that arrive after detachment stop here once the dialog is
                        // closed.
                        if (!isAdded()) return;

                        ApiResponse resResponse = response.body();

                        if(resResponse != null && resResponse.isSuccess()){
                            PinSession.getInstance().setOldPin(AppUtils.encodeText(pin));

                            getChildFragmentManager().beginTransaction().setCustomAnimations(
                                    R.anim.slide_in_right, R.anim.slide_in_left,
                                    R.anim.slide_out_left, R.anim.slide_out_right)
                                    .add(R.id.content_fragment, NewPinFragment.newInstance()).addToBackStack("newPin").commit();

                        }
                        else {
                            viewController.clearPin();
                            // Uses the app's Retrofit instance to get a converter that parses a
                            // failed response's error body as a ContactInfoResponse.
                            Converter converter =
                                    ServiceFactory.getRetrofit().responseBodyConverter(
                                            ContactInfoResponse.class, new Annotation[0]);
                            ContactInfoResponse result = null;
                            try {
                                // A 200 with success=false has no error body: its own description is shown.
                                result = response.errorBody() == null ? null : (ContactInfoResponse) converter.convert(response.errorBody());

                                // The description comes from the parsed error body when one
                                // exists, otherwise from the body of a success=false reply.
                                DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), result != null ? result.getErrorDescription() : resResponse.getErrorDescription(), null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        ButterKnife.bind(this, view);
        this.initViewController();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(ChangePinViewModel.class);


    }

    @Override
    public void onPinEntered(String value) {
        // The keyboard is hidden before the request so it does not stay open over the loading
        // dialog and whatever result follows.
        AppUtils.hideKeyboard(getActivity());
        verifyOldPin(value);
    }
}
