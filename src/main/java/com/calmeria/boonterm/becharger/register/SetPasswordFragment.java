/*
 * Takes a new PIN twice, then registers the account with it and signs the user in. The pin field
 * drives the flow: while it is empty, a completed entry is stored and the view switches to
 * confirmation; while it is set, a matching entry starts registration and a mismatch goes back to
 * the first stage. Registration, login and profile loading run as a chain of callbacks, and each
 * step starts the next only on success. The loading dialog is dismissed at the end of the chain or
 * at the step that fails. The register and login services both receive the SHA-256 hex of the PIN
 * as the password, and a completed profile load replaces the task with MainActivity.
 */
package com.calmeria.boonterm.becharger.register;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.calmeria.boonterm.becharger.service.register.RegisterService;
import com.mukesh.OtpView;

import app.api.ApiResponse;
import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.kyc.model.RegisterDeviceRequest;
import app.kyc.model.UserProfileResponse;
import app.member.register.RegisterRequest;
import app.member.register.model.RegisterResponse;
import app.core.AppPreferences;
import app.core.DialogUtils;
import app.core.StateHolder;
import app.crypto.CryptoHelper;
import app.charger.mobile.client.prefs.PrefsHelper;
import app.register.RegisterPrefs;
import session.menu.UserSession;

import com.google.common.hash.Hashing;
import com.mukesh.OnOtpCompletionListener;

