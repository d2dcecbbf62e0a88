/*
 * Exercises MainActivity and its home tab end to end under Robolectric: each test logs in through
 * HomeSupport.toMain, then acts on the screen, the RxBus or the app preferences. It checks the
 * stub server's request log and state, the dialogs that are shown and the intents that are
 * started. In several tests the started intents are drained with HomeSupport.nextStarted until it
 * returns null before an action, so that the intent read afterwards is the one that action
 * started. ShadowDialog is reset wherever an earlier dialog would otherwise be picked up.
 */
package com.calmeria.boonterm.becharger.main;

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
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.exifinterface.media.ExifInterface;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.imagepicker.ImagePickerActivity;
import com.calmeria.boonterm.becharger.main.history.HistoryFragment;
import com.calmeria.boonterm.becharger.main.home.HomeFragment;
import com.calmeria.boonterm.becharger.main.home.promotion.NewsDetail;
import com.calmeria.boonterm.becharger.main.location.LocationFragment;
import com.calmeria.boonterm.becharger.main.setting.SettingFragment;
import com.calmeria.boonterm.becharger.main.setting.fingerprint.FingerprintActivity;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.AddmoneyFragment;
import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.GuidelineActivity;
import com.calmeria.boonterm.becharger.service.news.bean.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apistub.HomeState;
import app.bus.RxBus;
import app.core.AppPreferences;
import app.core.ServiceResultHolder;
import app.locale.news.NewsSliderAdapter;
import app.start.Login;
import app.start.ScreenDriver;
import charger.status.ChargerStatus;
import push.notification.PushReceiver;
import session.menu.UserSession;

