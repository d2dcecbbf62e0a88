package app.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.SplashScreenActivity;
import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.calmeria.boonterm.becharger.login.OtpActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import apistub.AuthState;
import app.api.JobHolder;
import lifecycle.AppVisibility;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: brings the app from its start to the main screen as the seeded member (0812345678,
 * password 123456) through the real screens: splash -> LoginActivity (number and password) -> OtpActivity
 * (the OTP the stand-in sent) -> MainActivity. A job test calls freshApp() first.
 */
public final class Login {
    public static final String MOBILE = "0812345678";
    public static final String PASSWORD = "123456";
    /** The home tab's charger-status query, logged by the stand-in. */
    public static final String CHARGER_STATUS = "GET /api/wallet/charger/status";
    /** The guideline's start made by the main screen on a first run during the last toMain, or null. */
    public static Intent guidelineStart;

    private Login() {
    }

    /**
     * Grants the permissions the screens ask for (as the start command does) and clears what earlier tests
     * left in the app's process-wide holders.
     */
    public static void freshApp() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        JobHolder.instance = null;
        session.menu.UserSession.instance = null;
        app.message.inbox.MessageManager.instance = null;
        ShadowDialog.reset();
        // Glide's image caches live in the process; a fresh app has none, so its pictures are fetched.
        com.bumptech.glide.Glide.tearDown();
        try {
            // What Picasso's start-up provider does on a device: it hands Picasso the context.
            com.squareup.picasso.Picasso.setSingletonInstance(
                    new com.squareup.picasso.Picasso.Builder(application).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this process
        }
        // AppVisibility registers once per process; each Robolectric test has its own application.
        try {
            Field registered = AppVisibility.class.getDeclaredField("registered");
            registered.setAccessible(true);
            registered.setBoolean(null, false);
            Field instance = AppVisibility.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            Field started = AppVisibility.class.getDeclaredField("resumedActivities");
            started.setAccessible(true);
            started.setInt(instance.get(null), 0);
            // ButterKnife's click debounce lifts on the next main-looper turn; a test that ended first leaves it down.
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            // FileProvider keeps its roots per process; each test's storage folders are new.
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppVisibility.init(application);
    }

    /** Splash to the main screen as the seeded member; returns the main screen. */
    public static Activity toMain(ScreenDriver driver) {
        Activity login = toLogin(driver);
        Activity otp = submitPassword(driver, login, MOBILE, PASSWORD);
        if (!(otp instanceof OtpActivity)) {
            throw new IllegalStateException("no OTP screen after the password: " + otp + "\n" + driver.server.state().requestLog());
        }
        long chargerQueries = driver.count(CHARGER_STATUS);
        Activity main = submitOtp(driver, otp, lastOtp(driver, MOBILE));
        if (main == null || !main.getClass().getSimpleName().equals("MainActivity")) {
            throw new IllegalStateException("no main screen after the OTP: " + main + "\n" + driver.server.state().requestLog());
        }
        // The home tab asks for the charger status; its answer needs the tab still attached.
        driver.awaitLogged(CHARGER_STATUS, chargerQueries + 1, 8000);
        // A first run's home tab starts the guideline: taken off the queue and kept in guidelineStart,
        // so the next screen a test waits for (driver.next) is its own.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        guidelineStart = started != null && started.getComponent() != null
                && started.getComponent().getClassName().endsWith(".GuidelineActivity")
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
        return main;
    }

    /** Launches the splash and returns the login screen it opens. */
    public static Activity toLogin(ScreenDriver driver) {
        driver.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity login = driver.next(15000);
        if (!(login instanceof LoginActivity)) {
            throw new IllegalStateException("the splash did not open the login screen: " + login);
        }
        return login;
    }

    /** Types the number and password, presses login; returns the next screen (null when none opens). */
    public static Activity submitPassword(ScreenDriver driver, Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.inputUsername)).setText(mobile);
        ((EditText) login.findViewById(R.id.inputPassword)).setText(password);
        pastDebounce();
        login.findViewById(R.id.btnLogin).performClick();
        return driver.next(8000);
    }

    /** Types the OTP and presses next; returns the next screen (null when none opens). */
    public static Activity submitOtp(ScreenDriver driver, Activity otpScreen, String otp) {
        ((EditText) otpScreen.findViewById(R.id.inputOtp)).setText(otp);
        pastDebounce();
        otpScreen.findViewById(R.id.btn_next).performClick();
        return driver.next(8000);
    }

    /** The code in the last SMS the stand-in sent to the number. */
    public static String lastOtp(ScreenDriver driver, String mobile) {
        AuthState.Otp otp = driver.server.state().area(AuthState.class).lastOtp(mobile);
        return otp == null ? null : otp.code;
    }

    /** Moves the clock past DebouncedClickListener's first second. */
    public static void pastDebounce() {
        if (SystemClock.uptimeMillis() < 2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
