/*
 * Drives the identity-verification flow end to end under Robolectric: each test logs in through
 * Login and ScreenDriver, opens the first settings item, and walks NewKycActivity's steps by
 * filling the step fragments' fields and clicking their buttons. Progress is read from the
 * activity's currentStep, which runs from 0 to 3, and screen and dialog text is read by walking
 * the view tree. The stub server's State shows the consent, uploads and saved record. Every click
 * is followed by pump() so that posted work and server replies land before the next check. The
 * fill helpers must run in step order, because each one expects the steps before it to be done.
 */
package com.calmeria.boonterm.becharger.kycdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.imagepicker.ImagePickerActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import apistub.KycState;
import apistub.State;
import app.start.Login;
import app.start.ScreenDriver;

/**
 * The KYC job: from the app's start, a logged-in member whose identity is not verified opens
 * "ข้อมูลส่วนตัว" in the settings, goes through the four KYC steps (laser code, personal data
 * and addresses, job, photos and signature) and saves; then the checks the steps make.
 */
@RunWith(RobolectricTestRunner.class)
public class KycJobsTest {
    private ScreenDriver driver;

    @Before
    public void setUp() {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-kyc"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    // ---------------------------------------------------------------- the job

    @Test
    public void memberCompletesKycFromTheSettingsAndItIsSaved() throws Exception {
        NewKycActivity kyc = openKyc();
        String text = driver.capture("kyc-laser-code");
        assertTrue(text, text.contains("ข้อมูลบัตรประชาชน"));
        assertTrue(text, text.contains("1234567890121"));
        // The activity's window must carry FLAG_SECURE, which keeps the system from taking
        // screenshots of it or showing it on insecure displays.
        assertTrue((kyc.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);

        fillLaserCode(kyc);
        // Each completed step advances currentStep by one: the laser code leads to 1, the personal
        // data to 2, and the job to 3, the confirm step.
        assertEquals(1, kyc.currentStep);
        assertTrue(driver.capture("kyc-info").contains("ข้อมูลการติดต่อ"));
        fillInfo(kyc);
        assertEquals(2, kyc.currentStep);
        assertTrue(driver.capture("kyc-job").contains("ข้อมูลที่ทำงาน"));
        fillJob(kyc);
        assertEquals(3, kyc.currentStep);
        assertTrue(driver.capture("kyc-confirm").contains("ข้อมูลส่วนบุคคล"));
        KycConfirmFragment confirm = fragment(kyc, KycConfirmFragment.class);

        // The ID card photo: the photo consent first, then the gallery.
        confirm.viewImgPersonalId.performClick();
        pump();
        clickInDialog("btnConsentYes");
        pump();
        // Item 1 of the source list is the gallery; takePhoto uses item 0, the camera.
        pickFromGallery(kyc, 1);
        // The server answers with an upload path that contains the member id 1001, which the state
        // checks below also use.
        assertTrue(confirm.personalImageId, confirm.personalImageId.startsWith("/upload/verify/1001/"));
        // The selfie with the card: the camera, through the image picker.
        confirm.viewImgIdcard.performClick();
        pump();
        takePhoto(kyc);
        assertTrue(confirm.idCardImageId, confirm.idCardImageId.startsWith("/upload/verify/1001/"));
        // The signature.
        sign(kyc);
        assertTrue(confirm.signaturePath, confirm.signaturePath.startsWith("/upload/signature/1001/"));
        text = screenText(kyc);
        // screenText adds a "[dialog]" marker only while a dialog is showing, so this proves that
        // no error or consent dialog is left open after the three uploads.
        assertFalse(text, text.contains("[dialog]"));

        confirm.btnConfirm.performClick();
        pump();
        text = screenText(kyc);
        assertTrue(text, text.contains("บันทึกข้อมูลเรียบร้อย"));
        clickText(driver.dialog(), "ตกลง");
        // This waits up to 5000 ms for the next activity; after the OK press it must be the main
        // screen, and the KYC screen must be finishing.
        Activity main = driver.next(5000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(kyc.isFinishing());

        State state = driver.server.state();
        KycState kycState = state.area(KycState.class);
        // Accepting the consent dialog is recorded as "Y" for member 1001 under the key 7.
        assertEquals("Y", kycState.consentStatus("1001", 7));
        // Three uploads are expected: the ID card photo, the selfie with the card, and the
        // signature.
        assertEquals(3, kycState.uploads().size());
        JsonObject saved = kycState.saved("1001");
        assertNotNull(saved);
        // The laser code is saved in its masked form: "ab1234567890" was typed, and the field
        // turned it into "AB1-2345678-90".
        assertEquals("AB1-2345678-90", saved.get("personalIDCode").getAsString());
        assertEquals("Somsak", saved.get("firstname").getAsString());
        // The date picker's year 1990, zero-based month 0 and day 5 are saved in ISO form.
        assertEquals("1990-01-05", saved.get("birthdate").getAsString());
        assertEquals("100701", saved.getAsJsonObject("district").get("id").getAsString());
        // fillInfo ticks the current-address box, so the current address must name the same
        // district id as the registered one.
        assertEquals("100701", saved.getAsJsonObject("currentDistrict").get("id").getAsString());
        assertEquals("เขตพระนคร", saved.getAsJsonObject("jobSubprovince").get("description").getAsString());
        assertEquals("11", saved.get("subJobId").getAsString());
        assertEquals("เงินออม", saved.get("sourceIncome").getAsString());
        // The saved record must refer to the same paths that the uploads handed back to the
        // confirm fragment.
        assertEquals(confirm.personalImageId, saved.get("imagePersonalID").getAsString());
        assertEquals(confirm.signaturePath, saved.get("imageSignature").getAsString());
        assertEquals("Somsak", state.memberById("1001").firstName);
        assertTrue(state.requestLog().contains("POST /api/member/saveMemberInfo -> 200"));
    }

    @Test
    public void aVerifiedMemberSeesTheProfileAndTheSavedDataComeBack() throws Exception {
        NewKycActivity kyc = openKyc();
        fillLaserCode(kyc);
        fillInfo(kyc);
        fillJob(kyc);
        KycConfirmFragment confirm = fragment(kyc, KycConfirmFragment.class);
        confirm.viewImgPersonalId.performClick();
        pump();
        clickInDialog("btnConsentYes");
        pump();
        pickFromGallery(kyc, 1);
        confirm.viewImgIdcard.performClick();
        pump();
        takePhoto(kyc);
        sign(kyc);
        // Both counts are taken before saving, so the waits below can require exactly one more of
        // each request after the member returns to the main screen.
        long chargerQueries = driver.count(Login.CHARGER_STATUS);
        long infoQueries = driver.count("GET /api/member/info");
        confirm.btnConfirm.performClick();
        pump();
        clickText(driver.dialog(), "ตกลง");
        Activity main = driver.next(5000);
        assertTrue(main instanceof MainActivity);
        driver.awaitLogged(Login.CHARGER_STATUS, chargerQueries + 1, 8000);
        driver.awaitLogged("GET /api/member/info", infoQueries + 1, 8000);

        // checkStatusInfo now answers the saved data: the settings open the profile.
        openSettingsItem((FragmentActivity) main);
        Activity profile = driver.next(5000);
        // The class is compared by its simple name because the profile screen's class is not
        // imported here.
        assertEquals("ProfileActivity", profile.getClass().getSimpleName());
        pump();
        String text = driver.capture("profile-after-kyc");
        assertTrue(text, text.contains("Somsak"));
        // member/info's gender and birth date, the job's name from the job list, the KYC steps' labels.
        assertTrue(text, text.contains("Gender\nMale\nDate of birth\n05 มกราคม 1990\n"));
        assertTrue(text, text.contains("Occupation\nEmployee\n"));
        assertTrue(text, text.contains("District\nเขตปทุมวัน\nSub-district\nรองเมือง\n"));
    }

    // ---------------------------------------------------------------- the checks of the steps

    @Test
    public void eachStepKeepsTheMemberUntilItsRequiredFieldsAreThere() throws Exception {
        NewKycActivity kyc = openKyc();
        KycPersonalFragment personal = fragment(kyc, KycPersonalFragment.class);
        // No laser code, then one that does not fill the mask.
        personal.btnNext.performClick();
        pump();
        assertDialogSays("กรุณากรอกรหัสหลังบัตรประชาชน");
        // Seven characters cannot fill the mask, which needs twelve, as in fillLaserCode, so the
        // step must refuse this code too.
        personal.edittextPersonalIDCode.setText("ab12345");
        personal.btnNext.performClick();
        pump();
        assertDialogSays("กรุณากรอกรหัสหลังบัตรประชาชน");
        assertEquals(0, kyc.currentStep);

        fillLaserCode(kyc);
        KycInfoFragment info = fragment(kyc, KycInfoFragment.class);
        // Names but no birth date.
        info.spinnerTitle.setSelection(1);
        info.spinnerGender.setSelection(1);
        info.edittextFname.setText("Somsak");
        info.edittextLname.setText("Jaidee");
        info.btnNext.performClick();
        pump();
        assertDialogSays("กรุณากรอกข้อมูลให้ครบถ้วน");
        assertEquals(1, kyc.currentStep);

        fillInfo(kyc);
        KycJobFragment job = fragment(kyc, KycJobFragment.class);
        // A job with sub-jobs but no sub-job chosen.
        job.spinnerJob.setSelection(1);
        pump();
        job.edittextWorkIncome.setText("30000");
        job.editTextWorkName.setText("BeCharger Co.");
        job.btnNext.performClick();
        pump();
        assertDialogSays("กรุณากรอกข้อมูลให้ครบถ้วน");
        assertEquals(2, kyc.currentStep);
        // A district, then another sub-province: the new sub-province's district is still to come.
        choose(job.spinnerSubJob, "Office worker");
        job.edittextAddress.setText("1 ถนนราชดำเนิน");
        choose(job.spinnerProvince, "กรุงเทพมหานคร");
        choose(job.spinnerSubProvince, "เขตพระนคร");
        choose(job.spinnerDistrict, "พระบรมมหาราชวัง");
        choose(job.spinnerSubProvince, "เขตปทุมวัน");
        job.btnNext.performClick();
        pump();
        assertDialogSays("กรุณากรอกข้อมูลให้ครบถ้วน");
        assertEquals(2, kyc.currentStep);

        fillJob(kyc);
        // Back to the saved address, another province, then a district still listed from the old
        // sub-province: the new province's sub-province is still to come.
        kyc.onBackPressed();
        pump();
        choose(job.spinnerProvince, "เชียงใหม่");
        choose(job.spinnerDistrict, "พระบรมมหาราชวัง");
        job.btnNext.performClick();
        pump();
        assertDialogSays("กรุณากรอกข้อมูลให้ครบถ้วน");
        assertEquals(2, kyc.currentStep);

        fillJob(kyc);
        KycConfirmFragment confirm = fragment(kyc, KycConfirmFragment.class);
        // No photo yet.
        confirm.btnConfirm.performClick();
        pump();
        assertDialogSays("กรุณาอัปโหลดรูปบัตรประชาชน");
        // The ID card photo but not the selfie with it.
        confirm.viewImgPersonalId.performClick();
        pump();
        clickInDialog("btnConsentYes");
        pump();
        pickFromGallery(kyc, 1);
        confirm.btnConfirm.performClick();
        pump();
        assertDialogSays("กรุณา อัปโหลดรูปคู่บัตรประชาชน");
        // Both photos, no signature.
        confirm.viewImgIdcard.performClick();
        pump();
        takePhoto(kyc);
        confirm.btnConfirm.performClick();
        pump();
        assertDialogSays("กรุณาเซ็นลายเซ็น");
        // No save request may reach the server while any check still fails, and nothing is stored
        // for member 1001.
        assertFalse(driver.server.state().requestLog().toString().contains("saveMemberInfo"));
        assertNull(driver.server.state().area(KycState.class).saved("1001"));
    }

    @Test
    public void aSignatureIsSavedOnlyOnceSomethingIsDrawnAndPhotoConsentIsAskedOnce() throws Exception {
        NewKycActivity kyc = openKyc();
        fillLaserCode(kyc);
        fillInfo(kyc);
        fillJob(kyc);
        KycConfirmFragment confirm = fragment(kyc, KycConfirmFragment.class);

        confirm.signatureImg.performClick();
        SignatureActivity signature = (SignatureActivity) driver.next(3000);
        pump();
        // Save with nothing drawn: no upload, the screen stays.
        signature.findViewById(R.id.btn_save).performClick();
        pump();
        assertFalse(signature.isFinishing());
        // Close hands nothing back.
        signature.findViewById(R.id.btn_close).performClick();
        assertTrue(signature.isFinishing());
        // Closing without saving leaves the fragment's signaturePath as the empty string, and no
        // upload is stored.
        assertEquals("", confirm.signaturePath);
        assertTrue(driver.server.state().area(KycState.class).uploads().isEmpty());

        // Refusing the photo consent opens no picker and records nothing.
        confirm.viewImgPersonalId.performClick();
        pump();
        clickInDialog("btnConsentNo");
        pump();
        // Refusing leaves no consent entry, whereas accepting records "Y", as the first test
        // shows.
        assertNull(driver.server.state().area(KycState.class).consentStatus("1001", 7));
        // Once given, the next tile goes straight to the picture source.
        confirm.viewImgPersonalId.performClick();
        pump();
        clickInDialog("btnConsentYes");
        pump();
        pickFromGallery(kyc, 1);
        confirm.viewImgIdcard.performClick();
        pump();
        Dialog sources = driver.dialog();
        assertNotNull(sources);
        // With consent already given, the second tile opens the source list straight away; it has
        // two entries, the camera at 0 and the gallery at 1.
        assertEquals(2, ((androidx.appcompat.app.AlertDialog) sources).getListView().getCount());
    }

    /** The sub-provinces of a province picked on the job step answer after a rotation: no crash. */
    @Test
    public void addressListAnsweredAfterARotationDoesNotCrash() throws Exception {
        NewKycActivity kyc = openKyc();
        fillLaserCode(kyc);
        fillInfo(kyc);
        Spinner provinces = fragment(kyc, KycJobFragment.class).spinnerProvince;
        int chiangMai = position(provinces, "เชียงใหม่");
        // The selection listener is called directly with a null view and the Chiang Mai position,
        // which starts the sub-province request for that province.
        provinces.getOnItemSelectedListener().onItemSelected(provinces, null, chiangMai, chiangMai);
        // This waits until the stub server has the reply queued, so the reply is only delivered
        // during the pump that follows the rotation.
        driver.awaitReplyQueued("GET /api/subprovince/listAllSubProvince?province=50", 1, 5000);
        driver.rotate(kyc);
        // The test has no assertion: it passes as long as delivering the reply to the rotated
        // activity throws nothing.
        pump();
    }

    @Test
    public void backOnTheFirstStepAsksBeforeLeavingAndLaterStepsGoBackOne() throws Exception {
        NewKycActivity kyc = openKyc();
        fillLaserCode(kyc);
        // From step 1, back returns to step 0 and leaves the activity open.
        kyc.onBackPressed();
        pump();
        assertEquals(0, kyc.currentStep);
        assertFalse(kyc.isFinishing());

        // On step 0, back shows a quit question instead of leaving.
        kyc.onBackPressed();
        pump();
        String text = driver.capture("kyc-quit");
        assertTrue(text, text.contains("คุณต้องการออกจากการยืนยันตัวตนใช่หรือไม่?"));
        // Cancel dismisses the question and keeps the screen; OK, on the next back press, finishes
        // it.
        clickText(driver.dialog(), kyc.getString(R.string.text_dialog_cancel));
        assertFalse(kyc.isFinishing());
        kyc.onBackPressed();
        pump();
        clickText(driver.dialog(), kyc.getString(R.string.text_dialog_ok));
        assertTrue(kyc.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    /** From the splash: log in, open the settings tab and its first item, "ข้อมูลส่วนตัว". */
    private NewKycActivity openKyc() {
        FragmentActivity main = (FragmentActivity) Login.toMain(driver);
        openSettingsItem(main);
        Activity next = driver.next(5000);
        assertTrue(String.valueOf(next), next instanceof NewKycActivity);
        pump();
        // The KYC screen is expected only after checkStatusInfo has been answered with 200.
        assertTrue(driver.server.state().requestLog().contains("GET /api/member/checkStatusInfo -> 200"));
        return (NewKycActivity) next;
    }

    private void openSettingsItem(FragmentActivity main) {
        MeowBottomNavigation navigation = main.findViewById(R.id.bottomNavigation);
        // Switching to the settings tab through the navigation does the same as a tap on that tab.
        navigation.show(MainActivity.MENU_SETTING);
        pump();
        RecyclerView list = main.findViewById(R.id.list);
        assertNotNull("settings list", list);
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // the lookup of position 0 would return null; the list gets a fixed width of 1080 and a
        // height of at most 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull("first settings item", first);
        // The main looper is run two seconds ahead before the click, so that delayed tasks posted
        // by the tab switch have run.
        advanceClock();
        first.itemView.performClick();
    }

    private void fillLaserCode(NewKycActivity kyc) {
        KycPersonalFragment personal = fragment(kyc, KycPersonalFragment.class);
        personal.edittextPersonalIDCode.setText("ab1234567890");
        // The mask upper-cases the input and splits its twelve characters into groups of 3, 7 and
        // 2: "ab1234567890" becomes "AB1-2345678-90".
        assertEquals("AB1-2345678-90", personal.edittextPersonalIDCode.getText().toString());
        personal.btnNext.performClick();
        pump();
    }

    private void fillInfo(NewKycActivity kyc) {
        KycInfoFragment info = fragment(kyc, KycInfoFragment.class);
        info.spinnerTitle.setSelection(1);
        info.spinnerGender.setSelection(1);
        info.edittextFname.setText("Somsak");
        info.edittextLname.setText("Jaidee");
        info.edittextFnameEn.setText("Somsak");
        info.edittextLnameEn.setText("Jaidee");
        info.viewBirthdate.performClick();
        // DatePicker months are zero-based, so month 0 is January.
        info.datePicker.updateDate(1990, 0, 5);
        info.textSelectDate.performClick();
        // The field shows the Buddhist-era year: 1990 + 543 = 2533.
        assertEquals("5 มกราคม 2533", info.edittextBirthdate.getText().toString());
        info.text_email.setText("somsak@example.com");
        info.edittextAddress.setText("99/1 ถนนพระราม 1");
        choose(info.spinnerProvince, "กรุงเทพมหานคร");
        choose(info.spinnerSubProvince, "เขตปทุมวัน");
        choose(info.spinnerDistrict, "รองเมือง");
        // The postcode is not typed; it is filled in after the sub-district is chosen.
        assertEquals("10330", info.edittextPostcode.getText().toString());
        // Ticking this box makes the current address the same as the registered one, which the
        // saved currentDistrict confirms.
        info.checkCurrentAddress.setChecked(true);
        info.btnNext.performClick();
        pump();
    }

    private void fillJob(NewKycActivity kyc) {
        KycJobFragment job = fragment(kyc, KycJobFragment.class);
        choose(job.spinnerJob, "Employee");
        // The sub-job spinner is shown only for a job that has sub-jobs.
        assertEquals(View.VISIBLE, job.spinnerSubJobLayout.getVisibility());
        choose(job.spinnerSubJob, "Office worker");
        job.edittextWorkIncome.setText("30000");
        job.editTextWorkName.setText("BeCharger Co.");
        job.btnIncomeSource.performClick();
        pump();
        // The income-source list sits in the latest dialog, and it needs a layout pass before its
        // view holders exist.
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(R.id.list_income_resource);
        layout(sources);
        // Position 3 of the income-source list is the entry whose label is asserted on the next
        // line.
        sources.findViewHolderForAdapterPosition(3).itemView.performClick();
        pump();
        assertEquals("เงินออม", job.incomeSourceText.getText().toString());
        job.edittextAddress.setText("1 ถนนราชดำเนิน");
        choose(job.spinnerProvince, "กรุงเทพมหานคร");
        choose(job.spinnerSubProvince, "เขตพระนคร");
        choose(job.spinnerDistrict, "พระบรมมหาราชวัง");
        // As on the info step, the postcode comes from the chosen sub-district.
        assertEquals("10200", job.edittextPostcode.getText().toString());
        job.btnNext.performClick();
        pump();
    }

    /** Picks the entry of the picture-source list, then answers the gallery with a small PNG. */
    private void pickFromGallery(NewKycActivity kyc, int item) throws IOException {
        androidx.appcompat.app.AlertDialog sources = (androidx.appcompat.app.AlertDialog) driver.dialog();
        assertNotNull("picture source dialog", sources);
        ListView list = sources.getListView();
        // getChildAt(item) is the item's row view; it is null if the list has not laid out its
        // rows, but the click is still dispatched by position.
        list.performItemClick(list.getChildAt(item), item, item);
        pump();
        // getNextStartedActivityForResult removes the request from the shadow's queue; it must be
        // a chooser that wraps an ACTION_PICK intent in EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = writePng("gallery.png", Color.BLUE);
        // The result is matched to the request by the chooser intent, and it carries a file Uri
        // for a 40 by 30 blue PNG in the cache directory.
        shadowOf(kyc).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        pump();
    }

    /** Picks the camera from the picture-source list; the camera stand-in writes the photo file. */
    private void takePhoto(NewKycActivity kyc) throws IOException {
        androidx.appcompat.app.AlertDialog sources = (androidx.appcompat.app.AlertDialog) driver.dialog();
        assertNotNull("picture source dialog", sources);
        ListView list = sources.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        pump();
        // peek reads the request without removing it, so that its intent can later route the
        // picker's result back to the KYC activity.
        ShadowActivity.IntentForResult pickerRequest = shadowOf(kyc).peekNextStartedActivityForResult();
        ImagePickerActivity picker = (ImagePickerActivity) driver.next(3000);
        assertNotNull(picker);
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera (a device) writes its picture into the picker's file.
        drawPng(picker.captureFile, Color.GREEN);
        // After the capture result, the picker must finish with its own result set.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertTrue(picker.isFinishing());
        // The picker's result code and data are handed to the KYC activity as the answer to its
        // original request.
        shadowOf(kyc).receiveResult(pickerRequest.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        pump();
    }

    /** Opens the signature screen, draws a stroke, saves it (upload) and hands it back. */
    private void sign(NewKycActivity kyc) {
        KycConfirmFragment confirm = fragment(kyc, KycConfirmFragment.class);
        confirm.signatureImg.performClick();
        ShadowActivity.IntentForResult request = shadowOf(kyc).peekNextStartedActivityForResult();
        SignatureActivity signature = (SignatureActivity) driver.next(3000);
        assertNotNull(signature);
        pump();
        SignaturePad pad = signature.signaturePad;
        // The pad has zero width when no layout pass has run; a 600 by 300 layout keeps every
        // touch point inside it.
        if (pad.getWidth() == 0) {
            pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            pad.layout(0, 0, 600, 300);
        }
        // The stroke starts at (50, 50), moves ten times in 20 ms steps with x = 50 + 40i and y =
        // 50 + 15i, reaching (450, 200) at 200 ms, and lifts there at 240 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 40, 50 + i * 15, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 450, 200, 0));
        // The activity's signed flag must be set by the stroke; without it, saving does nothing,
        // as the signature test shows.
        assertTrue(signature.signed);
        driver.capture("signature");
        signature.findViewById(R.id.btn_save).performClick();
        pump();
        assertTrue("signature uploaded and handed back", signature.isFinishing());
        // The signature screen's result is forwarded by hand, the same way takePhoto forwards the
        // picker's.
        shadowOf(kyc).receiveResult(request.intent, shadowOf(signature).getResultCode(),
                shadowOf(signature).getResultIntent());
        pump();
    }

    // ---------------------------------------------------------------- helpers

    private void pump() {
        // Each pump gives the driver 600 ms for looper tasks and server replies.
        driver.pump(600);
    }

    private static void advanceClock() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Returns the first fragment of the given type in the fragment manager's list, and fails the
     * test if there is none.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Selects the entry with that label and waits for the list the choice loads. */
    private void choose(Spinner spinner, String label) {
        pump();
        spinner.setSelection(position(spinner, label));
        pump();
    }

    /** The position of the entry with that label; it must be there, below the placeholder. */
    private static int position(Spinner spinner, String label) {
        // The loop keeps the last matching entry; -1 means that the label is missing.
        int index = -1;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) index = i;
        }
        // Requiring an index above 0 rejects both a missing label and the placeholder at position
        // 0.
        assertTrue(label + " in the spinner", index > 0);
        return index;
    }

    /**
     * Gives a RecyclerView a width of 1000 and a height of at most 1800, so that its view holders
     * exist.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    private void assertDialogSays(String message) {
        // The text is read from the driver's current screen together with its dialog, then the
        // dialog is dismissed, so the next check starts without it.
        String text = screenText(driver.current());
        assertTrue(text, text.contains(message));
        Dialog dialog = driver.dialog();
        dialog.dismiss();
        pump();
    }

    /** The visible text of the screen (the driver's current one may be a picker that finished) and its dialog. */
    private String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        Dialog dialog = driver.dialog();
        if (dialog != null) {
            // This marker separates the dialog's text from the screen's, and its absence shows
            // that no dialog is open.
            text.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false for a view inside a hidden parent, so returning here skips the whole
        // hidden subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void clickInDialog(String idName) {
        Dialog dialog = driver.dialog();
        assertNotNull("a dialog for " + idName, dialog);
        // The view id is resolved from its resource name in the app's package at run time.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        dialog.findViewById(id).performClick();
    }

    private void clickText(Dialog dialog, String label) {
        assertNotNull("a dialog with " + label, dialog);
        View view = find(dialog.getWindow().getDecorView(), label);
        assertNotNull(label + " in the dialog", view);
        view.performClick();
        pump();
    }

    private static View find(View view, String label) {
        // This is a depth-first search that returns the first shown TextView whose text equals the
        // label exactly; otherwise it returns null.
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File writePng(String name, int color) throws IOException {
        // The file goes into the app's cache directory, from which the gallery result hands it
        // over as a Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        drawPng(file, color);
        return file;
    }

    private static void drawPng(File file, int color) throws IOException {
        // The picture is a 40 by 30 bitmap filled with one colour; the PNG quality value of 100 is
        // ignored, because PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        // Creating the parent directories first lets this also write into the picker's capture
        // file path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
