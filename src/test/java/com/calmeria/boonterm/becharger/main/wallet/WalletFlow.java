package com.calmeria.boonterm.becharger.main.wallet;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import java.time.Duration;

import apistub.State;
import apistub.WalletState;
import app.start.Login;
import app.start.ScreenDriver;

/**
 * Steps the wallet, charger and history job tests share: the app from its start to the main screen,
 * tab switches, taps on list rows and the PIN pad, and the stand-in's state.
 */
final class WalletFlow {
    private WalletFlow() {
    }

    static final String MOBILE = "0812345678";
    static final String PIN = "123456";

    /** Splash -> login with the seeded member -> main screen, through the real screens. */
    static Activity toMain(ScreenDriver driver) {
        Login.freshApp();
        Activity main = Login.toMain(driver);
        assertNotNull("main screen", main);
        settle(driver);
        return main;
    }

    static State.Member member(ScreenDriver driver) {
        return driver.server.state().memberByMobile(MOBILE);
    }

    static WalletState wallet(ScreenDriver driver) {
        return driver.server.state().area(WalletState.class);
    }

    /** Lets queued work and the API's answers run, and the debounce window pass. */
    static void settle(ScreenDriver driver) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.pump(800);
        layout(driver.current());
    }

    /** Picks a bottom-navigation tab (MainActivity's MENU_* ids) the way a tap would. */
    static void tab(ScreenDriver driver, int id) {
        MeowBottomNavigation nav = driver.current().findViewById(R.id.bottomNavigation);
        nav.show(id);
        settle(driver);
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps row `position` of the RecyclerView with this id. */
    static void tapRow(ScreenDriver driver, int listId, int position) {
        layout(driver.current());
        RecyclerView list = driver.current().findViewById(listId);
        assertNotNull("list", list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        holder.itemView.performClick();
        settle(driver);
    }

    static void click(ScreenDriver driver, int id) {
        layout(driver.current());
        View v = driver.current().findViewById(id);
        assertNotNull("view " + id, v);
        tap(v);
        settle(driver);
    }

    /** Taps the view, or the part of it that listens (a ButtonOrange's label). */
    static boolean tap(View v) {
        if (v.hasOnClickListeners()) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Enters a PIN on the visible PIN pad (VerifyFragmentViewController). */
    static void enterPin(ScreenDriver driver, String pin) {
        typePin(driver, pin);
        // the sixth digit submits by itself
        settle(driver);
        driver.pump(1500);
    }

    /** Types the PIN's digits; the sixth sends the request, whose reply is not awaited. */
    static void typePin(ScreenDriver driver, String pin) {
        int[] digits = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
                R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        layout(driver.current());
        for (char c : pin.toCharArray()) {
            View key = driver.current().findViewById(digits[c - '0']);
            assertNotNull("PIN key " + c, key);
            shadowOf(Looper.getMainLooper()).idle();
            key.performClick();
        }
    }

    /** Text of the dialog in front, or "". Closing it with its confirm button when asked. */
    static String dialogText(ScreenDriver driver) {
        Dialog d = driver.dialog();
        if (d == null || d.getWindow() == null) return "";
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void dismissDialog(ScreenDriver driver) {
        Dialog d = driver.dialog();
        if (d != null) {
            d.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Presses the dialog button whose text is this. */
    static void pressDialogButton(ScreenDriver driver, String text) {
        Dialog d = driver.dialog();
        assertNotNull("dialog", d);
        View b = find(d.getWindow().getDecorView(), text);
        assertNotNull("button " + text, b);
        b.performClick();
        settle(driver);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
