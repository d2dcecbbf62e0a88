/*
 * Screen that links or unlinks fingerprint login for the signed-in user. Linking needs at least
 * one enrolled fingerprint and the user's PIN. The PIN is trimmed and SHA-256 hashed, then sent
 * with the encrypted phone number to the member service. On success it stores the ONFINGERPRINT
 * flag, a TOKEN string and, when it can be read, the enrolled fingerprint count through
 * PrefsHelper. Unlinking only clears the flag locally. The flag is read at start-up to choose the
 * label texts, so the flag and the labels must be changed together.
 */
package com.calmeria.boonterm.becharger.main.setting.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.service.member.MemberService;
import com.google.common.hash.Hashing;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.login.model.LoginRequest;
import app.login.model.ServiceResponse;
import session.menu.UserSession;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.charger.mobile.client.prefs.PrefsHelper;

import java.nio.charset.Charset;
import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles both buttons through one onClick; the toolbar's back arrow has its own listener that
 * only closes the screen.
 */
public class FingerprintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the system fingerprint service once a link succeeds; it is set and read only through
     * the static accessors and stays null until then.
     */
    public FingerprintManager fingerprintManager;

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.btnFingerprint) public Button btnFingerprint;
    @BindView(R.id.btn_confirm) public Button btnConfirm;
    @BindView(R.id.edittext_telephone) public EditText edittextTelephone;
    @BindView(R.id.edittext_pin) public EditText edittextPin;
    @BindView(R.id.view_confirm) public LinearLayout viewConfirm;
    @BindView(R.id.text_content) public TextView textContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        // Must follow setContentView so the @BindView fields are filled; every view access below
        // depends on it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Dark status bar icons keep them visible on the white bar; this flag only has an effect
        // from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        toolbar.setNavigationIcon(R.drawable.ic_back_orange);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The field shows the encrypted phone number, which is the same call used for the request
        // below, not the raw number.
        edittextTelephone.setText(encryptPhone(UserSession.getInstance().getUser().getMobilePhoneNo()));
        // When already linked, the screen offers unlinking; otherwise it offers linking.
        if (PrefsHelper.getBoolean(this,"ONFINGERPRINT")){
            textContent.setText("เพื่อยืนยันการยกเลิก Fingerprint");
            btnFingerprint.setText("ยกเลิก fingerprint");
        } else {
            textContent.setText("เพื่อยืนยันการเชื่อมต่อ Fingerprint");
            btnFingerprint.setText("เชื่อมต่อ fingerprint");
        }
        btnFingerprint.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * The annotation limits this to API 23+, which matches the FingerprintManager use in the
     * request callback.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFingerprint:
                // Nothing can be linked or unlinked without an enrolled fingerprint; the else
                // branch offers to open the system settings instead.
                if (FingerprintManagerCompat.from(getApplicationContext()).hasEnrolledFingerprints()) {
                    if (PrefsHelper.getBoolean(this, "ONFINGERPRINT")) {
                        // Unlinking is local only: no server call is made, and TOKEN and
                        // COUNT_FINGERPRINT keep their stored values.
                        PrefsHelper.putBoolean(this, "ONFINGERPRINT", false);
                        textContent.setText("เพื่อยืนยันการเชื่อมต่อ Fingerprint");
                        btnFingerprint.setText("เชื่อมต่อ fingerprint");
                    } else {
                        // Linking takes two steps: the button is swapped for the PIN form, and the
                        // request only starts from btn_confirm.
                        btnFingerprint.setVisibility(View.GONE);
                        viewConfirm.setVisibility(View.VISIBLE);
                    }
                } else {
                    DialogUtils.showImageConfirmDialog(FingerprintActivity.this, getString(R.string.text_dialog_title), "ยังไม่มี Fingerprint\nกรุณาบันทึก Fingerprint ของคุณ", new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Opens the general settings screen, so the user must find fingerprint
                            // enrollment there.
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;

            case R.id.btn_confirm:
                // The trimmed PIN becomes a 64-character lowercase hex SHA-256 digest, so even an
                // empty field yields a hash and a request is sent.
                String encurypt = Hashing.sha256().hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset()).toString();
                requestBiometricAccess(encurypt);
                break;
        }
    }

    /**
     * Sends the hashed PIN and the encrypted phone number as a LoginRequest and reacts through
     * Retrofit's callback. A loading dialog is shown first, and every callback path dismisses it.
     */
    private void requestBiometricAccess(String encurypt){
        DialogUtils.showLoading(this);
        MemberService memberService = ServiceFactory.create(MemberService.class);
        LoginRequest request = new LoginRequest();
        request.setMobilePhoneNumber(encryptPhone(UserSession.getInstance().getUser().getMobilePhoneNo()));
        request.setPassword(encurypt);

        memberService.accessViaBiometric(request).enqueue(new Callback<ServiceResponse>() {
            @Override
            public void onFailure(Call<ServiceResponse> call, Throwable t) {
                // Network failure stores nothing, so the flag stays false and the user can retry
                // from the same form.
                DialogUtils.dismissLoading();
                DialogUtils.showSimpleImageDialog(FingerprintActivity.this,
                        FingerprintActivity.this.getString(R.string.text_alert_connection_exception),
                        FingerprintActivity.this.getString(R.string.text_alert_connection_lost),
                        null);
            }

            @Override
            public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                // Retrofit gives a null body for non-2xx responses, which ends up in the error
                // branch, as does isSuccess() being false.
                ServiceResponse serviceResponse = response.body();
                DialogUtils.dismissLoading();
                if (serviceResponse != null && serviceResponse.isSuccess()) {
                    // The flag is set before the count and token are stored, so the screen counts
                    // as linked even if reading the count fails.
                    PrefsHelper.putBoolean(FingerprintActivity.this, "ONFINGERPRINT", true);
                    try {
                        // getSystemService may return null where the service is absent; the
                        // reflective invoke then throws, the exception is caught below, and the
                        // count is skipped.
                        setFingerprintManager(FingerprintActivity.this, (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE));
                        // enrolled fingerprints are read by reflection
                        Object list = FingerprintManager.class.getDeclaredMethod("getEnrolledFingerprints").invoke(getFingerprintManager(FingerprintActivity.this));
                        if (list != null) {
                            // Throws ClassNotFoundException if the framework class is absent,
                            // which skips storing the count.
                            Class.forName("android.hardware.fingerprint.Fingerprint");
                            int count = ((List<?>) list).size();
                            // The count is stored as a decimal string; for example, two enrolled
                            // fingers give "2".
                            PrefsHelper.putString(FingerprintActivity.this,"COUNT_FINGERPRINT", Integer.toString(count));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // Runs whether or not the count was read; the server's result string is kept
                    // as TOKEN.
                    PrefsHelper.putString(FingerprintActivity.this,"TOKEN", serviceResponse.getResult());
                    DialogUtils.showSimpleImageDialog(FingerprintActivity.this, getString(R.string.text_dialog_title),
                            "คุณได้เชื่อมต่อ Fingerprint" ,
                            new DialogUtils.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    // The screen closes only on confirm; the stored flag makes the
                                    // next visit show the unlink option.
                                    finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    DialogUtils.dismissLoading();
                    // Passes the error body and the original request to the shared handler; the
                    // flag and TOKEN are not touched.
                    ResponseErrorHandler.handleErrorResponse(FingerprintActivity.this, response.errorBody(), call.request());
                }
            }
        });
    }

    /**
     * Encrypts the value through CryptoHelper with fixed key and salt strings; it is used both for
     * the displayed field and for the request.
     */
    private String encryptPhone(String original) {
        String salt = "salt";
        String key = "Key";
        String encrypted = CryptoHelper.create(key, salt, new byte[16]).encrypt(original);
        return encrypted;
    }

    /**
     * Static setter that also returns the manager it stored, so it can be called inline.
     */
    public static FingerprintManager setFingerprintManager(FingerprintActivity activity, FingerprintManager manager) {
        activity.fingerprintManager = manager;
        return manager;
    }

    public static FingerprintManager getFingerprintManager(FingerprintActivity activity) {
        return activity.fingerprintManager;
    }
}
