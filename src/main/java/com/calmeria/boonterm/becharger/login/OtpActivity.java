/*
 * Runs the second step of a phone-and-password login. It shows the number and reference code
 * passed in the launching intent, collects a six-digit OTP and sends it for validation together
 * with a device id and token. A successful validation stores the session and Authorization headers
 * and clears stored reference values. It then fetches the user profile and checks for consent
 * items, and that chain ends by opening either the consent screen or the main screen and finishing
 * this one. A 60-second countdown keeps the resend link disabled, and resending repeats the
 * login-with-OTP request and replaces the reference code that validation later uses.
 */
package com.calmeria.boonterm.becharger.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.consent.NewConsentActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.service.consent.ConsentService;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import app.api.ApiResponse;
import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.consent.bean.ConsentResponse;
import app.kyc.model.LoginWithOtpRequest;
import app.kyc.model.OtpLoginResponse;
import app.kyc.model.UserProfileResponse;
import app.api.otp.ValidateOtpLoginRequest;
import app.crypto.CryptoHelper;
import app.charger.mobile.client.prefs.PrefsHelper;
import session.menu.UserSession;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for back, next and resend itself. The view fields are assigned by
 * OtpActivity_ViewBinding when ButterKnife.bind runs in onCreate, so they are null before that.
 */
