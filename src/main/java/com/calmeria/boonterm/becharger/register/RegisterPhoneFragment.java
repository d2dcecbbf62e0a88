/*
 * Validates the phone and citizen id, asks the server for an OTP and moves on to the OTP step only
 * when the reply reports success. The Next button runs validateInputs, then requestOtp, which
 * rereads the already checked fields. On success, saveSelection fills the shared StateHolder
 * selection and the register preferences before openOtpStep replaces the frame. A failed or
 * refused request leaves the selection and the preferences as they were and shows an error dialog.
 */
package com.calmeria.boonterm.becharger.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.register.RegisterService;

import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.core.StateHolder;
import app.crypto.CryptoHelper;
import app.member.register.model.NewRegisterData;
import app.register.RegisterPrefs;
import f.j.a.a.q.r0.response.Country;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First registration step in RegisterActivity: the mobile number and the 13-digit citizen id.
 * It asks for the first OTP, fills StateHolder's selection (phone, citizen id, Thai country) for
 * the later steps and opens RegisterOTPFragment with the reference code.
 */
public class RegisterPhoneFragment extends Fragment {
    // The app's default country id ("1", Thailand), as in RegisterInformationFragment
    public static final String THAI_COUNTRY_ID = "1";

    public EditText inputPhone;
    public EditText inputPersonalId;

    public static RegisterPhoneFragment newInstance() {
        return new RegisterPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_phone, container, false);
        inputPhone = view.findViewById(R.id.inputPhone);
        inputPersonalId = view.findViewById(R.id.inputPersonalId);
        Button btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            AppUtils.hideKeyboardFragment(this);
            if (validateInputs()) {
                requestOtp();
            }
        });
        return view;
    }

    /**
     * Checks in a fixed order and reports only the first problem: empty phone, malformed phone,
     * empty id, then malformed id. A message of zero means no problem, because resource ids are
     * never zero. For example, a valid phone with an empty id shows
     * text_alert_enter_identification_number and returns false.
     */
    private boolean validateInputs() {
        String phone = inputPhone.getText().toString().trim();
        String personalId = inputPersonalId.getText().toString().trim();
        int message = 0;
        if (phone.isEmpty()) {
            message = R.string.text_alert_enter_telephone_number;
        } else if (!AppUtils.isValidMobileNumber(phone)) {
            message = R.string.text_alert_check_phone_number;
        } else if (personalId.isEmpty()) {
            message = R.string.text_alert_enter_identification_number;
        } else if (!AppUtils.isValidCitizenId(personalId)) {
            message = R.string.text_alert_check_identification_number;
        }
        if (message != 0) {
            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title),
                    getString(message), null);
            return false;
        }
        return true;
    }

    /**
     * The loading dialog stays up until either callback runs, and both paths dismiss it first. The
     * service is created with the id held by JobHolder, and Retrofit delivers the callbacks on the
     * main thread, so the dialogs and fragment transactions below run on the UI thread.
     */
    private void requestOtp() {
        final String phone = inputPhone.getText().toString().trim();
        final String personalId = inputPersonalId.getText().toString().trim();
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(RegisterService.class, JobHolder.getInstance().getId())
                .requestOTP(new MobilePhoneRequest(phone))
                .enqueue(new Callback<RefCodeResponse>() {
                    @Override
                    public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {
                        DialogUtils.dismissLoading();
                        RefCodeResponse result = response.body();
                        // Two cases reach the error handler: a parsed body that reports no
                        // success, and an HTTP error with no body. It receives the error body,
                        // which is null when the HTTP call itself succeeded.
                        if (result != null && result.isSuccess()) {
                            // Saved before the step changes, so the OTP step and the later ones
                            // find the selection already filled.
                            saveSelection(phone, personalId);
                            openOtpStep(phone, result.getResult().getRefCode());
                        } else {
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        // Covers a network failure or an unparsable reply; the throwable's message
                        // goes into the connection error dialog.
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }
                });
    }

    /**
     * The selection the later steps read; the phone is also kept encrypted in the register
     * preferences, from where SetPasswordFragment stores it as the user of the PIN login.
     */
    private void saveSelection(String phone, String personalId) {
        NewRegisterData data = new NewRegisterData();
        data.setMobilePhoneNo(phone);
        data.setPersonalId(personalId);
        data.setForeigner(false);
        data.setCountryId(THAI_COUNTRY_ID);
        // There is no break, so if several entries carry id "1" the last one's name wins. If none
        // does, the country name stays unset.
        for (Country country : JobHolder.getInstance().getSortedEntries()) {
            if (THAI_COUNTRY_ID.equals(country.getCountryId())) {
                data.setCountryName(country.getCountry());
            }
        }
        // Replaces any earlier selection, so going back and sending again starts the later steps
        // from this fresh data.
        StateHolder.getInstance().setSelected(data);

        RegisterPrefs.getInstance().setTelephone(CryptoHelper.create("Key", "salt", new byte[16]).encrypt(phone));
        RegisterPrefs.getInstance().setIdentificationNumber(personalId);
    }

    private void openOtpStep(String phone, String refCode) {
        // Named entry, so back from the OTP step returns to this step.
        getFragmentManager().beginTransaction()
                .replace(R.id.fill_frame, RegisterOTPFragment.newInstance(phone, refCode))
                .addToBackStack(RegisterActivity.BACK_STACK_NAME)
                .commit();
    }
}
