/*
 * Drives the change-PIN flow under Robolectric, entering PINs on the app's PIN pads and checking
 * which step fragment is newest, the captured screen text and the server's request log. Each test
 * gets a new app state and a ScreenDriver from setUp, and must call openChangePin first to reach
 * ChangePasswordActivity. The main path goes through old PIN, new PIN, confirm, OTP and result,
 * then relaunches the splash to show that login refuses the old PIN and accepts the new one. The
 * other tests rotate the screen while a step's request is in flight, enter a wrong old PIN and
 * enter a confirm PIN that does not match.
 */
package com.calmeria.boonterm.becharger.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.calmeria.boonterm.becharger.login.OtpActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.setting.changePassword.ChangePasswordActivity;
import com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment.ChangePasswordOTPFragment;
import com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment.ResultFragmentViewController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.changepin.ui.ConfirmPinFragment;
import app.changepin.ui.NewPinFragment;
import app.start.Login;
import app.start.ScreenDriver;

/** Settings, row 1: change PIN from the app's start, and its refusals (wrong old PIN, mismatch). */
@RunWith(RobolectricTestRunner.class)
public class SettingPinJobsTest {
    /**
     * One driver per test: setUp creates it and tearDown closes it, so each test starts with its
     * own driver.
     */
    private ScreenDriver driver;

    @Before
    public void setUp() {
        // Runs before the driver is built, so the splash the driver reaches starts from the reset
        // login state.
        Login.freshApp();
        // Screens captured by this class go under target/screens-setting-pin.
        driver = new ScreenDriver(new File("target/screens-setting-pin"));
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when an assertion has failed, so the driver is closed on every
        // outcome.
        driver.close();
    }

    /**
     * Opens settings, taps menu row 1 and waits up to 3000 ms for the next activity, which must be
     * ChangePasswordActivity. The extra 500 ms pump lets its first PIN step appear before any
     * digits are pressed. The cast to FragmentActivity is what SettingSupport.last and typePin
     * need to search its fragments.
     */
    private FragmentActivity openChangePin() {
        MainActivity main = SettingSupport.toSettings(driver);
        SettingSupport.tapRow(driver, main, 1);
        Activity screen = driver.next(3000);
        // String.valueOf puts whatever came up, null included, into the failure message.
        assertTrue(String.valueOf(screen), screen instanceof ChangePasswordActivity);
        driver.pump(500);
        return (FragmentActivity) screen;
    }

    @Test
    public void changePinWithOtpThenNewPinLogsInAndOldDoesNot() {
        FragmentActivity screen = openChangePin();
        // The member's current PIN. Its sixth digit submits it, and the new-PIN step appears only
        // after the check passes.
        SettingSupport.typePin(driver, screen, Login.PASSWORD);
        assertNotNull("new PIN step", SettingSupport.last(screen, NewPinFragment.class));
        // The same six digits are entered as the new PIN here and as the confirmation below. A
        // match moves the flow to the OTP step, which confirmPinMismatchIsRefused contrasts.
        SettingSupport.typePin(driver, screen, "654321");
        assertNotNull("confirm step", SettingSupport.last(screen, ConfirmPinFragment.class));
        SettingSupport.typePin(driver, screen, "654321");

        ChangePasswordOTPFragment otpStep = SettingSupport.last(screen, ChangePasswordOTPFragment.class);
        assertNotNull("OTP step", otpStep);
        String text = driver.capture("change-pin-otp");
        // The OTP page must show the member's mobile number.
        assertTrue(text, text.contains(Login.MOBILE));
        // The code is taken from what the server sent to that number, written straight into the
        // field and submitted with the register button.
        otpStep.inputOtp.setText(Login.lastOtp(driver, Login.MOBILE));
        otpStep.btnRegister.performClick();
        driver.pump(1500);
        assertNotNull("result page", SettingSupport.last(screen, ResultFragmentViewController.class));
        driver.capture("change-pin-result");
        // Log entries read "METHOD path -> status", the form the other assertions also match.
        assertTrue(driver.server.state().requestLog().contains("POST /api/member/saveNewPin -> 200"));

        // Back at the app's start (the PIN login of the remembered member): the old PIN no longer
        // logs in; the new one does.
        driver.launch(com.calmeria.boonterm.becharger.SplashScreenActivity.class, new android.content.Intent(android.content.Intent.ACTION_MAIN));
        // Up to 15 s because the splash comes before the PIN login screen.
        Activity pinLogin = driver.next(15000);
        assertTrue(String.valueOf(pinLogin), pinLogin instanceof com.calmeria.boonterm.becharger.login.LoginPinActivity);
        com.mukesh.OtpView pin = ((com.calmeria.boonterm.becharger.login.LoginPinActivity) pinLogin).pin;
        pin.setText(Login.PASSWORD);
        driver.pump(2000);
        // The old PIN must now get a 400 from login. The whole log becomes the failure message.
        assertTrue(driver.server.state().requestLog().toString(), driver.server.state().requestLog().contains("POST /api/member/login -> 400"));
        // The refusal's dialog is closed before the second try.
        SettingSupport.dismissDialogs();
        pin.setText("654321");
        driver.pump(2000);
        // The earlier 400 stays in the log, so this line checks only that a 200 was also added.
        assertTrue(driver.server.state().requestLog().toString(), driver.server.state().requestLog().contains("POST /api/member/login -> 200"));
    }

