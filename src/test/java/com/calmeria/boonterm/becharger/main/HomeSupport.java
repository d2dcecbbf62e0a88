/*
 * Static steps shared by the home and push job tests: reaching MainActivity through Login and a
 * ScreenDriver, tapping bottom navigation cells, reading the content fragment and draining the
 * started-activity queue. Callers reach the main screen first and advance the clock before any
 * debounced click.
 */
package com.calmeria.boonterm.becharger.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calmeria.boonterm.becharger.R;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.start.Login;
import app.start.ScreenDriver;

/**
 * Shared steps of the home and location job tests: a fresh app state, the way from the splash to
 * the main screen, a tab tap and the clock the debounced clicks need.
 */
final class HomeSupport {
    private HomeSupport() {
    }

    /** Debounced clicks are ignored in the first second of uptime. */
    static void advanceClock() {
        // Idles the main looper for two seconds of simulated time, moving uptime past the
        // one-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** From the splash through the login to the main screen. */
    static MainActivity toMain(ScreenDriver driver) {
        // The cast expects Login.toMain to end on MainActivity; the 1500 ms pump gives the main
        // screen's start-up time to settle.
        Activity main = Login.toMain(driver);
        driver.pump(1500);
        return (MainActivity) main;
    }

    /** Taps the bottom navigation's cell of the given menu id, then lets the tab come up. */
    static void tapTab(ScreenDriver driver, Activity main, int menuId) {
        MeowBottomNavigation nav = main.findViewById(R.id.bottomNavigation);
        // Cells carry their menu id as tag; an id with no cell gives null, and the click then
        // throws.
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
        // Each call removes and returns one intent from the application's queue, so callers loop
        // until null to drain it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static int countTabs(ViewGroup nav) {
        return nav.getChildCount();
    }
}
