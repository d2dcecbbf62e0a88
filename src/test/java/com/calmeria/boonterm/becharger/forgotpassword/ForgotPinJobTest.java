/*
 * Walks the forgot-PIN flow in ForgotPasswordFirstActivity, whose fragmentController holds a view
 * pager with four pages: phone and citizen id (0), OTP (1), new PIN (2) and its confirmation (3).
 * Pages are found by type among the controller's child fragments and filled in directly. Each
 * click first advances the looper's clock past the debounce, then pumps so the API's answer
 * reaches the screen. One test checks that a changed PIN replaces the old one at login; the other
 * checks that each refusal stays on its page and sends nothing it should not.
 */
package com.calmeria.boonterm.becharger.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.calmeria.boonterm.becharger.login.OtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import apistub.AuthState;
import app.forgot.ConfirmPinFragment;
import app.forgot.CreatePinFragment;
import app.forgot.ForgotOtpFragment;
import app.start.Login;
import app.start.ScreenDriver;

/** Forgot PIN: login's forgot button, phone and id, OTP, new PIN twice, then login with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPinJobTest {
    private static final String CITIZEN_ID = "1234567890121";
    private ScreenDriver driver;

    @Before
    public void setUp() {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-forgot"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    private AuthState auth() {
        return driver.server.state().area(AuthState.class);
    }

    private ForgotPasswordFragmentViewController pages(Activity forgot) {
        // The cast fails if the forgot button opened some other activity.
        return ((ForgotPasswordFirstActivity) forgot).fragmentController;
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F page(Activity forgot, Class<F> type) {
        // Returns the first attached fragment of the type; when none is attached, the
        // AssertionError names the missing page.
        for (Fragment f : pages(forgot).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private void click(View button) {
        // DebouncedClickListener also ignores a click that follows the last one too closely
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        (button instanceof ButtonOrange ? ((ButtonOrange) button).label : button).performClick();
        // Gives the call the click makes 1.5 seconds to be answered and shown.
        driver.pump(1500);
    }

    private Activity openForgot() {
        Activity login = Login.toLogin(driver);
        Login.pastDebounce();
        // The forgot button sits on the login screen; pastDebounce covers the app's early uptime.
        login.findViewById(R.id.btnforgot).performClick();
        Activity forgot = driver.next(3000);
        assertTrue(forgot instanceof ForgotPasswordFirstActivity);
        // Lets the first page settle before the test reads its fields.
        driver.pump(500);
        return forgot;
    }

    private void submitPhoneAndId(Activity forgot, String phone, String id) {
        ForgotPasswordFirstFragmentViewController first = page(forgot, ForgotPasswordFirstFragmentViewController.class);
        first.edittextTelephone.setText(phone);
        first.edittextIdentificationNumber.setText(id);
        click(first.btnNext);
    }

    private void submitOtp(Activity forgot, String otp) {
        ForgotOtpFragment second = page(forgot, ForgotOtpFragment.class);
        ((EditText) second.otpController.getView().findViewById(R.id.edittext_otp_code)).setText(otp);
        click(second.otpController.btnNext);
    }

    private void typePin(View keypad, String pin) {
        // Indexed by digit value: '7' - '0' is 7, which picks R.id.btn_7, so the PIN must hold
        // digits only or the index goes out of range.
        int[] keys = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
                R.id.btn_7, R.id.btn_8, R.id.btn_9};
        for (char c : pin.toCharArray()) {
            keypad.findViewById(keys[c - '0']).performClick();
        }
        // After the last digit, this gives the keypad's own next step, a page change or a save,
        // time to run.
        driver.pump(1500);
    }

    @Test
    public void newPinReplacesTheOldOne() {
        Activity forgot = openForgot();
        String first = driver.capture("forgot-1");
        // The first page shows the contact number that the call button dials.
        assertTrue(first, first.contains("5550123"));
        // "contact" dials the number shown, through the call permission helper (CALL_PHONE granted)
        click(page(forgot, ForgotPasswordFirstFragmentViewController.class).btnContactByTelephone);
        // Taken straight off the started-activity queue, because driver.next would only log this
        // implicit intent and skip it.
        android.content.Intent call = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550123", call.getDataString());
        submitPhoneAndId(forgot, Login.MOBILE, CITIZEN_ID);
        assertTrue(driver.logged("POST /api/member/forgetPassword -> 200"));
        assertEquals(1, pages(forgot).viewPagerCustom.getCurrentItem());
        AuthState.Otp otp = auth().lastOtp(Login.MOBILE);
        // The OTP was issued for this flow, not for a login.
        assertEquals("forgot", otp.purpose);
        String text = driver.capture("forgot-2");
        // The screen shows the reference code that came with the OTP.
        assertTrue(text, text.contains(otp.refCode));
        assertEquals(Login.MOBILE, page(forgot, ForgotOtpFragment.class).otpController.textPhone.getText().toString());

        submitOtp(forgot, otp.code);
        assertTrue(driver.logged("POST /api/member/validateOTPByPhone -> 200"));
        // Page 2, create PIN, appears only after the OTP is accepted.
        assertEquals(2, pages(forgot).viewPagerCustom.getCurrentItem());

        typePin(page(forgot, CreatePinFragment.class).pinController.getView(), "246810");
        // Six digits on the create page move to the confirm page with no button press.
        assertEquals(3, pages(forgot).viewPagerCustom.getCurrentItem());
        typePin(page(forgot, ConfirmPinFragment.class).pinVerifyController.getView(), "246810");
        // The matching confirmation is what sends the save.
        assertTrue(driver.logged("POST /api/member/saveNewPassword -> 200"));
        assertTrue(driver.capture("changed").contains("เปลี่ยนรหัสผ่านเรียบร้อย"));
        driver.dialog().findViewById(android.R.id.button1);
        // the "changed" dialog's confirm closes the flow, back to the login screen
        closeChangedDialog();
        // The confirm finished the forgot activity, so the login screen is launched anew below.
        assertTrue(forgot.isFinishing());

        // the old PIN fails, the new one logs in
        Activity login = driver.launch(LoginActivity.class, new android.content.Intent());
        assertNull(Login.submitPassword(driver, login, Login.MOBILE, "123456"));
        assertTrue(driver.logged("POST /api/member/loginWithOTP -> 400"));
        // The error dialog has to go before the next attempt can be made.
        driver.dialog().dismiss();
        Activity otpScreen = Login.submitPassword(driver, login, Login.MOBILE, "246810");
        assertTrue(otpScreen instanceof OtpActivity);
        // The new PIN reaches the main screen through the usual OTP step.
        assertEquals("MainActivity", Login.submitOtp(driver, otpScreen, Login.lastOtp(driver, Login.MOBILE))
                .getClass().getSimpleName());
    }

    /** Presses the dialog's confirm (DialogUtils' simple dialog), whatever view holds it. */
    private void closeChangedDialog() {
        android.app.Dialog dialog = driver.dialog();
        View root = dialog.getWindow().getDecorView();
        List<View> buttons = new java.util.ArrayList<>();
        collectClickable(root, buttons);
        // A dialog with no clickable view fails here rather than on the get below.
        assertFalse(buttons.isEmpty());
        // The first clickable view in depth-first order is taken as the confirm, so a parent with
        // its own listener would be chosen before its buttons.
        buttons.get(0).performClick();
        driver.pump(1000);
    }

    private static void collectClickable(View view, List<View> out) {
        // A parent is added before its children.
        if (view.isShown() && view.hasOnClickListeners()) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collectClickable(g.getChildAt(i), out);
        }
    }

    @Test
    public void unknownPairWrongOtpAndDifferentPinsAreRefused() {
        Activity forgot = openForgot();
        // a citizen id whose check digit is wrong stops on the screen
        submitPhoneAndId(forgot, Login.MOBILE, "1234567890122");
        // The prefix carries no status, so no forgetPassword request of any outcome was sent; the
        // wrong check digit is caught on the screen.
        assertFalse(driver.logged("POST /api/member/forgetPassword"));
        assertTrue(driver.capture("bad-id").contains(forgot.getString(R.string.text_alert_check_identification_number)));
        driver.dialog().dismiss();
        // a citizen id that is another member's
        submitPhoneAndId(forgot, Login.MOBILE, "1100000000016");
        assertTrue(driver.logged("POST /api/member/forgetPassword -> 400"));
        assertTrue(driver.capture("unknown").contains("do not match a member"));
        // The flow stays on page 0.
        assertEquals(0, pages(forgot).viewPagerCustom.getCurrentItem());
        driver.dialog().dismiss();

        submitPhoneAndId(forgot, Login.MOBILE, CITIZEN_ID);
        String good = auth().lastOtp(Login.MOBILE).code;
        // Any code other than the real one will do: "000000", or "111111" when the real code
        // happens to be "000000".
        submitOtp(forgot, good.equals("000000") ? "111111" : "000000");
        assertTrue(driver.logged("POST /api/member/validateOTPByPhone -> 400"));
        assertTrue(driver.capture("wrong-otp").contains("OTP is incorrect or expired"));
        // The flow stays on the OTP page.
        assertEquals(1, pages(forgot).viewPagerCustom.getCurrentItem());
        driver.dialog().dismiss();

        // The real OTP is still accepted after a wrong try.
        submitOtp(forgot, good);
        typePin(page(forgot, CreatePinFragment.class).pinController.getView(), "246810");
        typePin(page(forgot, ConfirmPinFragment.class).pinVerifyController.getView(), "135790");
        // The mismatch is caught on the screen, and saveNewPassword is never sent.
        assertFalse(driver.logged("POST /api/member/saveNewPassword"));
        assertTrue(driver.capture("mismatch").contains(forgot.getString(R.string.text_alert_pin_not_match)));
        // Back on page 2 to type the new PIN again.
        assertEquals(2, pages(forgot).viewPagerCustom.getCurrentItem());
        // After all the refused attempts, the member's stored encrypted password must still equal
        // this fixed value.
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92",
                driver.server.state().memberByMobile(Login.MOBILE).passwordEncrypted);
    }
}