    /** A rotation while the old PIN is checked, then while the OTP is asked for: no crash. */
    @Test
    public void rotationWhileAStepsRequestIsInFlightDoesNotCrash() {
        FragmentActivity screen = openChangePin();
        // pressPin does not pump, so the verifyPassword request is sent but its reply is not
        // delivered yet.
        SettingSupport.pressPin(screen, Login.PASSWORD);
        // Waits up to 5000 ms until one reply to verifyPassword is queued, so the rotation below
        // lands while that answer is pending.
        driver.awaitReplyQueued("POST /api/member/verifyPassword", 1, 5000);
        // Rotation replaces the activity, so screen must point to the new instance for the steps
        // that follow.
        screen = (FragmentActivity) driver.rotate(screen);
        driver.pump(1500);

        // The PINs are entered again on the recreated activity. The only check is that a confirm
        // step exists before the second in-flight request.
        SettingSupport.typePin(driver, screen, Login.PASSWORD);
        SettingSupport.typePin(driver, screen, "654321");
        assertNotNull("confirm step", SettingSupport.last(screen, ConfirmPinFragment.class));
        SettingSupport.pressPin(screen, "654321");
        // The same pattern for the OTP request: one reply queued, then a rotation before it is
        // delivered.
        driver.awaitReplyQueued("POST /api/member/requestOTP", 1, 5000);
        screen = (FragmentActivity) driver.rotate(screen);
        // The test has no assertion here; it passes if no exception is thrown.
        driver.pump(1500);
    }

    @Test
    public void wrongOldPinShowsTheServersError() {
        FragmentActivity screen = openChangePin();
        // The server refuses this PIN with a 400, as the next lines check.
        SettingSupport.typePin(driver, screen, "111111");
        // Without an accepted old PIN the flow must not move on to the new-PIN step.
        assertNull(SettingSupport.last(screen, NewPinFragment.class));
        assertTrue(driver.server.state().requestLog().contains("POST /api/member/verifyPassword -> 400"));
        String text = driver.capture("change-pin-wrong-old");
        // The server's error message must appear on screen.
        assertTrue(text, text.contains("รหัส PIN ไม่ถูกต้อง"));
    }

    @Test
    public void confirmPinMismatchIsRefused() {
        FragmentActivity screen = openChangePin();
        SettingSupport.typePin(driver, screen, Login.PASSWORD);
        SettingSupport.typePin(driver, screen, "654321");
        // Differs from the new PIN only in the last digit, so the confirmation does not match.
        SettingSupport.typePin(driver, screen, "654322");
        assertNull(SettingSupport.last(screen, ChangePasswordOTPFragment.class));
        String text = driver.capture("change-pin-mismatch");
        // The capture's text is expected to carry the [dialog] marker, meaning a dialog was
        // showing.
        assertTrue(text, text.contains("[dialog]"));
        // No requestOTP call appears in the log, so the mismatch is caught before the server is
        // asked for an OTP.
        assertEquals(false, driver.server.state().requestLog().stream().anyMatch(l -> l.contains("requestOTP")));
    }
}
