package com.calmeria.boonterm.becharger.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.consent.NewConsentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apistub.AuthState;
import apistub.State;
import app.start.Login;
import app.start.ScreenDriver;

/** Registration (issue 5, job 1): from the login screen's register button to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    private static final String PHONE = "0899999999";
    private static final String CITIZEN_ID = "1100000000024";
    private ScreenDriver driver;

    @Before
    public void setUp() {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-register"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    private AuthState auth() {
        return driver.server.state().area(AuthState.class);
    }

    private boolean logged(String line) {
        return driver.server.state().requestLog().stream().anyMatch(l -> l.startsWith(line));
    }

    private Fragment step(Activity register) {
        return ((AppCompatActivity) register).getSupportFragmentManager().findFragmentById(R.id.fill_frame);
    }

    private Activity openRegister() {
        Activity login = Login.toLogin(driver);
        Login.pastDebounce();
        login.findViewById(R.id.btnRegister).performClick();
        Activity register = driver.next(3000);
        assertTrue(register instanceof RegisterActivity);
        driver.pump(300);
        return register;
    }

    private void submitPhone(Activity register, String phone, String id) {
        RegisterPhoneFragment first = (RegisterPhoneFragment) step(register);
        first.inputPhone.setText(phone);
        first.inputPersonalId.setText(id);
        first.getView().findViewById(R.id.btn_next).performClick();
        driver.pump(1500);
    }

    private void submitOtp(Activity register, String otp) {
        RegisterOTPFragment second = (RegisterOTPFragment) step(register);
        second.inputOtp.setText(otp);
        second.btnRegister.performClick();
    }

    @Test
    public void newMemberRegistersAndReachesMain() {
        Activity register = openRegister();
        submitPhone(register, PHONE, CITIZEN_ID);
        assertTrue(logged("POST /api/member/requestOTP -> 200"));
        assertTrue(step(register) instanceof RegisterOTPFragment);
        driver.capture("register-otp");

        submitOtp(register, auth().lastOtp(PHONE).code);
        Activity consent = driver.next(5000);
        assertTrue(logged("POST /api/member/validateOTPByPhone -> 200"));
        assertTrue(consent instanceof NewConsentActivity);
        driver.pump(1000);
        driver.capture("register-consent");
        for (RadioButton accept : ((NewConsentActivity) consent).acceptButtons) {
            accept.setChecked(true);
        }
        consent.findViewById(R.id.btn_consent_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        Intent asked = new Intent(register, NewConsentActivity.class).putExtra("isRegister", true);
        shadowOf(register).receiveResult(asked, Activity.RESULT_OK, shadowOf(consent).getResultIntent());
        driver.pump(500);

        RegisterInformationFragment info = (RegisterInformationFragment) step(register);
        // the two links under the terms box open their pages in the term dialog
        android.text.Spanned links = (android.text.Spanned) info.btnCondition.getText();
        android.text.style.ClickableSpan[] spans = links.getSpans(0, links.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, spans.length);
        for (android.text.style.ClickableSpan span : spans) {
            span.onClick(info.btnCondition);
            driver.pump(300);
            androidx.fragment.app.DialogFragment term = (androidx.fragment.app.DialogFragment)
                    info.getChildFragmentManager().findFragmentByTag("term");
            assertNotNull(term);
            assertTrue(term.getDialog() != null && term.getDialog().isShowing());
            term.dismiss();
            driver.pump(300);
        }
        info.inputName.setText("Malee");
        info.inputLastName.setText("Jaidee");
        info.inputPostCard.setText(CITIZEN_ID);
        info.inputEmail.setText("malee@example.com");
        info.birthDatePicker.updateDate(2533, 4, 20);
        info.birthDatePicker.onClick(info.birthDatePicker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1990-05-20", info.birthDateString);
        info.conditionAccept.setChecked(true);
        driver.capture("register-info");
        info.btnRegister.performClick();
        driver.pump(1500);
        assertTrue(logged("POST /api/member/validateBeforeRegister -> 200"));

        SetPasswordFragment pin = (SetPasswordFragment) step(register);
        pin.pinView.setText("246810");
        pin.pinView.setText("246810");
        Activity main = driver.next(8000);
        assertNotNull(driver.server.state().requestLog().toString(), main);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertTrue(logged("POST /api/member/register -> 200"));
        assertTrue(logged("POST /api/member/login -> 200"));
        State.Member m = driver.server.state().memberByMobile(PHONE);
        assertEquals(CITIZEN_ID, m.citizenId);
        assertEquals("Malee", m.firstName);
        assertEquals(2, auth().answers(m.id).size());
    }

    @Test
    public void takenPhoneAndWrongOtpAreRefused() {
        Activity register = openRegister();
        submitPhone(register, Login.MOBILE, CITIZEN_ID);
        assertTrue(logged("POST /api/member/requestOTP -> 400"));
        assertTrue(driver.capture("taken").contains("already registered"));
        assertTrue(step(register) instanceof RegisterPhoneFragment);
        driver.dialog().dismiss();

        submitPhone(register, PHONE, CITIZEN_ID);
        String good = auth().lastOtp(PHONE).code;
        submitOtp(register, good.equals("000000") ? "111111" : "000000");
        assertNull(driver.next(2000));
        assertTrue(logged("POST /api/member/validateOTPByPhone -> 400"));
        assertTrue(driver.capture("wrong-otp").contains("OTP is incorrect or expired"));
        assertFalse(auth().verifiedMobiles.containsKey(PHONE));
    }

    @Test
    public void differentPinsAreRefusedOnTheScreen() {
        // straight to the PIN step with a verified number: the mismatch never reaches the server
        Activity register = openRegister();
        submitPhone(register, PHONE, CITIZEN_ID);
        app.member.register.RegisterRequest data = new app.member.register.RegisterRequest();
        data.setMobilePhoneNo(PHONE);
        SetPasswordFragment pin = SetPasswordFragment.newInstance(data);
        ((AppCompatActivity) register).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fill_frame, pin).commitNow();
        pin.pinView.setText("246810");
        assertEquals("Confirm PIN", pin.textPin.getText().toString());
        pin.pinView.setText("135790");
        driver.pump(500);
        assertEquals("Set PIN", pin.textPin.getText().toString());
        assertEquals("", pin.pin);
        assertFalse(logged("POST /api/member/register"));
    }
}
