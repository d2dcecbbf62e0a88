/*
 * Drives the settings screen from the app's start through a ScreenDriver that talks to a test
 * server, covering the profile page, switching fingerprint login on and off, the fingerprint
 * refusals, logout and the avatar upload. Each test calls Login.freshApp(), builds its own driver
 * writing captures under target/screens-setting-account, and closes it afterwards, so no driver is
 * shared between tests. Assertions read both the app side (activities, views, PrefsHelper values,
 * UserSession) and the server side (its state areas and request log), so a passing test shows both
 * ends agreed. Rows are tapped by their position in the settings list, so reordering that list
 * breaks these tests.
 */
package com.calmeria.boonterm.becharger.main.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.setting.fingerprint.FingerprintActivity;
import com.calmeria.boonterm.becharger.main.setting.profile.ProfileActivity;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apistub.AuthState;
import apistub.State;
import app.charger.mobile.client.prefs.PrefsHelper;
import app.start.Login;
import app.start.ScreenDriver;

/** Settings rows 0, 2 and 10 from the app's start: profile, fingerprint on and off, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountJobsTest {
    /**
     * Created anew for each test in setUp; its server field gives the tests the test server's
     * state and request log.
     */
    private ScreenDriver driver;

    @Before
    public void setUp() {
        // Runs before the driver is created, so the driver starts against the state freshApp sets
        // up.
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-setting-account"));
    }

    @After
    public void tearDown() {
        // Closing in @After runs even when an assertion fails, so a failed test does not leave its
        // driver open.
        driver.close();
    }

    /**
     * The first member the test server knows; the tests treat it as the logged-in user and compare
     * its id, name and mobile with what the app shows and stores.
     */
    private State.Member member() {
        return driver.server.state().members().get(0);
    }

    private void confirm() {
        SettingSupport.confirm(driver);
    }

    @Test
    public void profileShowsTheMembersData() {
        // A member who saved the KYC data ("success"); one who did not is sent to the KYC steps.
        com.google.gson.JsonObject kyc = new com.google.gson.JsonObject();
        kyc.addProperty("firstName", member().firstName);
        // Stored under the member's id before navigating, so the status the app fetches already
        // reports the data as saved.
        driver.server.state().area(apistub.KycState.class).save(member().id, kyc);
        MainActivity main = SettingSupport.toSettings(driver);
        SettingSupport.tapRow(driver, main, 0);
        // The activity the tap opened, as returned by driver.next; putting it in the assertion
        // message names the wrong screen if another one opened.
        Activity screen = driver.next(3000);
        assertTrue(String.valueOf(screen), screen instanceof ProfileActivity);
        driver.pump(1500);
        // capture names the snapshot and returns the screen's text, which must contain the
        // member's first name.
        String text = driver.capture("profile");
        assertTrue(text, text.contains(member().firstName));
        // The prefix match counts entries whatever their query or status suffix, so this only
        // requires that the status endpoint was called at least twice.
        assertTrue(driver.server.state().requestLog().stream().filter(l -> l.startsWith("GET /api/member/checkStatusInfo")).count() >= 2);
    }

    @Test
    public void fingerprintOnWithPinThenOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Fingerprint setup needs three shadow settings: the system feature, detected hardware and
        // one enrolled fingerprint; the next two lines set the latter two on the same
        // FingerprintManager shadow.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class))).setDefaultFingerprints(1);
        MainActivity main = SettingSupport.toSettings(driver);
        SettingSupport.tapRow(driver, main, 2);
        Activity screen = driver.next(3000);
        assertTrue(String.valueOf(screen), screen instanceof FingerprintActivity);
        FingerprintActivity fp = (FingerprintActivity) screen;

        // With hardware present and a finger enrolled, the first tap hides the fingerprint button
        // and moves on to the PIN entry, as the GONE check proves.
        fp.btnFingerprint.performClick();
        assertEquals(View.GONE, fp.btnFingerprint.getVisibility());
        fp.edittextPin.setText("123456");
        fp.btnConfirm.performClick();
        driver.pump(1500);
        // The server keys the biometric token by member id; the app must keep that same token
        // under TOKEN and set ONFINGERPRINT.
        String token = driver.server.state().area(AuthState.class).biometricTokens.get(member().id);
        assertNotNull(token);
        assertEquals(token, PrefsHelper.getString(fp, "TOKEN"));
        assertTrue(PrefsHelper.getBoolean(fp, "ONFINGERPRINT"));
        driver.capture("fingerprint-on");
        // Confirming the success dialog finishes FingerprintActivity and returns to MainActivity,
        // so the row can be tapped again.
        confirm();
        assertTrue(fp.isFinishing());

        // Again from the menu: now it switches off.
        SettingSupport.tapRow(driver, main, 2);
        FingerprintActivity again = (FingerprintActivity) driver.next(3000);
        // ONFINGERPRINT is now true, so a single tap turns it off with no PIN step.
        again.btnFingerprint.performClick();
        assertFalse(PrefsHelper.getBoolean(again, "ONFINGERPRINT"));
    }

    @Test
    public void fingerprintWrongPinAndNoEnrolledFinger() {
        Context app = RuntimeEnvironment.getApplication();
        // setDefaultFingerprints is not called here, so the first tap meets zero enrolled fingers.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        MainActivity main = SettingSupport.toSettings(driver);
        SettingSupport.tapRow(driver, main, 2);
        FingerprintActivity fp = (FingerprintActivity) driver.next(3000);

        // No enrolled finger: the offer of the system settings.
        fp.btnFingerprint.performClick();
        // The pause lets the offer dialog appear; confirming it must start the system settings
        // screen, which nextStarted then returns.
        driver.pump(300);
        confirm();
        Intent settings = SettingSupport.nextStarted();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());

        // Enrolled, wrong PIN: the server refuses, nothing is stored.
        ((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class))).setDefaultFingerprints(1);
        // Enrolling one finger on the same shadow makes the same button lead to the PIN entry
        // instead.
        fp.btnFingerprint.performClick();
        // 999999 is not the member's PIN, so the server refuses and neither side keeps a token or
        // the flag.
        fp.edittextPin.setText("999999");
        fp.btnConfirm.performClick();
        driver.pump(1500);
        assertNull(driver.server.state().area(AuthState.class).biometricTokens.get(member().id));
        assertFalse(PrefsHelper.getBoolean(fp, "ONFINGERPRINT"));
    }

    @Test
    public void logoutClosesTheSessionAndOpensLogin() {
        MainActivity main = SettingSupport.toSettings(driver);
        // Row 10 is logout; it asks for confirmation before calling the server.
        SettingSupport.tapRow(driver, main, 10);
        confirm();
        // The log entry carries the status, so this proves the server answered 200, not only that
        // the call was made.
        assertTrue(driver.server.state().requestLog().contains("GET /api/member/logout -> 200"));
        Activity login = driver.next(3000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // MainActivity must be finishing, so Back from the login screen cannot return to it.
        assertTrue(main.isFinishing());
        // The closed session is refused afterwards.
        assertTrue(session.menu.UserSession.getInstance().getUser() == null
                || session.menu.UserSession.getInstance().getUser().getMobilePhoneNo() == null);
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        MainActivity main = SettingSupport.toSettings(driver);
        SettingFragment settings = SettingSupport.settings(main);
        // Clears earlier started intents first, so the nextStarted read below sees the intent the
        // gallery choice fires.
        SettingSupport.dropStarted();
        settings.imgProfile.performClick();
        driver.pump(800);
        Dialog options = SettingSupport.dialog();
        // Position 1 in this list is the gallery choice, which the next line clicks.
        assertTrue("camera or gallery: " + options, options instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) options).getListView().performItemClick(null, 1, 1);
        driver.pump(300);
        Intent pick = SettingSupport.nextStarted();
        assertNotNull(pick);

        // The gallery answers with a picture file.
        java.io.File picture = new java.io.File(main.getCacheDir(), "picked.jpg");
        // An 8x8 ARGB bitmap compressed as JPEG at quality 90 gives a real, decodable image file
        // for the app to read through a file Uri.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the picture's Uri for the gallery intent started earlier, as if
        // the user had picked it; passing that same intent lets the result reach its request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        driver.pump(3000);

        assertTrue(driver.server.state().requestLog().toString(), driver.server.state().requestLog().contains("POST /api/member/avatar -> 200"));
        assertTrue(driver.server.state().requestLog().contains("GET /api/member/avatar -> 200"));
        // The server keeps the uploaded avatar under the member's id, with its bytes and the
        // fileUrl that the app's session must now hold.
        apistub.HomeState.Avatar avatar = driver.server.state().area(apistub.HomeState.class).avatars.get(member().id);
        assertNotNull(avatar);
        assertEquals(avatar.fileUrl, session.menu.UserSession.getInstance().getUser().getFileUrl());
        assertNotNull(settings.imgProfile.getDrawable());
        // The stand-in kept the picture as the app sent it, and the tab, reopened, loads it from there.
        File sent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                main.getString(R.string.app_name) + "/temp.jpg");
        // The app writes the picture it uploads to Pictures/<app name>/temp.jpg in external
        // storage; equal bytes show the server received exactly that file.
        assertArrayEquals(Files.readAllBytes(sent.toPath()), avatar.bytes);
        MeowBottomNavigation nav = main.findViewById(R.id.bottomNavigation);
        // Switching to history and back to settings rebuilds the settings tab, which must fetch
        // the avatar image from its fileUrl.
        nav.findViewWithTag(MainActivity.MENU_HISTORY).performClick();
        driver.pump(800);
        nav.findViewWithTag(MainActivity.MENU_SETTING).performClick();
        // With member id 7 this reads GET /files/avatar/7/1/temp.jpg -> 200.
        String served = "GET /files/avatar/" + member().id + "/1/temp.jpg -> 200";
        // Waits for at least one such log entry with an 8000 limit, since the tab loads the image
        // after it opens.
        driver.awaitLogged(served, 1, 8000);
        assertTrue(driver.server.state().requestLog().toString(), driver.logged(served));
        // A BitmapDrawable shows a decoded bitmap was set on the profile image.
        assertTrue(SettingSupport.settings(main).imgProfile.getDrawable() instanceof BitmapDrawable);
    }
}
