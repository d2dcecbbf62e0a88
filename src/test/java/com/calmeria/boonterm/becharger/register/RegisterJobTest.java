/*
 * Robolectric tests drive registration end to end through a ScreenDriver, whose server state keeps
 * a request log and per-member records, so tests can check the screens, the calls made and the
 * data stored. Each test starts from Login.freshApp and a new driver. Helpers chain in order:
 * openRegister, then submitPhone and submitOtp, then the consent hand-back in toInformation. step
 * reads whichever fragment currently fills R.id.fill_frame, and pick and tap drive list pickers.
 * Setting the RegisterPrefs flag before toInformation makes the information step the new form
 * instead of the short one.
 */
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
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.consent.NewConsentActivity;
import com.calmeria.boonterm.becharger.custom.ui.WebviewFragmentViewController;
import com.calmeria.boonterm.becharger.register.newregister.NewJobInformationFragment;
import com.calmeria.boonterm.becharger.register.newregister.NewRegisterInformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apistub.AuthState;
import apistub.State;
import app.core.StateHolder;
import app.member.register.model.NewRegisterData;
import app.register.RegisterPrefs;
import app.start.Login;
import app.start.ScreenDriver;

/**
 * Registration: from the login screen's register button to the main screen, by the short
 * form and, with the stored "register the one" flag, by the new form and its job step.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    /**
     * A number with no member in a fresh app, so requestOTP answers 200; Login.MOBILE is the taken
     * number used for the 400 case.
     */
    private static final String PHONE = "0899999999";
    /**
     * Sent on the phone step and expected back both as the member's citizenId and prefilled in the
     * new form's personal id field.
     */
    private static final String CITIZEN_ID = "1100000000024";
    private ScreenDriver driver;

    @Before
    public void setUp() {
        Login.freshApp();
        // Screens captured by this driver are written under this directory.
        driver = new ScreenDriver(new File("target/screens-register"));
    }

    @After
    public void tearDown() {
        // the preferences object outlives the test: the next one starts on the short form
        RegisterPrefs.getInstance().setRegisterTheOne(false);
        driver.close();
    }

    /**
     * The auth area of the driver's server state holds the OTPs issued, verified mobiles, answers
     * and registration bodies that the assertions read.
     */
    private AuthState auth() {
        return driver.server.state().area(AuthState.class);
    }

    /**
     * The register activity swaps its steps in the fill_frame container, so this returns the
     * current step; the cast assumes an AppCompatActivity.
     */
    private Fragment step(Activity register) {
        return ((AppCompatActivity) register).getSupportFragmentManager().findFragmentById(R.id.fill_frame);
    }

    private Activity openRegister() {
        // Login.pastDebounce runs before the click, and the order is kept: open login, then
        // pastDebounce, then press register.
        Activity login = Login.toLogin(driver);
        Login.pastDebounce();
        login.findViewById(R.id.btnRegister).performClick();
        // The assertion that follows also fails when no activity starts within 3000 ms.
        Activity register = driver.next(3000);
        assertTrue(register instanceof RegisterActivity);
        driver.pump(300);
        return register;
    }

    /**
     * Fills both fields and presses next, then pumps 1500 ms so the OTP request's reply is handled
     * before the caller checks the log or the step.
     */
    private void submitPhone(Activity register, String phone, String id) {
        RegisterPhoneFragment first = (RegisterPhoneFragment) step(register);
        first.inputPhone.setText(phone);
        first.inputPersonalId.setText(id);
        first.getView().findViewById(R.id.btn_next).performClick();
        driver.pump(1500);
    }

    /**
     * No pump here: each caller decides how long to wait, or whether to rotate while the reply is
     * pending.
     */
    private void submitOtp(Activity register, String otp) {
        RegisterOTPFragment second = (RegisterOTPFragment) step(register);
        second.inputOtp.setText(otp);
        second.btnRegister.performClick();
    }

    /** Phone, OTP and consent: the register screen with the information step up. */
    private Activity toInformation() {
        Activity register = openRegister();
        submitPhone(register, PHONE, CITIZEN_ID);
        assertTrue(driver.logged("POST /api/member/requestOTP -> 200"));
        assertTrue(step(register) instanceof RegisterOTPFragment);
        driver.capture("register-otp");

        // The correct code is read from the OTP the server issued for PHONE.
        submitOtp(register, auth().lastOtp(PHONE).code);
        Activity consent = driver.next(5000);
        assertTrue(driver.logged("POST /api/member/validateOTPByPhone -> 200"));
        assertTrue(consent instanceof NewConsentActivity);
        driver.pump(1000);
        driver.capture("register-consent");
        // Every accept button is ticked before confirm; the test asserts only that this
        // combination gives RESULT_OK.
        for (RadioButton accept : ((NewConsentActivity) consent).acceptButtons) {
            accept.setChecked(true);
        }
        consent.findViewById(R.id.btn_consent_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        // Robolectric does not pass the consent activity's result back on its own, so the intent
        // register asked with (isRegister true) is rebuilt, and consent's code and data are
        // delivered to register by hand.
        Intent asked = new Intent(register, NewConsentActivity.class).putExtra("isRegister", true);
        shadowOf(register).receiveResult(asked, Activity.RESULT_OK, shadowOf(consent).getResultIntent());
        driver.pump(500);
        return register;
    }

    @Test
    public void newMemberRegistersAndReachesMain() {
        Activity register = toInformation();
        RegisterInformationFragment info = (RegisterInformationFragment) step(register);
        // the two links under the terms box open their pages in the term dialog
        android.text.Spanned links = (android.text.Spanned) info.btnCondition.getText();
        // The terms text is a Spanned with exactly two clickable spans, checked before each is
        // clicked in turn.
        android.text.style.ClickableSpan[] spans = links.getSpans(0, links.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, spans.length);
        java.util.List<String> loaded = new java.util.ArrayList<>();
        for (android.text.style.ClickableSpan span : spans) {
            span.onClick(info.btnCondition);
            driver.pump(300);
            androidx.fragment.app.DialogFragment term = (androidx.fragment.app.DialogFragment)
                    info.getChildFragmentManager().findFragmentByTag("term");
            // Each span opens the dialog fragment tagged "term" in the information fragment's
            // child manager.
            assertNotNull(term);
            assertTrue(term.getDialog() != null && term.getDialog().isShowing());
            // The URL comes from the WebView's shadow inside the dialog's content_fragment child.
            loaded.add(shadowOf(((WebviewFragmentViewController) term.getChildFragmentManager()
                    .findFragmentById(R.id.content_fragment)).webView).getLastLoadedUrl());
            // Dismissed and pumped so the next span opens a new "term" dialog rather than finding
            // this one.
            term.dismiss();
            driver.pump(300);
        }
        // the consent's fixed address, then the web info's terms: the stand-in's page
        assertEquals(java.util.Arrays.asList("https://terms.example/policy.html",
                register.getString(R.string.production_api_base_url) + "misc/terms"), loaded);
        info.inputName.setText("Malee");
        info.inputLastName.setText("Jaidee");
        info.inputPostCard.setText(CITIZEN_ID);
        info.inputEmail.setText("malee@example.com");
        // 29 February of a year the picker counts as leap: its Christian year is not, the day before is kept
        info.birthDatePicker.updateDate(2532, 1, 29);
        info.birthDatePicker.onClick(info.birthDatePicker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1989-02-28", info.birthDateString);
        // Month index 4 is May: 2533 - 543 gives 1990-05-20.
        info.birthDatePicker.updateDate(2533, 4, 20);
        info.birthDatePicker.onClick(info.birthDatePicker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1990-05-20", info.birthDateString);
        info.conditionAccept.setChecked(true);
        driver.capture("register-info");
        info.btnRegister.performClick();
        driver.pump(1500);
        assertTrue(driver.logged("POST /api/member/validateBeforeRegister -> 200"));

        SetPasswordFragment pin = (SetPasswordFragment) step(register);
        // The first entry sets the PIN and the second confirms it; a matching pair goes on to
        // register and login.
        pin.pinView.setText("246810");
        pin.pinView.setText("246810");
        Activity main = driver.next(8000);
        // On failure the message is the whole request log, showing which call stopped the flow.
        assertNotNull(driver.server.state().requestLog().toString(), main);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertTrue(driver.logged("POST /api/member/register -> 200"));
        assertTrue(driver.logged("POST /api/member/login -> 200"));
        State.Member m = driver.server.state().memberByMobile(PHONE);
        assertEquals(CITIZEN_ID, m.citizenId);
        assertEquals("Malee", m.firstName);
        // The server stores two answers under the new member's id.
        assertEquals(2, auth().answers(m.id).size());
    }

    @Test
    public void takenPhoneAndWrongOtpAreRefused() {
        Activity register = openRegister();
        submitPhone(register, Login.MOBILE, CITIZEN_ID);
        assertTrue(driver.logged("POST /api/member/requestOTP -> 400"));
        // capture returns the shown screen's text, here the taken-number dialog; the flow stays on
        // the phone step.
        assertTrue(driver.capture("taken").contains("already registered"));
        assertTrue(step(register) instanceof RegisterPhoneFragment);
        driver.dialog().dismiss();

        submitPhone(register, PHONE, CITIZEN_ID);
        String good = auth().lastOtp(PHONE).code;
        // Picks whichever of two codes differs from the issued one, so the entry is always wrong.
        submitOtp(register, good.equals("000000") ? "111111" : "000000");
        // No activity starts within 2000 ms: the consent screen never opens after a refused OTP.
        assertNull(driver.next(2000));
        assertTrue(driver.logged("POST /api/member/validateOTPByPhone -> 400"));
        assertTrue(driver.capture("wrong-otp").contains("OTP is incorrect or expired"));
        // A refused check leaves the number out of the verified mobiles map.
        assertFalse(auth().verifiedMobiles.containsKey(PHONE));
    }

    /** A rotation while the right OTP is checked: no crash. */
    @Test
    public void otpCheckAnsweredAfterARotationDoesNotCrash() {
        Activity register = openRegister();
        submitPhone(register, PHONE, CITIZEN_ID);
        submitOtp(register, auth().lastOtp(PHONE).code);
        // Waits until the reply to the OTP check is queued, so the rotation lands while that reply
        // is pending.
        driver.awaitReplyQueued("POST /api/member/validateOTPByPhone", 1, 5000);
        driver.rotate(register);
        // No assertion: the test passes if delivering the reply to the recreated activity throws
        // nothing.
        driver.pump(1000);
    }

    @Test
    public void differentPinsAreRefusedOnTheScreen() {
        // straight to the PIN step with a verified number: the mismatch never reaches the server
        Activity register = openRegister();
        submitPhone(register, PHONE, CITIZEN_ID);
        // The request carries only the mobile number; the PIN step is mounted directly, skipping
        // consent and the information form.
        app.member.register.RegisterRequest data = new app.member.register.RegisterRequest();
        data.setMobilePhoneNo(PHONE);
        // commitNow makes the fragment current at once, so its views can be used on the next line.
        SetPasswordFragment pin = SetPasswordFragment.newInstance(data);
        ((AppCompatActivity) register).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fill_frame, pin).commitNow();
        pin.pinView.setText("246810");
        assertEquals("Confirm PIN", pin.textPin.getText().toString());
        // A second entry that differs from the first resets the label to Set PIN and clears pin to
        // an empty string.
        pin.pinView.setText("135790");
        driver.pump(500);
        assertEquals("Set PIN", pin.textPin.getText().toString());
        assertEquals("", pin.pin);
        // The mismatch is handled on the screen, so no register request appears in the log.
        assertFalse(driver.logged("POST /api/member/register"));
    }

    /** The new form up to its first check: citizen id prefilled, the laser code through its mask. */
    private NewRegisterInformationFragment toNewForm(String laser) {
        // The flag must be set before toInformation so consent returns to the new form; tearDown
        // clears it.
        RegisterPrefs.getInstance().setRegisterTheOne(true);
        NewRegisterInformationFragment form = (NewRegisterInformationFragment) step(toInformation());
        assertEquals(CITIZEN_ID, form.editTextPersonalId.getText().toString());
        // The raw entry goes through the field's mask: "ab1234567890" is upper-cased and grouped
        // 3-7-2 as "AB1-2345678-90".
        form.editTextLazerId.setText(laser);
        return form;
    }

    /**
     * RecyclerView creates view holders only during layout, and nothing lays it out here, so it is
     * measured at 1000 px wide (up to 4000 px high) and laid out first; otherwise
     * findViewHolderForAdapterPosition could return null.
     */
    private static void tap(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Taps opener, picks a row on each page of the picker it starts, and hands its answer back. */
    private void pick(Activity register, View opener, int... rows) {
        opener.performClick();
        // Each page of the picker is a list tapped in turn; after the last row the picker must be
        // finishing.
        Activity picker = driver.next(3000);
        for (int row : rows) {
            driver.pump(800);
            tap(picker.findViewById(R.id.list), row);
        }
        assertTrue(picker.isFinishing());
        // The picker's own start intent stands in for the request intent when its result is handed
        // back to register.
        shadowOf(register).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        driver.pump(200);
    }

    @Test
    public void newFormWithJobAndWorkAddressRegisters() {
        NewRegisterInformationFragment form = toNewForm("ab1234567890");
        Activity register = form.getActivity();
        assertEquals("AB1-2345678-90", form.editTextLazerId.getText().toString());
        // Position 3 is saved as title "mr" in the stored data.
        form.spinnerGender.setSelection(3);
        driver.pump(200);
        form.edittextNameTH.setText("มาลี");
        form.edittextlNameTH.setText("ใจดี");
        form.editTextNameEN.setText("Malee");
        form.edittextlNameEN.setText("Jaidee");
        form.birthDatePicker.updateDate(2533, 4, 20);
        form.birthDatePicker.onClick(form.birthDatePicker, DialogInterface.BUTTON_POSITIVE);
        form.editTextEmail.setText("malee@example.com");
        // the first tap opens the purposes; two ticked and confirmed
        form.btnUsage.performClick();
        // performItemClick takes a null view, the position, and an id equal to the position; rows
        // 0 and 2 are ticked.
        form.usageListView.performItemClick(null, 0, 0);
        form.usageListView.performItemClick(null, 2, 2);
        driver.dialog().findViewById(R.id.button_confirm).performClick();
        // Confirmed purposes are joined with a comma and no space, in row order.
        assertEquals("เพื่อชำระค่าสินค้าและบริการ,เพื่อส่งเงิน", form.textUsage.getText().toString());
        form.conditionAccept.setChecked(true);
        form.btnRegister.performClick();
        driver.pump(1500);
        assertTrue(driver.logged("POST /api/member/validateBeforeRegister -> 200"));

        NewJobInformationFragment job = (NewJobInformationFragment) step(register);
        // Job row 0 is "Business owner", and its sub-job row 1 is "Restaurant", saved as sub-job
        // id "22".
        pick(register, job.textJob, 0);
        pick(register, job.textSubJob, 1);
        assertEquals("Business owner", job.textJob.getText().toString());
        assertEquals("Restaurant", job.textSubJob.getText().toString());
        job.textIncomeSource.performClick();
        // The income source opens a dialog, not an activity, so its list is tapped directly.
        tap(driver.dialog().findViewById(R.id.list_income_resource), 0);
        job.edittextAddress.setText("99 Rama I Road");
        // Three pages, one row each, fill the work area: rows 0, 1 and 2 request subprovinces for
        // province 10 and districts for subprovince 1007, ending in district 100703, whose
        // postcode 10330 is filled in.
        pick(register, job.textWorkArea, 0, 1, 2);
        assertEquals("กรุงเทพมหานคร / เขตปทุมวัน / ปทุมวัน", job.textWorkArea.getText().toString());
        assertEquals("10330", job.edittextPostcode.getText().toString());
        assertTrue(driver.logged("GET /api/subprovince/listAllSubProvince?province=10 -> 200"));
        assertTrue(driver.logged("GET /api/district/listAllDistrict?subprovince=1007 -> 200"));
        job.getView().findViewById(R.id.btnNext).performClick();
        driver.pump(300);

        // After next on the job step, the collected form data is read back from StateHolder's
        // selected entry.
        NewRegisterData saved = StateHolder.getInstance().getSelected();
        assertEquals("mr", saved.getTitleName());
        assertEquals("AB1-2345678-90", saved.getPersonalIdCode());
        assertEquals("Jaidee", saved.getLastNameEn());
        assertEquals("1990-05-20", saved.getBirthDate());
        assertEquals("22", saved.getSubJobId());
        assertEquals("เงินเดือน", saved.getSourceIncome());
        assertEquals(100703, saved.getJobDistrict().getId());
        SetPasswordFragment pin = (SetPasswordFragment) step(register);
        pin.pinView.setText("246810");
        pin.pinView.setText("246810");
        Activity main = driver.next(8000);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        State.Member m = driver.server.state().memberByMobile(PHONE);
        assertEquals("มาลี", m.firstName);
        // the second form's own fields reached the stand-in under their keys
        assertEquals("Malee", m.firstNameEn);
        // The registration body is stored by member id, with the masked laser code under the key
        // personalIDCode.
        assertEquals("AB1-2345678-90", auth().registrations.get(m.id).get("personalIDCode").getAsString());
    }

    @Test
    public void newFormRefusesShortLaserCodeNoTitleAndTakenEmail() {
        NewRegisterInformationFragment form = toNewForm("ab12");
        form.btnRegister.performClick();
        // A four-character laser code is refused on the screen before the title is checked.
        assertTrue(driver.capture("new-short-laser").contains("laser code on the back"));
        driver.dialog().dismiss();
        form.editTextLazerId.setText("ab1234567890");
        form.btnRegister.performClick();
        assertTrue(driver.capture("new-no-title").contains("กรุณาเลือกคำนำหน้า"));
        driver.dialog().dismiss();
        // Both refusals are local, so nothing is sent to the server.
        assertFalse(driver.logged("POST /api/member/validateBeforeRegister"));

        form.spinnerGender.setSelection(4);
        driver.pump(200);
        form.edittextNameTH.setText("มาลี");
        form.edittextlNameTH.setText("ใจดี");
        form.editTextNameEN.setText("Malee");
        form.edittextlNameEN.setText("Jaidee");
        form.birthDatePicker.updateDate(2532, 1, 29);
        form.birthDatePicker.onClick(form.birthDatePicker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1989-02-28", form.birthDateString);
        // This email already belongs to a member, so the server check answers 400 while every
        // local check passes.
        form.editTextEmail.setText("somchai@example.com");
        form.btnUsage.performClick();
        form.usageListView.performItemClick(null, 1, 1);
        driver.dialog().findViewById(R.id.button_confirm).performClick();
        form.conditionAccept.setChecked(true);
        form.btnRegister.performClick();
        driver.pump(1500);
        assertTrue(driver.logged("POST /api/member/validateBeforeRegister -> 400"));
        assertTrue(driver.capture("new-taken-email").contains("email is already registered"));
        // A refused server check leaves the new form as the current step.
        assertTrue(step(form.getActivity()) instanceof NewRegisterInformationFragment);
    }
}
