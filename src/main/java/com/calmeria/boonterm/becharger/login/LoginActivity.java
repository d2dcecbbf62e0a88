/*
 * Signs a user in with a mobile number and a six-character PIN, or sends them to registration or
 * password recovery. onClick validates the input and then picks a path. One fixed number uses
 * loginWithPassword: it stores the session and Authorization headers in JobHolder, loads the
 * profile in fetchUserData and ends in saveSessionAndNavigate, which opens MainActivity. Every
 * other number uses requestOtpLogin, which keeps the response in loginResponse and opens
 * OtpActivity with its ref code. imei and deviceId are read once in initUi and sent with each
 * request. The loading dialog is shown when a request starts and dismissed on every callback
 * branch.
 */
package com.calmeria.boonterm.becharger.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.forgotpassword.ForgotPasswordFirstActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.register.RegisterActivity;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.google.common.hash.Hashing;

import app.api.JobHolder;
import app.api.ApiResponse;
import app.api.ServiceFactory;
import app.api.ResponseErrorHandler;
import app.kyc.model.LoginWithOtpRequest;
import app.kyc.model.OtpLoginResponse;
import app.kyc.model.RegisterDeviceRequest;
import app.kyc.model.UserProfileResponse;
import app.crypto.CryptoHelper;
import app.charger.mobile.client.prefs.PrefsHelper;
import app.register.RegisterPrefs;
import session.menu.UserSession;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DialogUtils;