public class OtpActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.textviewTitle)
    public TextView textviewTitle;
    @BindView(R.id.text_phone)
    public TextView textPhone;
    @BindView(R.id.text_ref_code)
    public TextView textRefCode;
    @BindView(R.id.text_resend)
    public TextView btnRenewOtb;
    @BindView(R.id.inputOtp)
    public ClearableEditText inputOtp;
    @BindView(R.id.btn_next)
    public Button btnNext;
    /**
     * Only one timer is kept. startResendTimer cancels the previous one before replacing it so two
     * countdowns never write to the resend label, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;

    /**
     * ivKey holds the stored device id and secretKey the JobHolder message. Both are read in
     * initViews and sent as device id and device token in both requests.
     */
    public String ivKey;
    public String secretKey;
    public String password;
    public String mobile;
    /**
     * Starts from the "refcode" intent extra and is replaced by each successful resend;
     * validateOtp sends whichever value is current at the time of the tap.
     */
    public String refCode;
    public String otp;
    /**
     * Base label for the resend link; the seconds left are appended to it while the timer runs.
     */
    public String reqOtpText;

    /**
     * Resends the code by repeating the login call with the same mobile and password. On success
     * it restarts the countdown, clears the entered OTP and shows the new reference code; on error
     * the old reference code stays in place.
     */
    private void requestLoginOtp() {
        DialogUtils.showLoading(this);
        LoginService loginService = ServiceFactory.create(LoginService.class, JobHolder.getInstance().getId());
        LoginWithOtpRequest loginWithOtpRequest = new LoginWithOtpRequest();
        loginWithOtpRequest.setMobilePhoneNo(mobile);
        loginWithOtpRequest.setPassword(password);
        // Fallback values are sent when no device id or token is stored
        loginWithOtpRequest.setDeviceId(ivKey == null ? "12343647489374831" : ivKey);
        loginWithOtpRequest.setDeviceToken(secretKey == null ? "1234364748937483112343647489374831" : secretKey);
        loginWithOtpRequest.setPlatform("android");
        loginService.loginWithOtp(loginWithOtpRequest).enqueue(new Callback<OtpLoginResponse>() {
            @Override
            public void onResponse(Call<OtpLoginResponse> call, Response<OtpLoginResponse> response) {
                DialogUtils.dismissLoading();
                OtpLoginResponse otpLoginResponse = response.body();
                // A null body, as Retrofit gives for a non-2xx response whose content sits in
                // errorBody, is handled the same way as isSuccess being false.
                if (otpLoginResponse != null && otpLoginResponse.isSuccess()) {
                    btnRenewOtb.setEnabled(false);
                    startResendTimer();
                    otp = "";
                    refCode = otpLoginResponse.getResult().getRefCode();
                    inputOtp.setText("");
                    textRefCode.setText(("REF : " + refCode));
                } else {
                    ResponseErrorHandler.handleErrorResponse(OtpActivity.this,
                            response.errorBody(),
                            call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpLoginResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(OtpActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Cancels any running timer first so repeated resends don't stack countdowns. It ticks every
     * 1000 ms over 60000 ms; for example, with 42500 ms left the label reads reqOtpText followed
     * by " (42)", because integer division drops the fraction.
     */
    private void startResendTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btnRenewOtb.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btnRenewOtb != null) {
                    btnRenewOtb.setText(String.format("%s (%d)", reqOtpText, millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                btnRenewOtb.setText(reqOtpText);
                btnRenewOtb.setEnabled(true);
            }
        }.start();
    }

    /**
     * Last step after the profile loads. If the "becharger" consent list has at least one item, it
     * stores the encrypted number and opens NewConsentActivity; an empty or null list goes to
     * main. A network failure also goes to main, while an unsuccessful response stays on this
     * screen and shows an error.
     */
    private void checkConsent() {
        DialogUtils.showLoading(this);
        ConsentService consentService = ServiceFactory.create(ConsentService.class);
        consentService.getConsentList("becharger").enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                ConsentResponse consentResponse = response.body();
                DialogUtils.dismissLoading();
                if (consentResponse != null && consentResponse.isSuccess()) {
                    if (consentResponse.getResult().getConsentLists() != null) {
                        if (consentResponse.getResult().getConsentLists().size() > 0) {
                            // The number is saved here because this branch does not go through
                            // goToMain, which otherwise writes it.
                            AppPreferences.getInstance().setTelephone(encrypt(mobile));
                            startActivity(new Intent(OtpActivity.this, NewConsentActivity.class));
                            finish();
                        } else {
                            goToMain();
                        }
                    } else {
                        goToMain();
                    }
                } else {
                    ResponseErrorHandler.handleErrorResponse(OtpActivity.this,
                            response.errorBody(),
                            call.request());
                }
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
                goToMain();
            }
        });

    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound views. It starts the first
     * countdown, so resend stays disabled for the first 60 seconds after the screen opens.
     */
    private void initViews() {
        Window window = getWindow();
        // The status bar is white and LIGHT_STATUS_BAR makes its icons draw dark.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
        window.setStatusBarColor(ContextCompat.getColor(OtpActivity.this,R.color.white));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ivKey = AppPreferences.getInstance().getDeviceId();
        secretKey = JobHolder.getInstance().getMessage();
        reqOtpText = getString(R.string.text_req_otp);
        // Without extras, mobile, refCode and password remain null, so string concatenation shows
        // "null" in the phone and reference texts.
        if (getIntent().getExtras() != null) {
            mobile = getIntent().getExtras().getString("mobile");
            refCode = getIntent().getExtras().getString("refcode");
            password = getIntent().getExtras().getString("password");
        }
        textviewTitle.setText("ยืนยัน OTP");
        textPhone.setText(getString(R.string.text_content_otp) + " " + mobile);
        textRefCode.setText("REF : " + refCode);

        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnRenewOtb.setOnClickListener(this);

        startResendTimer();
    }

    /**
     * Common exit after a successful login. It saves the encrypted number, resets both fingerprint
     * flags, stores the password, sets ISUPDATE and opens MainActivity with isRestart false. It
     * finishes this screen so Back does not return to it.
     */
    private void goToMain() {
        AppPreferences.getInstance().setTelephone(encrypt(mobile));
        PrefsHelper.putBoolean(this,"CHECKFINGERPRINT",false);
        PrefsHelper.putBoolean(this,"ONFINGERPRINT",false);
        PrefsHelper.putString(this,"PASSWORD",password);
        PrefsHelper.putBoolean(this,"ISUPDATE",true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isRestart", false);
        startActivity(intent);
        finish();
    }

    /**
     * Runs after validation while the loading dialog is still open. On success it stores the
     * profile in UserSession, loads the avatar, then hands over to checkConsent, which dismisses
     * the dialog.
     */
    private void fetchUserData() {
        ServiceFactory.create(LoginService.class).getUserData().enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                UserProfileResponse userProfileResponse = response.body();
                if (userProfileResponse != null && userProfileResponse.isSuccess()) {
                    UserSession.getInstance().setUserResponse(userProfileResponse);
                    AppUtils.loadAvatar();
                    checkConsent();
                } else {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.handleErrorResponse(OtpActivity.this,
                            response.errorBody(),
                            call.request());
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(OtpActivity.this, t.getMessage());
            }
        });
    }

    private void resendOtp() {
        requestLoginOtp();
    }

    /**
     * Dispatches by view id across the three views registered in initViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_next:
                // Next validates only when the trimmed input is exactly six characters; for
                // example, "12345 " trims to five and shows the enter-OTP dialog instead. The
                // characters are not checked for being digits.
                if (inputOtp.getText().toString().trim().length() == 6) {
                    otp = inputOtp.getText().toString().trim();
                    validateOtp(refCode, otp);
                } else {
                    DialogUtils.showSimpleImageDialog(OtpActivity.this,
                            getString(R.string.text_dialog_title),
                            getString(R.string.text_alert_enter_otp),
                            null);
                }
                break;
            case R.id.text_resend:
                resendOtp();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the OTP screen out of screenshots and recent-apps previews
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_otp);
        // Binding must follow setContentView so the ids can be found, and initViews must follow
        // binding.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds a new CryptoHelper with fixed arguments on every call. Its output is the telephone
     * value saved by checkConsent and goToMain.
     */
    private String encrypt(String ref) {
        CryptoHelper crypto = CryptoHelper.create("Key", "salt", new byte[16]);
        return crypto.encrypt(ref);
    }

    /**
     * Builds the helper with the same arguments as encrypt.
     */
    private String decrypt(String ref) {
        CryptoHelper crypto = CryptoHelper.create("Key", "salt", new byte[16]);
        return crypto.decrypt(ref);
    }

    /**
     * The parameters shadow the fields, and onClick passes the current refCode field and the
     * trimmed input. When nothing is stored, it uses the same device id and token fallbacks as
     * requestLoginOtp. On success the loading dialog stays up and control continues to
     * fetchUserData.
     */
    private void validateOtp(final String refCode, final String otp) {
        DialogUtils.showLoading(this);
        OtpService otpService = ServiceFactory.create(OtpService.class);
        ValidateOtpLoginRequest validateOtpLoginRequest = new ValidateOtpLoginRequest(mobile,
                otp, refCode,
                ivKey == null ? "12343647489374831" : ivKey,
                "android",
                secretKey == null ? "1234364748937483112343647489374831" : secretKey);
        otpService.validOTPLogin(validateOtpLoginRequest).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse validOtpResponse = response.body();
                if (validOtpResponse != null && validOtpResponse.isSuccess()) {
                    AppUtils.hideKeyboard(OtpActivity.this);
                    // The session and Authorization response headers are stored in JobHolder; if a
                    // header is absent, headers().get returns null and null is stored.
                    JobHolder.getInstance().setCode(response.headers().get("session"));
                    JobHolder.getInstance().setStatus(response.headers().get("Authorization"));
                    // Clears the stored reference values for top-up, transfer, billing, PIN change
                    // and forgot password, and turns the fingerprint flag off, before the profile
                    // is fetched.
                    AppPreferences.getInstance().setRefTopup("");
                    AppPreferences.getInstance().setRefTransfer("");
                    AppPreferences.getInstance().setRefBilling("");
                    AppPreferences.getInstance().setRefChangePin("");
                    AppPreferences.getInstance().setRefForgotPassword("");
                    PrefsHelper.putBoolean(OtpActivity.this, "ONFINGERPRINT",false);
                    fetchUserData();
                } else {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.handleErrorResponse(OtpActivity.this,
                            response.errorBody(),
                            call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(OtpActivity.this, t.getMessage());
            }
        });
    }
}
