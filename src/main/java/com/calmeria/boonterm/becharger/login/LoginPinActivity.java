/*
 * Runs the login screen for a user whose phone number is already stored, and sends both login
 * paths through the same server sequence. A completed PIN is hashed with SHA-256 and posted to the
 * login endpoint. A successful fingerprint scan instead unlocks a keystore cipher, which decrypts
 * the stored TOKEN, and that token goes to the biometric endpoint. Either success stores the
 * session and Authorization headers in JobHolder, then runs fetchUserData and checkConsents in
 * that order, which route the user to the consent screen or MainActivity. The fingerprint prompt
 * is offered only when preference flags allow it and the enrolled-fingerprint count matches the
 * stored one.
 */
package com.calmeria.boonterm.becharger.login;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.consent.NewConsentActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.service.consent.ConsentService;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.mukesh.OtpView;

import app.api.ApiResponse;
import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.consent.bean.ConsentResponse;
import app.kyc.model.RegisterDeviceRequest;
import app.kyc.model.SessionRequest;
import app.kyc.model.UserProfileResponse;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.core.FingerprintHandler;
import app.crypto.CryptoHelper;
import app.crypto.KeyStoreCipher;
import app.charger.mobile.client.prefs.PrefsHelper;
import session.menu.UserSession;
import com.mukesh.OnOtpCompletionListener;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the change-user link; the fingerprint button gets its
 * own anonymous listener in initViews.
 */