import java.nio.charset.Charset;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * encryptedPassword actually holds the SHA-256 hex of the PIN and is set in requestOtpLogin.
     * imei comes from AppPreferences.getDeviceId and deviceId from the JobHolder message; they are
     * sent as the device id and the device token respectively.
     */
    public String encryptedPassword, imei, deviceId;
    public Window window;

    @BindView(R.id.inputUsername)
    public ClearableEditText inputUsername;
    @BindView(R.id.inputPassword)
    public ClearableEditText inputPassword;
    @BindView(R.id.textview_app_version)
    public TextView textviewAppVersion;
    @BindView(R.id.btnLogin)
    public Button btnLogin;
    @BindView(R.id.btnRegister)
    public Button btnRegister;
    @BindView(R.id.btnforgot)
    public TextView btnforgot;

    /**
     * Body of the last OTP login response. openOtpScreen reads its ref code, so a successful
     * requestOtpLogin must set it first.
     */
    public OtpLoginResponse loginResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        initUi();
    }

    private void initUi() {

        // Change status bar color
        window = this.getWindow();
        // A white status bar with the light-status-bar flag makes the system draw dark icons.
        // setSystemUiVisibility replaces any earlier visibility flags with this one.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        AppPreferences preferences = AppPreferences.getInstance();
        imei = preferences.getDeviceId();
        deviceId = JobHolder.getInstance().getMessage();

        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnforgot.setOnClickListener(this);
        // Fixed label text; it is not read from the package info.
        textviewAppVersion.setText("version 1.4.6");
    }

    /**
     * Builds CryptoHelper from fixed key and salt strings and a new 16-byte IV array. decryptPin
     * builds an identical helper, so it reverses values produced here. This is applied to the
     * telephone number, not to the PIN.
     */
    private String encryptPin(String pin) {
        String privateKey = "Key", privateSalt = "salt";
        byte[] iv = new byte[16];

        CryptoHelper cryptoHelper = CryptoHelper.create(privateKey, privateSalt, iv);

        return cryptoHelper.encrypt(pin);
    }

    private String decryptPin(String pin) {
        String privateKey = "Key", privateSalt = "salt";
        byte[] iv = new byte[16];

        CryptoHelper cryptoHelper = CryptoHelper.create(privateKey, privateSalt, iv);

        return cryptoHelper.decrypt(pin);
    }

    /**
     * Runs only after the profile has loaded. It stores the encrypted telephone number, turns both
     * fingerprint flags off, and saves the PASSWORD value and the update flag. It then opens
     * MainActivity with isRestart false and finishes, so Back does not return to the login screen.
     */
    private void saveSessionAndNavigate() {
        DialogUtils.dismissLoading();

        AppPreferences.getInstance().setTelephone(encryptPin(inputUsername.getText().toString().trim()));

        PrefsHelper.putBoolean(this, "CHECKFINGERPRINT", false);
        PrefsHelper.putBoolean(this, "ONFINGERPRINT", false);

        // save password
        PrefsHelper.putString(this, "PASSWORD", encryptedPassword);
        PrefsHelper.putBoolean(this, "ISUPDATE", true);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isRestart", false);
        startActivity(intent);
        finish();
    }

    private void fetchUserData() {
        LoginService loginService = ServiceFactory.create(LoginService.class);
        Call<UserProfileResponse> call = loginService.getUserData();
        call.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                UserProfileResponse userProfileResponse = response.body();
                if (userProfileResponse != null && userProfileResponse.isSuccess()) {
                    // The profile is stored in UserSession before loadAvatar and navigation run.
                    UserSession.getInstance().setUserResponse(userProfileResponse);

                    AppUtils.loadAvatar();

                    LoginActivity.this.saveSessionAndNavigate();
                }else {
                    DialogUtils.dismissLoading();

                    // Both HTTP errors (null body) and a body with isSuccess false land here. In
                    // the second case Retrofit's errorBody is null.
                    ResponseErrorHandler.handleErrorResponse(LoginActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                DialogUtils.dismissLoading();

                ResponseErrorHandler.showConnectionError(LoginActivity.this, t.getMessage());
            }
        });
    }

    private void loginWithPassword() {
        DialogUtils.showLoading(this);

        // Unlike fetchUserData, this creates the service with the JobHolder id.
        LoginService loginService = ServiceFactory.create(LoginService.class, JobHolder.getInstance().getId());

        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest();
        registerDeviceRequest.setMobilePhoneNo(inputUsername.getText().toString().trim());
        // The trimmed PIN is hashed with SHA-256 using the platform default charset. Guava renders
        // the hash as lowercase hex, which is what the server receives instead of the raw PIN.
        registerDeviceRequest.setPassword(Hashing.sha256().hashString(inputPassword.getText().toString().trim(), Charset.defaultCharset()).toString());
        // Fixed fallback strings are sent only when imei or deviceId is null; an empty string is
        // sent as is.
        registerDeviceRequest.setDeviceId(imei != null ? imei : "12343647489374831");
        registerDeviceRequest.setDeviceToken(deviceId != null ? deviceId : "1234364748937483112343647489374831");
        registerDeviceRequest.setPlatform("android");
        registerDeviceRequest.setAppName("becharger");

        Call<ApiResponse> call = loginService.login(registerDeviceRequest);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();

                if (apiResponse != null && apiResponse.isSuccess()) {
                    // The session and Authorization headers are stored in JobHolder before
                    // fetchUserData runs; a missing header stores null.
                    JobHolder.getInstance().setCode(response.headers().get("session"));
                    JobHolder.getInstance().setStatus(response.headers().get("Authorization"));
                    LoginActivity.this.fetchUserData();
                } else {
                    DialogUtils.dismissLoading();

                    ResponseErrorHandler.handleErrorResponse(LoginActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                DialogUtils.dismissLoading();

                ResponseErrorHandler.showConnectionError(LoginActivity.this, t.getMessage());
            }
        });
    }

    private void requestOtpLogin() {
        DialogUtils.showLoading(this);

        LoginService loginService = ServiceFactory.create(LoginService.class, JobHolder.getInstance().getId());

        // Kept in the field as well as in the request; saveSessionAndNavigate later writes this
        // field under PASSWORD.
        encryptedPassword = Hashing.sha256().hashString(inputPassword.getText().toString().trim(), Charset.defaultCharset()).toString();

        LoginWithOtpRequest loginWithOtpRequest = new LoginWithOtpRequest();
        loginWithOtpRequest.setMobilePhoneNo(inputUsername.getText().toString().trim());
        loginWithOtpRequest.setPassword(encryptedPassword);
        loginWithOtpRequest.setDeviceId(imei != null ? imei : "12343647489374831");
        loginWithOtpRequest.setDeviceToken(deviceId != null ? deviceId : "1234364748937483112343647489374831");
        loginWithOtpRequest.setPlatform("android");
        loginWithOtpRequest.setAppName("becharger");

        Call<OtpLoginResponse> call = loginService.loginWithOtp(loginWithOtpRequest);
        call.enqueue(new Callback<OtpLoginResponse>() {
            @Override
            public void onResponse(Call<OtpLoginResponse> call, Response<OtpLoginResponse> response) {
                LoginActivity.this.loginResponse = response.body();

                // Dismissed before the branch, so the dialog closes whether the OTP request
                // succeeded or not.
                DialogUtils.dismissLoading();

                if (loginResponse != null && loginResponse.isSuccess()) {
                    openOtpScreen();
                } else {
                    ResponseErrorHandler.handleErrorResponse(LoginActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpLoginResponse> call, Throwable t) {
                DialogUtils.dismissLoading();

                ResponseErrorHandler.showConnectionError(LoginActivity.this, t.getMessage());
            }
        });
    }

    private void openOtpScreen() {
        Intent intent = new Intent(this, OtpActivity.class);
        // Passes the ref code, the trimmed mobile number and a freshly computed PIN hash, which
        // equals encryptedPassword for unchanged input. LoginActivity is not finished, so Back
        // returns here.
        intent.putExtra("refcode", loginResponse.getResult().getRefCode());
        intent.putExtra("mobile", inputUsername.getText().toString().trim());
        intent.putExtra("password", Hashing.sha256().hashString(inputPassword.getText().toString().trim(), Charset.defaultCharset()).toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                AppUtils.hideKeyboard(this);
                if (validateInputs()) {
                    // Only this exact trimmed number skips OTP and signs in directly; every other
                    // valid number goes through OTP.
                    if (inputUsername.getText().toString().trim().equals("0800000001")) {
                        loginWithPassword();
                    } else {
                        requestOtpLogin();
                    }
                }
                break;

            case R.id.btnRegister:
                AppUtils.hideKeyboard(this);

                // TextUtils.isEmpty treats both null and empty as missing, so here an empty value
                // also takes the fixed fallback. The login requests fall back only on null.
                RegisterPrefs.getInstance().setDeviceId(!TextUtils.isEmpty(imei) ? imei : "12343647489374831");
                RegisterPrefs.getInstance().setDeviceToken(!TextUtils.isEmpty(deviceId) ? deviceId : "1234364748937483112343647489374831");

                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.btnforgot:
                Intent intentforgot = new Intent(this, ForgotPasswordFirstActivity.class);
                startActivity(intentforgot);
                break;
        }
    }

    /**
     * Checks the mobile number first and the PIN second, showing a dialog for the first failure
     * only. The PIN must be exactly six characters after trimming: "12345" and "1234567" fail, "
     * 123456 " passes. Only length is checked, not whether the characters are digits.
     */
    private boolean validateInputs() {
        String mobileNumber = inputUsername.getText().toString().trim();
        if (!AppUtils.isValidMobileNumber(mobileNumber)) {
            DialogUtils.showSimpleImageDialog(this,
                    getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_enter_telephone_number),
                    null);
            return false;
        } else if (inputPassword.getText().toString().trim().length() != 6) {
            DialogUtils.showSimpleImageDialog(this,
                    getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_enter_pin),
                    null);
            return false;
        }
        return true;
    }
}
