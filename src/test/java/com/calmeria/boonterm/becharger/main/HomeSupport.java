package com.calmeria.boonterm.becharger.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calmeria.boonterm.becharger.SplashScreenActivity;
import com.calmeria.boonterm.becharger.R;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import app.api.JobHolder;
import app.start.ScreenDriver;
import lifecycle.AppVisibility;

/**
 * Shared steps of the home and location job tests: a fresh app state, the way from the splash to
 * the main screen, a tab tap and the clock the debounced clicks need.
 */
final class HomeSupport {
    private HomeSupport() {
    }

    /** Clears what earlier tests left in the app's process-wide holders. */
    static void freshApp() {
        Application application = RuntimeEnvironment.getApplication();
        // The splash asks for these; the location tests revoke location after the login.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JobHolder.instance = null;
        session.menu.UserSession.instance = null;
        app.message.inbox.MessageManager.instance = null;
        // AppVisibility registers once per process; under Robolectric each test has its own
        // application, so the counter is registered again with this one.
        try {
            Field registered = AppVisibility.class.getDeclaredField("registered");
            registered.setAccessible(true);
            registered.setBoolean(null, false);
            Field instance = AppVisibility.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            Field started = AppVisibility.class.getDeclaredField("startedActivities");
            started.setAccessible(true);
            started.setInt(instance.get(null), 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppVisibility.init(application);
    }

    /** Debounced clicks are ignored in the first second of uptime. */
    static void advanceClock() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** From the splash through the login to the main screen (app.start.Login, by the auth helper). */
    static MainActivity toMain(ScreenDriver driver) {
        Activity main;
        // -Dhome.direct=true: a session set up directly, to work on the tabs while the login is mended.
        if (Boolean.getBoolean("home.direct")) {
            main = directSession(driver);
            driver.pump(1500);
            return (MainActivity) main;
        }
        try {
            main = (Activity) Class.forName("app.start.Login").getMethod("toMain", ScreenDriver.class).invoke(null, driver);
        } catch (ClassNotFoundException e) {
            main = directSession(driver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
        driver.pump(1500);
        return (MainActivity) main;
    }

    /** Until app.start.Login exists: the seeded member's session set up as the login would. */
    private static Activity directSession(ScreenDriver driver) {
        apistub.State state = driver.server.state();
        apistub.State.Member member = state.members().get(0);
        String[] opened = state.openSession(member);
        JobHolder.getInstance().setCode(opened[0]);
        JobHolder.getInstance().setStatus(opened[1]);
        app.kyc.model.UserProfileResponse profile = new com.google.gson.Gson().fromJson(
                "{\"success\":true,\"result\":{\"firstName\":\"" + member.firstName + "\",\"mobilePhoneNo\":\""
                        + member.mobile + "\",\"wallet\":{\"balanceAmount\":" + member.walletBalance + ",\"balanceAmountStr\":\"" + member.walletBalance + "\"}}}",
                app.kyc.model.UserProfileResponse.class);
        session.menu.UserSession.getInstance().setUserResponse(profile);
        return driver.launch(MainActivity.class, new Intent());
    }

    /** Taps the bottom navigation's cell of the given menu id, then lets the tab come up. */
    static void tapTab(ScreenDriver driver, Activity main, int menuId) {
        MeowBottomNavigation nav = main.findViewById(R.id.bottomNavigation);
        View cell = nav.findViewWithTag(menuId);
        cell.performClick();
        driver.pump(800);
    }

    /** The fragment in MainActivity's content. */
    static androidx.fragment.app.Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Intent of the next activity the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static int countTabs(ViewGroup nav) {
        return nav.getChildCount();
    }
}