/**
 * The main screen and its home tab, from the app's start after a login: services online, the five
 * tabs, the fingerprint offer, bus messages, the balance, the news banner, the avatar upload, the
 * first-run guideline and the charger button.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private ScreenDriver driver;

    @Before
    public void setUp() {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-home"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    private MainActivity toMain() {
        MainActivity main = HomeSupport.toMain(driver);
        HomeSupport.advanceClock();
        return main;
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the latest dialog only while it is still showing, so a dismissed dialog counts
        // as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void mainScreenLoadsServicesAndSwitchesTheFiveTabs() {
        MainActivity main = toMain();

        // The services request must be answered, and the holder must keep all three services, with
        // the charger service named "Charger".
        assertTrue(driver.server.state().requestLog().contains("GET /api/services/online -> 200"));
        assertEquals(3, ServiceResultHolder.getInstance().getResponse().getResult().size());
        assertEquals("Charger", ServiceResultHolder.getInstance().getChargerService().getDisplayName());
        ViewGroup nav = main.findViewById(R.id.bottomNavigation);
        // The bottom navigation holds one child per tab, five in all.
        assertEquals(5, nav.getChildCount());
        assertTrue(HomeSupport.content(main) instanceof HomeFragment);

        HomeSupport.tapTab(driver, main, MainActivity.MENU_LOCATION);
        assertTrue(HomeSupport.content(main) instanceof LocationFragment);
        HomeSupport.tapTab(driver, main, MainActivity.MENU_ADDMONEY);
        assertTrue(HomeSupport.content(main) instanceof AddmoneyFragment);
        HomeSupport.tapTab(driver, main, MainActivity.MENU_HISTORY);
        assertTrue(HomeSupport.content(main) instanceof HistoryFragment);
        HomeSupport.tapTab(driver, main, MainActivity.MENU_SETTING);
        assertTrue(HomeSupport.content(main) instanceof SettingFragment);
        HomeSupport.tapTab(driver, main, MainActivity.MENU_HOME);
        assertTrue(HomeSupport.content(main) instanceof HomeFragment);
        driver.capture("main-home");
    }

    @Test
    public void fingerprintOfferShowsOnceAndOpensFingerprintActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // The fingerprint feature and detected hardware are set before the main screen starts;
        // without them no offer appears, as the next test shows.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        MainActivity main = toMain();

        Dialog offer = dialog();
        assertNotNull("the fingerprint offer", offer);
        String text = driver.capture("fingerprint-offer");
        assertTrue(text, text.contains("ตั้งค่า Fingerprint"));
        // The first call drops one started intent and the loop drops the rest, so the intent read
        // after the click comes from the offer's positive button.
        HomeSupport.nextStarted();
        while (HomeSupport.nextStarted() != null) {
            // drops screens started on the way
        }
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.pump(300);
        Intent started = HomeSupport.nextStarted();
        assertEquals(FingerprintActivity.class.getName(), started.getComponent().getClassName());

        // A second main screen makes no offer.
        ShadowDialog.reset();
        driver.launch(MainActivity.class, new Intent());
        driver.pump(500);
        assertNull(dialog());
    }

    @Test
    public void noFingerprintHardwareNoOffer() {
        toMain();
        Dialog d = dialog();
        // The test passes when no dialog is showing, or when the dialog that is showing does not
        // mention the fingerprint setting.
        assertTrue(d == null || !driver.capture("no-offer").contains("Fingerprint"));
    }

    @Test
    public void busMessageShowsADialogWhileUpButNotOnTheHistoryTab() {
        MainActivity main = toMain();
        // The reset clears dialogs left over from the login, so the dialog checked after posting
        // comes from the bus message.
        ShadowDialog.reset();

        RxBus.getInstance().post(new PushReceiver.PushMessage("Hello", "Your charge is done"));
        driver.pump(300);
        assertNotNull(dialog());
        assertTrue(driver.capture("bus-message").contains("Your charge is done"));
        dialog().dismiss();

        // On the history tab only the tab's own dialog shows.
        HomeSupport.tapTab(driver, main, MainActivity.MENU_HISTORY);
        // The reset before posting makes the count start at zero, so exactly one dialog must be
        // shown after the message.
        ShadowDialog.reset();
        RxBus.getInstance().post(new PushReceiver.PushMessage("Hello", "Second"));
        driver.pump(300);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeTabShowsBalanceAndRefreshReloadsIt() {
        MainActivity main = toMain();
        HomeFragment home = (HomeFragment) HomeSupport.content(main);
        String text = driver.capture("home");
        String balance = home.txtBalance.getText().toString();
        // The balance label must contain the session wallet's formatted amount.
        assertTrue(text, balance.contains(UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()));

        // A refresh must cause exactly one more member-info request: waiting for it and then
        // comparing the count rules out a second one.
        long before = driver.count("GET /api/member/info");
        home.onRefresh();
        driver.awaitLogged("GET /api/member/info", before + 1, 8000);
        assertEquals(before + 1, driver.count("GET /api/member/info"));
    }

    @Test
    public void newsBannerDropsWeatherAndScaleAndOpensTheTappedItem() {
        MainActivity main = toMain();
        HomeFragment home = (HomeFragment) HomeSupport.content(main);
        assertTrue(driver.server.state().requestLog().contains("GET /api/news/newFeed?appName=BeCharger -> 200"));
        // The pages' pictures, which the feed names under /files/, are served.
        driver.awaitLogged("GET /files/news-1.png -> 200", 1, 8000);
        assertTrue(driver.server.state().requestLog().toString(), driver.logged("GET /files/news-1.png -> 200"));
        ImageView picture = home.banner.findViewById(R.id.image_banner);
        assertTrue(String.valueOf(picture.getDrawable()), picture.getDrawable() instanceof BitmapDrawable);

        List<NewsModel> news = NewsSliderAdapter.getNewsList();
        // The adapter must hold three items, and no kept item may be of type WEATHER or
        // WEIGHTSCALE, compared without regard to case.
        assertEquals(3, home.bannerAdapter.getCount());
        for (NewsModel item : news) {
            assertFalse(item.getType().equalsIgnoreCase("WEATHER") || item.getType().equalsIgnoreCase("WEIGHTSCALE"));
        }
        while (HomeSupport.nextStarted() != null) {
            // drops screens started on the way
        }

        // The banner's second page, tapped.
        NewsSliderAdapter.NewsViewHolder holder = home.bannerAdapter.onCreateViewHolder(home.banner);
        home.bannerAdapter.onBindViewHolder(holder, 1);
        holder.rootView.performClick();
        Activity detail = driver.next(2000);
        assertTrue(detail instanceof NewsDetail);
        String text = driver.capture("news-detail");
        assertTrue(text, text.contains("Half price on Sunday"));
        assertTrue(text, text.contains("Charge at half price every Sunday in December."));
    }

    @Test
    public void avatarPickedIsUploadedAndShown() throws Exception {
        MainActivity main = toMain();
        HomeFragment home = (HomeFragment) HomeSupport.content(main);
        while (HomeSupport.nextStarted() != null) {
            // drops screens started on the way
        }

        home.imgProfile.performClick();
        driver.pump(500);
        AlertDialog options = (AlertDialog) dialog();
        assertNotNull("camera or gallery", options);
        // Entry 1 of the options list must open ImagePickerActivity with image_picker_option set
        // to 1.
        options.getListView().performItemClick(null, 1, 1);
        driver.pump(300);
        Intent pick = HomeSupport.nextStarted();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("image_picker_option", -1));

        // The picker answers with a picture file.
        File picture = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer carries a Uri to an 8 by 8 PNG under EXTRA_PATH, and it is matched
        // to the main screen's request by the pick intent.
        Intent result = new Intent().putExtra(ImagePickerActivity.EXTRA_PATH, Uri.fromFile(picture));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        // The longer pump of 1500 ms leaves time for the upload request and its reply.
        driver.pump(1500);

        assertTrue(driver.server.state().requestLog().contains("POST /api/member/avatar -> 200"));
        // The avatar is stored under the first member's id, and it arrives as "temp.jpg" whatever
        // the picked file was called.
        HomeState.Avatar avatar = driver.server.state().area(HomeState.class).avatars.get(driver.server.state().members().get(0).id);
        assertNotNull(avatar);
        assertEquals("temp.jpg", avatar.fileName);
        assertTrue(avatar.size > 0);
        // After the upload, the session user's file URL must equal the URL the server stored for
        // the avatar.
        assertEquals(avatar.fileUrl, UserSession.getInstance().getUser().getFileUrl());
        assertNotNull(home.imgProfile.getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraAvatarIsTurnedUprightBeforeTheSquareCrop() throws Exception {
        MainActivity main = toMain();
        HomeFragment home = (HomeFragment) HomeSupport.content(main);
        while (HomeSupport.nextStarted() != null) {
            // drops screens started on the way
        }
        home.imgProfile.performClick();
        driver.pump(500);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        ImagePickerActivity picker = (ImagePickerActivity) driver.next(3000);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;

        // The camera stores a portrait photo on its side, red left and blue right, with EXIF
        // "rotate 90 clockwise": upright, red is on top.
        Bitmap photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(40, 0, 80, 40, blue);
        try (FileOutputStream out = new FileOutputStream(picker.captureFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(picker.captureFile.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, new Intent());

        Uri saved = shadowOf(picker).getResultIntent().getParcelableExtra(ImagePickerActivity.EXTRA_PATH);
        Bitmap avatar = BitmapFactory.decodeFile(saved.getPath());
        // The samples are taken at (3/4 width, 1/4 height) and (1/4 width, 3/4 height). An
        // unturned centre crop of the 80 by 40 photo would show blue on the right, so red at the
        // top right proves the turn happened before the crop; the thresholds of 200 and 60 allow
        // for JPEG colour error.
        int topRight = avatar.getPixel(avatar.getWidth() * 3 / 4, avatar.getHeight() / 4);
        int bottomLeft = avatar.getPixel(avatar.getWidth() / 4, avatar.getHeight() * 3 / 4);
        assertTrue(Integer.toHexString(topRight), Color.red(topRight) > 200 && Color.blue(topRight) < 60);
        assertTrue(Integer.toHexString(bottomLeft), Color.blue(bottomLeft) > 200 && Color.red(bottomLeft) < 60);
    }

    @Test
    public void guidelineOpensOnTheFirstRunOnly() {
        // A first run: the preferences (kept by the process across tests) say it has not opened yet.
        AppPreferences.getInstance().setFirstOpen(false);
        toMain();
        // The guideline's start intent is taken from Login rather than from the started-intent
        // queue, and the guideline is then launched with it.
        Intent guide = Login.guidelineStart;
        assertEquals(GuidelineActivity.class.getName(), guide.getComponent().getClassName());
        driver.launch(GuidelineActivity.class, guide);
        driver.capture("guideline");
        // Opening the guideline must set the first-open flag, so the next main screen opens no
        // guideline.
        assertTrue(AppPreferences.getInstance().isFirstOpen());

        // The next run's main screen opens no guideline.
        driver.launch(MainActivity.class, new Intent());
        driver.pump(500);
        // Every intent started by the relaunched main screen is drained, and none may target
        // GuidelineActivity.
        for (Intent i = HomeSupport.nextStarted(); i != null; i = HomeSupport.nextStarted()) {
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(GuidelineActivity.class.getName()));
        }
    }

    @Test
    public void chargerButtonAsksTheStatusThenOpensTheChargerScreen() {
        MainActivity main = toMain();
        HomeFragment home = (HomeFragment) HomeSupport.content(main);
        // No session: the home tab does not open the charger screen on its own.
        for (Intent i = HomeSupport.nextStarted(); i != null; i = HomeSupport.nextStarted()) {
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(ChargerActivity.class.getName()));
        }
        long before = driver.count(Login.CHARGER_STATUS);

        home.btnCharger.performClick();
        driver.awaitLogged(Login.CHARGER_STATUS, before + 1, 8000);
        // The button must cause exactly one charger-status request, and only after that may the
        // charger screen open.
        assertEquals(before + 1, driver.count(Login.CHARGER_STATUS));
        Intent opened = HomeSupport.nextStarted();
        assertEquals(ChargerActivity.class.getName(), opened.getComponent().getClassName());
        // The charger screen receives ChargerStatus.SCAN as its "ChargerStatus" extra.
        assertEquals(ChargerStatus.SCAN, opened.getExtras().get("ChargerStatus"));
    }
}