import java.nio.charset.Charset;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SetPasswordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SetPasswordFragment extends Fragment implements VerifyFragmentViewController.OnPinEnteredListener {

    /**
     * Only param1 is used; it carries a serialized RegisterRequest.
     */
    public static final String ARG_PARAM1 = "param1", ARG_PARAM2 = "param2";

    public OnFragmentInteractionListener listener;

    /**
     * Taken from the arguments; registerAccount writes the hashed password into this same object.
     */
    public RegisterRequest registerData;
    /**
     * pin is empty while the first entry is awaited and holds that entry during confirmation.
     * loginAndSaveSession hashes it again, so it must not be cleared before login.
     */
    public String pin = "", savedPin;

    @BindView(R.id.pinView)
    public OtpView pinView;

    @BindView(R.id.text_pin)
    public TextView textPin;

    public SetPasswordFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment SetPasswordFragment.
     */

    public static SetPasswordFragment newInstance(RegisterRequest param1) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments registerData stays null.
            registerData = (RegisterRequest) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_set_password, container, false);
        ButterKnife.bind(this,view);

        // Installs the first-stage listener, because pin starts out empty.
        setupPinInput();
        return view;
    }


    /**
     * Replaces the completion listener to match the stage held in pin, so it must be called after
     * every change to pin. For example, entering 1234 stores pin = "1234", clears the view and
     * installs the confirm listener. Entering 1234 again then calls registerAccount, while 1235
     * shows the mismatch toast, empties pin and reinstalls the first-stage listener.
     */
    public void setupPinInput(){
        if (pin.equals("")) {
            pinView.setOtpCompletionListener(new OnOtpCompletionListener() {
                @Override
                public void onOtpCompleted(final String otp) {
                    // pin is set before setupPinInput runs, so the call picks the confirm branch.
                    pin = otp;
                    pinView.setText("");
                    setupPinInput();
                    textPin.setText("Confirm PIN");
                }
            });
        }
        else if(!pin.equals("")){
            pinView.setOtpCompletionListener(new OnOtpCompletionListener() {
                @Override
                public void onOtpCompleted(final String otp) {
                    if(otp.equals(pin)) {
                        registerAccount();
                    }
                    else{
                        Toast.makeText(getActivity(), "รหัสไม่ตรงกัน กรุณาใส่รหัสอีกครั้ง / PIN Not Match", Toast.LENGTH_LONG).show();
                        textPin.setText("Set PIN");
                        pinView.setText("");
                        pin = "";
                        setupPinInput();
                    }
                }
            });
        }
    }



    public void onFragmentInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    private void registerAccount() {
        DialogUtils.showLoading(getActivity());

        RegisterService service = ServiceFactory.create(RegisterService.class, JobHolder.getInstance().getId());

        RegisterRequest registerRequest = new RegisterRequest();
        // This assignment makes registerRequest the same object as registerData, so the password
        // set below is stored on registerData too.
        registerRequest = registerData;
        // Password is derived from the PIN with the same Hashing call used for login, so both sides
        // must stay in step.
        registerRequest.setPassword(Hashing.sha256().hashString(pin, Charset.defaultCharset()).toString());
        // With the stored "register the one" flag the second form's full body (StateHolder's) goes,
        // with the same password.
        boolean full = RegisterPrefs.getInstance().isRegisterTheOne();
        if (full) StateHolder.getInstance().getSelected().setPassword(registerRequest.getPassword());

        (full ? service.registerData(StateHolder.getInstance().getSelected()) : service.registerData(registerRequest)).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse result = response.body();
                // On success the loading dialog stays up while the chain goes on to login;
                // fetchUserData dismisses it later.
                if (result != null && result.isSuccess()) {
                    Log.i("======>", "register success");
                    loginAndSaveSession();
                } else {
                    Log.i("======>", "register failed 1");
                    // A rejected registration goes back to the first PIN stage, so the user sets
                    // the PIN again from the start.
                    pin = "";
                    pinView.setText("");
                    setupPinInput();

                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.handleErrorResponse(getActivity(),
                            response.errorBody(),
                            call.request());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Log.i("======>", "register failed 2");
                pin = "";
                pinView.setText("");
                setupPinInput();

                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    private void loginAndSaveSession() {
        LoginService service = ServiceFactory.create(LoginService.class,
                JobHolder.getInstance().getId());

        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest();

        // Login uses the phone from registerData and hashes pin the same way as registerAccount,
        // so pin must still hold the confirmed PIN here.
        registerDeviceRequest.setMobilePhoneNo(registerData.getMobilePhoneNo());
        registerDeviceRequest.setPassword(
                Hashing.sha256().hashString(pin, Charset.defaultCharset()).toString());
        // When the stored device id is empty, the fixed literal below is sent instead; the device
        // token follows the same rule.
        registerDeviceRequest.setDeviceId(
                TextUtils.isEmpty(RegisterPrefs.getInstance().getDeviceId())
                        ? "12343647489374831"
                        : RegisterPrefs.getInstance().getDeviceId());
        registerDeviceRequest.setDeviceToken(
        TextUtils.isEmpty(RegisterPrefs.getInstance().getDeviceToken())
                ? "1234364748937483112343647489374831"
                : RegisterPrefs.getInstance().getDeviceToken());

        registerDeviceRequest.setPlatform("android");
        registerDeviceRequest.setAppName("becharger");

        service.login(registerDeviceRequest)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());

                        pin = "";

                        pinView.setText("");
                        setupPinInput();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        ApiResponse result = response.body();

                        if (result != null && result.isSuccess()) {
                            // The session and Authorization headers of the login response are kept
                            // in JobHolder as its code and status; a missing header yields null,
                            // and that is what gets stored.
                            JobHolder.getInstance().setCode(response.headers().get("session"));
                            JobHolder.getInstance().setStatus(response.headers().get("Authorization"));

                            // The loading dialog is still showing; fetchUserData dismisses it.
                            fetchUserData();
                        } else {
                            DialogUtils.dismissLoading();
                            ResponseErrorHandler.handleErrorResponse(getActivity(),
                                    response.errorBody(),
                                    call.request());

                            pin = "";

                            pinView.setText("");
                            setupPinInput();
                        }
                    }
                });
    }

    private String encrypt(String input) {
        CryptoHelper helper = CryptoHelper.create("Key",
                "salt",
                new byte[16]);

        return helper.encrypt(input);
    }

    private String decrypt(String input) {
        CryptoHelper helper = CryptoHelper.create("Key",
                "salt",
                new byte[16]);

        return helper.decrypt(input);
    }

    private void fetchUserData() {
        // This is the last step of the chain, and it dismisses the loading dialog whatever the
        // result.
        ServiceFactory.create(LoginService.class).getUserData()
                .enqueue(new Callback<UserProfileResponse>() {
                    @Override
                    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<UserProfileResponse> call,
                                           Response<UserProfileResponse> response) {
                        DialogUtils.dismissLoading();
                        UserProfileResponse result = response.body();

                        if (result != null && result.isSuccess()) {
                            // The profile goes into the shared session, and the telephone saved in
                            // RegisterPrefs is copied to AppPreferences.
                            UserSession.getInstance().setUserResponse(result);
                            AppPreferences.getInstance().setTelephone(RegisterPrefs.getInstance()
                                    .getTelephone());


                            // Both fingerprint flags start out false for the newly registered
                            // user.
                            PrefsHelper.putBoolean(SetPasswordFragment.this.getContext(),
                                    "CHECKFINGERPRINT",
                                    false);

                            PrefsHelper.putBoolean(SetPasswordFragment.this.getContext(),
                                    "ONFINGERPRINT",
                                    false);


                            Intent intent = new Intent(getContext(), MainActivity.class);
                            // CLEAR_TASK together with NEW_TASK removes the current task's screens
                            // when MainActivity starts, and finish() ends this activity as well.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);

                            intent.putExtra("isRestart", false);

                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // A failed profile load shows the error but keeps pin set and the
                            // confirm listener in place.
                            ResponseErrorHandler.handleErrorResponse(getActivity(),
                                    response.errorBody(),
                                    call.request());
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a context that implements the interface.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }


    @Override
    public void onPinEntered(String input) {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
