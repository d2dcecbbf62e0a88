package com.calmeria.boonterm.becharger.main.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.start.Login;
import app.start.ScreenDriver;

/**
 * Shared steps of the settings job tests: a fresh app state, the way from the splash (Login.toMain)
 * to the settings tab, a menu row tap, PIN pad typing and reading fragments and dialogs.
 */
final class SettingSupport {
    private SettingSupport() {
    }

    /** Splash -> login -> main screen -> the settings tab with its menu built. */
    static MainActivity toSettings(ScreenDriver driver) {
        MainActivity main = (MainActivity) Login.toMain(driver);
        driver.pump(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dropStarted();
        dismissDialogs();
        MeowBottomNavigation nav = main.findViewById(R.id.bottomNavigation);
        nav.findViewWithTag(MainActivity.MENU_SETTING).performClick();
        driver.pump(1500);
        return main;
    }

    /** The settings tab's fragment. */
    static SettingFragment settings(MainActivity main) {
        return (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Taps the settings menu row at this position (the keys "0" to "11"). */
    static void tapRow(ScreenDriver driver, MainActivity main, int position) {
        RecyclerView list = settings(main).list;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        driver.pump(300);
    }

    /** Intent of the next activity the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void dropStarted() {
        while (nextStarted() != null) {
            // drops screens started on the way (the first-run guideline)
        }
    }

    static void dismissDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
    }

    /** Presses the positive button of the alert in front (DialogUtils shows framework or AppCompat alerts). */
    static void confirm(ScreenDriver driver) {
        driver.pump(300);
        Dialog d = dialog();
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            throw new AssertionError("no alert in front: " + d);
        }
        driver.pump(1500);
    }

    /** Moves the clock past the debounced buttons' interval. */
    static void pastDebounce() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The dialog in front, if one is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every TextView text under a view, one a line. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** All fragments under an activity, depth first, children after their parent. */
    static List<Fragment> fragments(FragmentActivity activity) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) add(f, out);
        return out;
    }

    private static void add(Fragment f, List<Fragment> out) {
        out.add(f);
        for (Fragment c : f.getChildFragmentManager().getFragments()) add(c, out);
    }

    /** The last fragment of this type under the activity (the newest step), or null. */
    static <T extends Fragment> T last(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : fragments(activity)) {
            if (type.isInstance(f) && f.isAdded()) found = type.cast(f);
        }
        return found;
    }

    /** Presses the PIN pad's digit keys of the newest PIN step (the sixth submits). */
    static void typePin(ScreenDriver driver, FragmentActivity activity, String pin) {
        pressPin(activity, pin);
        driver.pump(1500);
    }

    /** Presses the digits on the last PIN pad; the sixth sends the request, whose reply is not awaited. */
    static void pressPin(FragmentActivity activity, String pin) {
        VerifyFragmentViewController pad = last(activity, VerifyFragmentViewController.class);
        for (char c : pin.toCharArray()) {
            pad.list_button.get(c - '0').performClick();
        }
    }
}