public class LoginPinActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields through LoginPinActivity_ViewBinding, so the
     * views can be used only after setContentView and bind have run.
     */
    @BindView(R.id.textview_app_version)
    public TextView textviewAppVersion;
    @BindView(R.id.pinView)
    public OtpView pin;
    @BindView(R.id.text_user)
    public TextView textUser;
    @BindView(R.id.text_change_user)
    public TextView textChangeUser;
    @BindView(R.id.btnFingerprint)
    public LinearLayout btnFingerprint;

    /**
     * Device identity sent with both login requests: initViews reads deviceId from AppPreferences
     * and deviceKey from JobHolder, and each request sends a fixed literal when its value is null.
     */
    public String deviceId;
    public String deviceKey;
    /**
     * Hex SHA-256 of the last completed PIN, set by the OTP completion listener.
     */
    public String pinHash;
    /**
     * Phone number decrypted from AppPreferences; it is shown on screen, sent as the login mobile
     * number and encrypted back into preferences on success.
     */
    public String userName;


    /**
     * Provider passed to KeyStore.getInstance; decryptWithKeystore looks up the TOKEN alias in it.
     */
    public static String keyStoreProvider = "AndroidKeyStore";
    public KeyguardManager keyguardManager;
    public FingerprintManager fingerprintManager;
    public FingerprintHandler fingerprintHelper;
    /**
     * Holds the stored TOKEN ciphertext and the CryptoObject handed to the sensor; the success
     * callback reads its encrypted bytes, so it must be assigned before authenticate is called.
     */
    public KeyStoreCipher fingerprintCrypto;
    /**
     * Set when fingerprint listening is cancelled or turned off; while it is set, the error
     * callback does not show its image dialog.
     */
    public boolean fingerprintSuspended;
    /**
     * True once a prompt has been started; onResume starts a new one only while it is false, and
     * the dialog's confirm action resets it.
     */
    public boolean fingerprintShown = false;
    public FingerprintManager fingerprintService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pin);
        // Binding must follow setContentView so the views exist, and initViews relies on the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onPause() {
        super.onPause();

        // ONFINGERPRINT marks fingerprint login as on; when it is, pending listening is cancelled
        // and flagged as suspended so the error callback stays quiet while the screen is away.
        if (PrefsHelper.getBoolean(LoginPinActivity.this, "ONFINGERPRINT")) {
            fingerprintSuspended = true;
            FingerprintHandler.cancel();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onStop() {
        super.onStop();

        // Same cancellation as onPause.
        if (PrefsHelper.getBoolean(LoginPinActivity.this, "ONFINGERPRINT")) {
            fingerprintSuspended = true;
            FingerprintHandler.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prevents stacking a second authentication on one already started.
        if (!fingerprintShown) {
            startFingerprintAuth();
        }
    }

    /**
     * Offers fingerprint login only on API 23 or later, with at least one enrolled finger, a
     * stored COUNT_FINGERPRINT equal to the current count, sensor hardware present and
     * ONFINGERPRINT set. A missing or mismatched count turns ONFINGERPRINT off and removes the
     * button. Reflection failures are only printed, so no prompt starts and the PIN stays the way
     * in.
     */
    public void startFingerprintAuth() {

        try {
            if (Build.VERSION.SDK_INT >= 23) {
                keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
                fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);

                // Enrolled fingerprints are read through reflection to compare their count with the stored one
                Method method;
                method = FingerprintManager.class.getDeclaredMethod("getEnrolledFingerprints");
                Object fResult = method.invoke(fingerprintManager);
                if (null != fResult) {
                    // Loading the Fingerprint class here makes its absence throw
                    // ClassNotFoundException into the catch before the list is used.
                    Class.forName("android.hardware.fingerprint.Fingerprint");
                    // The list size is the enrolled count; for example, two enrolled fingers give
                    // sum 2.
                    int sum = ((List<?>) fResult).size();
                    if (sum > 0) {

                        if (null != PrefsHelper.getString(LoginPinActivity.this, "COUNT_FINGERPRINT")) {

                            // Compared as strings: a stored "3" with 3 enrolled passes, but after
                            // a fourth finger is added, "3" against "4" falls to the else branch
                            // and turns fingerprint login off.
                            if (PrefsHelper.getString(LoginPinActivity.this, "COUNT_FINGERPRINT")
                                    .equalsIgnoreCase(Integer.toString(sum))) {

                                if (fingerprintManager.isHardwareDetected()) {
                                    if (PrefsHelper.getBoolean(LoginPinActivity.this, "ONFINGERPRINT")) {

                                        // The callback is registered before authenticate below, so
                                        // every sensor result reaches these handlers.
                                        fingerprintHelper = FingerprintHandler.create(LoginPinActivity.this,
                                                new FingerprintManager.AuthenticationCallback() {
                                                    @Override
                                                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                                                        super.onAuthenticationError(errorCode, errString);

                                                        // Only error codes 456 and 566 are handled; other
                                                        // codes leave the dialog and the button as they are.
                                                        if (errorCode == 456) {
                                                            Toast.makeText(LoginPinActivity.this,
                                                                    "ลายนิ้วมือไม่ถูกต้อง", Toast.LENGTH_SHORT).show();
                                                            DialogUtils.dismissDialog();
                                                            btnFingerprint.setVisibility(View.INVISIBLE);
                                                        }

                                                        // The image dialog is skipped when
                                                        // fingerprintSuspended is set, so a cancel from
                                                        // onPause, onStop or the dialog's confirm action
                                                        // does not show it.
                                                        if (errorCode == 566) {
                                                            DialogUtils.dismissDialog();
                                                            btnFingerprint.setVisibility(View.INVISIBLE);
                                                            if (!fingerprintSuspended)
                                                                DialogUtils.showSimpleImageDialog(LoginPinActivity.this,
                                                                        "", "คุณเข้าสู่ระบบผิดเกินจำนวนครั้งที่กำหนด " + "\n"
                                                                                + "กรุณาเข้าสู่ระบบด้วยรหัสผ่าน", null);
                                                        }
                                                    }

                                                    @Override
                                                    public void onAuthenticationFailed() {
                                                        super.onAuthenticationFailed();

                                                        // A rejected finger closes the scan dialog and hides
                                                        // the button, leaving the PIN as the way in.
                                                        Toast.makeText(LoginPinActivity.this,
                                                                "ลายนิ้วมือไม่ถูกต้อง", Toast.LENGTH_LONG).show();
                                                        DialogUtils.dismissDialog();
                                                        btnFingerprint.setVisibility(View.INVISIBLE);

                                                    }

                                                    @Override
                                                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                                                        super.onAuthenticationHelp(helpCode, helpString);
                                                    }

                                                    @Override
                                                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                                        super.onAuthenticationSucceeded(result);

                                                        DialogUtils.showLoading(LoginPinActivity.this);
                                                        // The ciphertext comes from fingerprintCrypto and
                                                        // the IV from the cipher the sensor unlocked; both
                                                        // must belong to the same encryption of TOKEN for
                                                        // GCM decryption to succeed.
                                                        byte[] encrypted = LoginPinActivity.this.fingerprintCrypto.getEncrypted();
                                                        byte[] iv = result.getCryptoObject().getCipher().getIV();
                                                        String alias = "TOKEN";
                                                        Cipher cipher = result.getCryptoObject().getCipher();
                                                        // decryptWithKeystore returns null on any checked
                                                        // crypto failure, and that null is passed on
                                                        // unchanged as the biometric token.
                                                        String text = LoginPinActivity.this.decryptWithKeystore(encrypted, iv, alias, cipher);
                                                        loginWithBiometric(text);
                                                    }
                                                });

                                        // The button is shown and fingerprintShown is set before
                                        // the sensor starts, so a resume during the scan does not
                                        // start another one.
                                        btnFingerprint.setVisibility(View.VISIBLE);
                                        fingerprintShown = true;
                                        // Built from the TOKEN value in preferences under the
                                        // TOKEN alias; its CryptoObject is what the sensor
                                        // authenticates.
                                        this.fingerprintCrypto = new KeyStoreCipher(LoginPinActivity.this, "TOKEN", PrefsHelper.getString(LoginPinActivity.this, "TOKEN"));
                                        FingerprintHandler.authenticate(this.fingerprintManager, this.fingerprintCrypto.getCryptoObject());

                                        // The confirm action cancels listening and clears
                                        // fingerprintShown, so the button or the next resume can
                                        // start a new prompt; the cancel action does nothing.
                                        DialogUtils.showLottieDialog(LoginPinActivity.this,
                                                R.raw.fingerprint, "สแกนนิ้วเพื่อเข้าสู่ระบบ", "ยกเลิก", new DialogUtils.DialogCallback() {
                                                    @Override
                                                    public void onConfirm() {
                                                        fingerprintSuspended = true;
                                                        fingerprintShown = false;
                                                        FingerprintHandler.cancel();
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                });
                                    }
                                } else {

                                    // Without sensor hardware, NOFINGERPRINT is stored and the
                                    // button is removed from the layout.
                                    if (fingerprintManager.hasEnrolledFingerprints()) {
                                        PrefsHelper.putBoolean(LoginPinActivity.this, "NOFINGERPRINT", true);
                                        btnFingerprint.setVisibility(View.GONE);
                                    } else {
                                        PrefsHelper.putBoolean(LoginPinActivity.this, "NOFINGERPRINT", true);
                                        btnFingerprint.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // The enrolled fingerprints changed since they were stored
                                fingerprintSuspended = true;

                                // GONE removes the button from the layout, and clearing
                                // ONFINGERPRINT keeps later calls out of the prompt branch and
                                // stops onPause and onStop from cancelling.
                                btnFingerprint.setVisibility(View.GONE);
                                PrefsHelper.putBoolean(LoginPinActivity.this, "ONFINGERPRINT", false);
                            }
                        } else {
                            // With no stored count, fingerprint login is turned off; if ISUPDATE
                            // is set, the user is sent to LoginActivity and this screen closes.
                            fingerprintSuspended = true;
                            btnFingerprint.setVisibility(View.GONE);
                            PrefsHelper.putBoolean(LoginPinActivity.this, "ONFINGERPRINT", false);

                            if (PrefsHelper.getBoolean(LoginPinActivity.this, "ISUPDATE")) {
                                startActivity(new Intent(LoginPinActivity.this, LoginActivity.class));
                                finish();
                            }

                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            // Reflection failures only print; no prompt starts and PIN entry still works.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the status bar, fills the identity fields and wires the listeners; the OTP listener
     * fires only once the PIN view is full.
     */
    private void initViews() {

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status bar colour to apply, and the
        // light-status-bar flag draws dark icons so they stay visible on white.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The telephone is stored encrypted; decryptText reverses the encryptText that
        // openMainActivity applies on success.
        userName = decryptText(AppPreferences.getInstance().getTelephone());
        deviceId = AppPreferences.getInstance().getDeviceId();
        deviceKey = JobHolder.getInstance().getMessage();
        textUser.setText(userName);
        textviewAppVersion.setText("version 1.4.6");

        textChangeUser.setOnClickListener(this);

        pin.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // Only the hex SHA-256 of the PIN is sent, so a PIN such as "123456" leaves as a
                // 64-character hex string.
                pinHash = com.google.common.hash.Hashing.sha256().hashString(otp, Charset.defaultCharset()).toString();
                loginWithPin(pinHash);
            }
        });

        btnFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user retry after a cancelled or failed prompt, running the same checks
                // as onResume.
                startFingerprintAuth();
            }
        });

    }

    /**
     * Uses the same CryptoHelper parameters as encryptText, so a value written by one reads back
     * through the other.
     */
    private String decryptText(String encryptedText) {
        return CryptoHelper.create("Key", "salt", new byte[16]).decrypt(encryptedText);
    }

    private String encryptText(String plainText) {
        return CryptoHelper.create("Key", "salt", new byte[16]).encrypt(plainText);
    }

    /**
     * Posts the phone number, PIN hash and device identity to LoginService.login. On success it
     * stores the session headers and chains into fetchUserData; otherwise it shows the error and
     * empties the PIN view for another try.
     */
    private void loginWithPin(String pinHash) {

        DialogUtils.showLoading(LoginPinActivity.this);
        // This service is created with JobHolder's id, while fetchUserData and checkConsents
        // create theirs without it.
        LoginService service = ServiceFactory.create(LoginService.class, JobHolder.getInstance().getId());

        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest();
        registerDeviceRequest.setMobilePhoneNo(userName);
        registerDeviceRequest.setPassword(pinHash);
        // When no device id or token is known, fixed literal strings are sent instead.
        registerDeviceRequest.setDeviceId(deviceId == null ? "12343647489374831" : deviceId);
        registerDeviceRequest.setDeviceToken(deviceKey == null ? "1234364748937483112343647489374831" : deviceKey);
        registerDeviceRequest.setPlatform("android");
        registerDeviceRequest.setAppName("becharger");

        service.login(registerDeviceRequest).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Loading is dismissed here and only shown again by checkConsents, so the user
                // data call runs without it.
                DialogUtils.dismissLoading();

                ApiResponse res = response.body();
                if (res != null && res.isSuccess()) {
                    AppUtils.hideKeyboard(LoginPinActivity.this);
                    // The session and Authorization headers are stored in JobHolder before
                    // fetchUserData runs.
                    JobHolder.getInstance().setCode(response.headers().get("session"));
                    JobHolder.getInstance().setStatus(response.headers().get("Authorization"));
                    fetchUserData();
                } else {
                    ResponseErrorHandler.handleErrorResponse(LoginPinActivity.this, response.errorBody(), call.request());
                    // Clearing the PIN lets the completion listener fire again on the next full
                    // entry.
                    clearPin();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(LoginPinActivity.this, t.getMessage());
                clearPin();
            }
        });
    }

    /**
     * Same flow as loginWithPin, but the parameter named pinHash holds the token decrypted in the
     * fingerprint success callback, and it is sent without phone number or PIN.
     */
    private void loginWithBiometric(String pinHash) {

        DialogUtils.showLoading(LoginPinActivity.this);
        LoginService service = ServiceFactory.create(LoginService.class, JobHolder.getInstance().getId());

        SessionRequest session = new SessionRequest();
        session.setToken(pinHash);
        session.setDeviceId(deviceId == null ? "12343647489374831" : deviceId);
        session.setDeviceToken(deviceKey == null ? "1234364748937483112343647489374831" : deviceKey);
        session.setPlatform("android");
        session.setAppName("becharger");

        service.loginWithAccessViaBiometric(session).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                DialogUtils.dismissLoading();

                ApiResponse res = response.body();
                if (res != null && res.isSuccess()) {
                    JobHolder.getInstance().setCode(response.headers().get("session"));
                    JobHolder.getInstance().setStatus(response.headers().get("Authorization"));
                    fetchUserData();
                } else {
                    ResponseErrorHandler.handleErrorResponse(LoginPinActivity.this, response.errorBody(), call.request());
                    clearPin();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(LoginPinActivity.this, t.getMessage());
                clearPin();
            }
        });
    }

    /**
     * Loads the profile into UserSession and starts the avatar load before checkConsents; only the
     * failure paths dismiss loading here.
     */
    private void fetchUserData() {

        LoginService service = ServiceFactory.create(LoginService.class);
        service.getUserData().enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {


                UserProfileResponse responseBody = response.body();
                if (responseBody != null && responseBody.isSuccess()) {
                    UserSession.getInstance().setUserResponse(responseBody);
                    AppUtils.loadAvatar();
                    checkConsents();
                } else {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.handleErrorResponse(LoginPinActivity.this, response.errorBody(), call.request());
                    clearPin();
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(LoginPinActivity.this, t.getMessage());
                clearPin();
            }
        });
    }

    private void clearPin() {
        this.pin.setText("");
    }

    /**
     * A non-empty consent list opens NewConsentActivity, and an empty or null list goes to
     * MainActivity. A network failure also goes to MainActivity, while an unsuccessful response
     * only shows the error and stays on this screen.
     */
    private void checkConsents() {
        DialogUtils.showLoading(this);
        ConsentService service = ServiceFactory.create(ConsentService.class);
        service.getConsentList("becharger").enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                ConsentResponse bd = response.body();
                DialogUtils.dismissLoading();
                if (bd != null && bd.isSuccess()) {
                    if (bd.getResult().getConsentLists() != null && bd.getResult().getConsentLists().size() > 0) {
                        // This branch bypasses openMainActivity, so the telephone is not saved
                        // again and CHECKKYC is not set here.
                        startActivity(new Intent(LoginPinActivity.this, NewConsentActivity.class));
                        finish();
                    } else {
                        openMainActivity();
                    }
                } else {
                    ResponseErrorHandler.handleErrorResponse(LoginPinActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
                openMainActivity();
            }
        });
    }

    /**
     * Saves the telephone encrypted again and sets CHECKKYC before starting MainActivity with
     * isRestart false; finish keeps back navigation from returning here.
     */
    private void openMainActivity() {
        DialogUtils.dismissLoading();

        AppPreferences.getInstance().setTelephone(encryptText(userName));
        PrefsHelper.putBoolean(LoginPinActivity.this, "CHECKKYC", true);
        Intent intent = new Intent(LoginPinActivity.this, MainActivity.class);

        intent.putExtra("isRestart", false);
        startActivity(intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the change-user link is routed here; it returns to LoginActivity and closes this
        // screen.
        switch (id) {
            case R.id.text_change_user:
                startActivity(new Intent(LoginPinActivity.this, LoginActivity.class));
                finish();
                break;

        }
    }

    /**
     * Decrypts AES-GCM ciphertext with the secret key stored under alias, using the given cipher
     * or a new AES/GCM/NoPadding one when that is null. Checked failures are printed and null is
     * returned, but a missing entry or a non-secret entry fails with an unchecked exception from
     * the cast or getSecretKey.
     */
    public String decryptWithKeystore(byte[] encrypted, byte[] iv, String alias, Cipher cipher) {
        String text = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
            // load(null) must run before entries can be read from the AndroidKeyStore.
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            SecretKey secret = ((KeyStore.SecretKeyEntry) entry).getSecretKey();

            // the cipher the finger unlocked, set to decrypt with the key and the IV it encrypted with
            final Cipher c = cipher != null ? cipher : Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the GCM tag length in bits; an IV other than the one used to encrypt makes
            // doFinal fail with a tag mismatch, caught as BadPaddingException.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            c.init(Cipher.DECRYPT_MODE, secret, spec);
            byte[] decodedData = c.doFinal(encrypted);
            // An unsupported encoding would be an IOException and is caught below.
            text = new String(decodedData, "UTF-8");
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        // Null unless every step succeeded.
        return text;
    }

}
