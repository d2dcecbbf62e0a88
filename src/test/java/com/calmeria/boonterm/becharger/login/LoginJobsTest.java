/*
 * Runs the login flows through the real screens under Robolectric. Login helpers move through the
 * splash, password, OTP and PIN screens, while ScreenDriver follows activity starts, finds
 * dialogs, captures text into target/screens-login and exposes the server's state. Checks combine
 * what the screen shows, requests in the server log written as "METHOD path -> status" and tested
 * with driver.logged, the AuthState of issued OTPs and consent answers, and the JobHolder and
 * UserSession singletons. The PIN and fingerprint tests first log in fully and then launch the
 * splash again, because the PIN screen comes only after a first login.
 */
package com.calmeria.boonterm.becharger.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.SplashScreenActivity;
import com.calmeria.boonterm.becharger.consent.NewConsentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.time.Duration;
import java.util.List;

import apistub.AuthState;
import app.api.JobHolder;
import app.start.Login;
import app.start.ScreenDriver;
import devicestub.AndroidKeyStoreStandIn;
import session.menu.UserSession;

/** The login jobs, from the app's start through the real screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private ScreenDriver driver;

    @Before
    public void setUp() {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-login"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /**
     * The part of the server state that holds the issued OTPs and the consent answers for each
     * member.
     */
    private AuthState auth() {
        return driver.server.state().area(AuthState.class);
    }

    private List<String> log() {
        return driver.server.state().requestLog();
    }

    @Test
    public void passwordAndOtpReachTheMainScreen() {
        Activity login = Login.toLogin(driver);
        Activity otp = Login.submitPassword(driver, login, Login.MOBILE, Login.PASSWORD);
        assertTrue(otp instanceof OtpActivity);
        // The server's last reference code for the number must be shown on the OTP screen together
        // with the number.
        String ref = auth().lastOtp(Login.MOBILE).refCode;
        String text = driver.capture("otp");
        assertTrue(text, text.contains("REF : " + ref) && text.contains(Login.MOBILE));

        Activity main = Login.submitOtp(driver, otp, Login.lastOtp(driver, Login.MOBILE));
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertTrue(log().toString(), driver.logged("POST /api/member/loginWithOTP -> 200"));
        assertTrue(driver.logged("POST /api/member/validateOTPLogin -> 200"));
        assertTrue(driver.logged("GET /api/member/info -> 200"));
        assertTrue(driver.logged("GET /api/member/getUpdateTopics?channelCode=becharger -> 200"));
        // A successful OTP leaves a code and a "Bearer " status in JobHolder and the member's data
        // in UserSession.
        assertNotNull(JobHolder.getInstance().getCode());
        assertTrue(JobHolder.getInstance().getStatus().startsWith("Bearer "));
        assertEquals("Somchai", UserSession.getInstance().getUser().getFirstName());
        driver.pump(500);
        driver.capture("main");
    }

    @Test
    public void wrongPasswordWrongOtpAndMalformedNumberAreRefused() {
        Activity login = Login.toLogin(driver);
        // malformed and empty numbers stop on the screen, nothing is sent
        assertNull(Login.submitPassword(driver, login, "12345", Login.PASSWORD));
        assertTrue(driver.capture("malformed").contains(login.getString(R.string.text_alert_enter_telephone_number)));
        driver.dialog().dismiss();
        assertNull(Login.submitPassword(driver, login, "", Login.PASSWORD));
        driver.dialog().dismiss();
        // Written without a status, so a loginWithOTP request with any outcome would fail this.
        assertFalse(driver.logged("POST /api/member/loginWithOTP"));

        // a wrong password: the server's error
        assertNull(Login.submitPassword(driver, login, Login.MOBILE, "654321"));
        assertTrue(driver.logged("POST /api/member/loginWithOTP -> 400"));
        assertTrue(driver.capture("wrong-password").contains("Mobile number or password is incorrect"));
        driver.dialog().dismiss();
        // A refused password leads the server to issue no OTP.
        assertNull(auth().lastOtp(Login.MOBILE));

        // a wrong OTP: the server's error, no session
        Activity otp = Login.submitPassword(driver, login, Login.MOBILE, Login.PASSWORD);
        String good = Login.lastOtp(driver, Login.MOBILE);
        // The wrong code is always different from the good one: 111111 when the good one is
        // 000000, otherwise 000000.
        String wrong = good.equals("000000") ? "111111" : "000000";
        assertNull(Login.submitOtp(driver, otp, wrong));
        assertTrue(driver.logged("POST /api/member/validateOTPLogin -> 400"));
        assertTrue(driver.capture("wrong-otp").contains("OTP is incorrect or expired"));
        // A refused OTP stores no code in JobHolder.
        assertNull(JobHolder.getInstance().getCode());
    }

    @Test
    public void resendWorksAfterItsSixtySecondLock() {
        Activity login = Login.toLogin(driver);
        OtpActivity otp = (OtpActivity) Login.submitPassword(driver, login, Login.MOBILE, Login.PASSWORD);
        String firstRef = auth().lastOtp(Login.MOBILE).refCode;
        // Resend is disabled as soon as the OTP arrives; 61 seconds of looper time takes it past
        // the 60-second lock.
        assertFalse(otp.btnRenewOtb.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(otp.btnRenewOtb.isEnabled());
        otp.btnRenewOtb.performClick();
        driver.pump(1500);
        AuthState.Otp second = auth().lastOtp(Login.MOBILE);
        // A resend issues a new reference code, shows it and starts the lock again.
        assertFalse(second.refCode.equals(firstRef));
        assertEquals("REF : " + second.refCode, otp.textRefCode.getText().toString());
        assertFalse(otp.btnRenewOtb.isEnabled());
        // the new OTP logs in
        assertEquals("MainActivity", Login.submitOtp(driver, otp, second.code).getClass().getSimpleName());
    }

    @Test
    public void testNumberGoesStraightToMemberLogin() {
        Activity login = Login.toLogin(driver);
        Activity main = Login.submitPassword(driver, login, "0800000001", "123456");
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertTrue(driver.logged("POST /api/member/login -> 200"));
        assertFalse(driver.logged("POST /api/member/loginWithOTP"));
        assertEquals("Tester", UserSession.getInstance().getUser().getFirstName());
    }

    /** After a first login the start opens the PIN screen. */
    private LoginPinActivity toPinScreen() {
        // A full first login comes first, then the splash is launched again; the loop waits up to
        // 15000 each time and skips other screens until the PIN screen or nothing comes.
        Login.toMain(driver);
        driver.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity next = driver.next(15000);
        while (next != null && !(next instanceof LoginPinActivity)) {
            next = driver.next(15000);
        }
        assertTrue(String.valueOf(next), next instanceof LoginPinActivity);
        return (LoginPinActivity) next;
    }

    @Test
    public void pinLoginShowsTheStoredUserAndReachesMain() {
        LoginPinActivity pin = toPinScreen();
        // The PIN screen shows the mobile number stored by the first login.
        assertEquals(Login.MOBILE, pin.textUser.getText().toString());
        driver.capture("pin");
        // Entering six digits submits the PIN without any button press.
        pin.pin.setText("123456");
        Activity main = driver.next(8000);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertTrue(driver.logged("POST /api/member/login -> 200"));
    }

    @Test
    public void wrongPinShowsTheErrorAndChangeUserOpensLogin() {
        LoginPinActivity pin = toPinScreen();
        pin.pin.setText("999999");
        // No screen follows a refused PIN, and the field is cleared for another try.
        assertNull(driver.next(3000));
        assertTrue(driver.logged("POST /api/member/login -> 400"));
        assertTrue(driver.capture("wrong-pin").contains("Mobile number or password is incorrect"));
        assertEquals("", pin.pin.getText().toString());
        driver.dialog().dismiss();
        // Runs between dismissing the error and the next click, after which the click must open
        // LoginActivity.
        Login.pastDebounce();
        pin.textChangeUser.performClick();
        assertTrue(driver.next(3000) instanceof LoginActivity);
    }

    @Test
    public void pendingConsentShowsAndAcceptingGoesToMain() {
        // Clearing member 1001's answers leaves topics pending, so the consent screen comes after
        // the OTP.
        auth().clearAnswers("1001");
        Activity login = Login.toLogin(driver);
        Activity otp = Login.submitPassword(driver, login, Login.MOBILE, Login.PASSWORD);
        Activity consent = Login.submitOtp(driver, otp, Login.lastOtp(driver, Login.MOBILE));
        assertTrue(consent instanceof NewConsentActivity);
        driver.pump(1000);
        String text = driver.capture("consent");
        assertTrue(text, text.contains("Terms of service") && text.contains("News and offers"));
        NewConsentActivity screen = (NewConsentActivity) consent;

        // declining the forced topic does not go on
        screen.findViewById(R.id.btn_consent_confirm).performClick();
        assertNull(driver.next(2000));
        assertFalse(driver.logged("POST /api/member/saveConsent"));
        assertTrue(driver.capture("declined").contains(screen.getString(R.string.text_alert_pdpa)));
        driver.dialog().dismiss();

        for (RadioButton accept : screen.acceptButtons) {
            accept.setChecked(true);
        }
        screen.findViewById(R.id.btn_consent_confirm).performClick();
        Activity main = driver.next(5000);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertTrue(driver.logged("POST /api/member/saveConsent -> 200"));
        assertTrue(auth().pendingTopics("1001").isEmpty());
        // Once every accept button is checked, no topic stays pending and every stored answer is
        // true.
        assertTrue(auth().answers("1001").values().stream().allMatch(a -> a));
    }

    @Test
    public void fingerprintSwitchedOnInSettingsLogsIn() {
        // The key store is installed and the device is given fingerprint hardware with one
        // enrolled finger, so the app can offer fingerprint login.
        AndroidKeyStoreStandIn.install();
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);

        // settings: switch fingerprint login on with the PIN
        Login.toMain(driver);
        // The fingerprint settings screen is launched directly after logging in; the PIN confirms
        // turning it on.
        Activity settings = driver.launch(
                com.calmeria.boonterm.becharger.main.setting.fingerprint.FingerprintActivity.class, new Intent());
        settings.findViewById(R.id.btnFingerprint).performClick();
        ((EditText) settings.findViewById(R.id.edittext_pin)).setText("123456");
        settings.findViewById(R.id.btn_confirm).performClick();
        driver.pump(1500);
        assertTrue(driver.logged("POST /api/member/accessViaBiometric -> 200"));
        // Dismissed only if a dialog is showing, so the next launch starts without an open dialog.
        if (driver.dialog() != null) driver.dialog().dismiss();

        // the next start: the PIN screen shows the fingerprint dialog; a recognised finger logs in
        driver.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity next = driver.next(15000);
        while (next != null && !(next instanceof LoginPinActivity)) {
            next = driver.next(15000);
        }
        assertTrue(String.valueOf(next), next instanceof LoginPinActivity);
        driver.pump(500);
        String text = driver.capture("fingerprint");
        assertTrue(text, text.contains("สแกนนิ้วเพื่อเข้าสู่ระบบ"));
        // A recognised finger on the PIN screen's dialog logs in through
        // loginWithAccessViaBiometric and reaches the main screen.
        finger.authenticationSucceeds();
        Activity main = driver.next(8000);
        assertTrue(driver.server.state().requestLog().toString(), driver.logged("POST /api/member/loginWithAccessViaBiometric -> 200"));
        assertEquals("MainActivity", main.getClass().getSimpleName());
    }
}
