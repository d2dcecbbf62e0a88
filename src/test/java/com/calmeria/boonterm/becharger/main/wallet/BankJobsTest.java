/*
 * Robolectric tests that drive the real wallet screens against the test server in driver.server:
 * linking a bank through the web view dialog, removing a linked account, and paying for charging
 * from a bank account. Robolectric's WebView loads nothing, so the tests read the address or HTML
 * the dialog's WebView was given, fetch the page over HTTP themselves, pull the form out with a
 * regex and send it as a GET. They then check the server's WalletState, its request log, and the
 * text captured from the screen. Each test opens its own ScreenDriver writing under
 * target/screens, and try-with-resources closes it; WalletFlow, ChargingJobsTest and Login supply
 * navigation and waits.
 */
package com.calmeria.boonterm.becharger.main.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.deletebankaccount.DeleteBankAccountActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerActivity;
import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apistub.AuthState;
import apistub.WalletState;
import app.start.Login;
import app.start.ScreenDriver;

/**
 * Link a bank (the stand-in's bank pages in the web view dialog),
 * remove a linked account, and pay for charging from a bank account, through the real screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankJobsTest {

    /** The web view dialog showing now, searched through the screen's fragments. */
    static WebviewDialogFragmentViewController webDialog(FragmentManager fm) {
        // Checks each fragment before its children and returns the first added
        // WebviewDialogFragmentViewController it finds, or null when none is added anywhere under
        // this manager.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WebviewDialogFragmentViewController && f.isAdded()) return (WebviewDialogFragmentViewController) f;
            // The recursion also finds dialogs shown from a fragment's child manager, not only
            // from the activity's own manager.
            WebviewDialogFragmentViewController inner = webDialog(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    static WebviewDialogFragmentViewController webDialog(ScreenDriver driver) {
        // driver.current() must be a FragmentActivity; the assert turns a missing dialog into a
        // named failure rather than a NullPointerException later on.
        WebviewDialogFragmentViewController d = webDialog(((FragmentActivity) driver.current()).getSupportFragmentManager());
        assertNotNull("web view dialog", d);
        return d;
    }

    /** Closes the web view dialog with its close button. */
    static void close(ScreenDriver driver, WebviewDialogFragmentViewController d) {
        d.btnClose.performClick();
        // settle lets the dismissal, and anything the screen reloads after it, run before the test
        // goes on.
        WalletFlow.settle(driver);
    }

    /** What the web view would show for the address it was given: the stand-in's page. */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Answers of 400 and above are read from the error stream, so an error page is returned as
        // text for the caller to check instead of getInputStream throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // Fails, with the content type as its message, unless the server answered with HTML.
            assertTrue(c.getContentType(), c.getContentType().startsWith("text/html"));
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A bank page's form (the account number and its reference), found as the web view would show it. */
    static Matcher form(String page) {
        // DOTALL lets .* cross line breaks, and because .* is greedy it spans from the first
        // action attribute to the last reg_ref field; group 1 is the form's target and group 2 the
        // reference to send back.
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"reg_ref\" value=\"([^\"]+)\"", Pattern.DOTALL).matcher(page);
        assertTrue(page, form.find());
        return form;
    }

    /** Home tab (its charger-status answer waited for), then the money tab again, which loads anew. */
    static void reopenMoneyTab(ScreenDriver driver, Activity main) {
        MeowBottomNavigation nav = main.findViewById(R.id.bottomNavigation);
        // Counts the charger-status requests logged so far, so the wait below needs one new
        // request rather than accepting an earlier one.
        long chargerQueries = driver.count(Login.CHARGER_STATUS);
        nav.show(MainActivity.MENU_HOME);
        // Waits up to 8000 ms for the count to reach chargerQueries + 1, e.g. 3 requests logged
        // before means waiting for the 4th, so the home tab's load is over before leaving it.
        driver.awaitLogged(Login.CHARGER_STATUS, chargerQueries + 1, 8000);
        WalletFlow.settle(driver);
        // Coming back to the money tab makes it load its accounts again, and that reload is how
        // newly linked or removed accounts appear.
        nav.show(MainActivity.MENU_ADDMONEY);
        WalletFlow.settle(driver);
        // Lays the views out so the capture that follows can read the new rows.
        WalletFlow.layout(main);
    }

    /**
     * Money tab: a bank -> its online page, whose form links an account, which the tab then lists; a bank
     * with a manual -> the manual; a non-bank -> its how-to.
     */
    @Test
    public void linkBankPages() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/bank-link"))) {
            Activity main = WalletFlow.toMain(driver);
            WalletFlow.tab(driver, MainActivity.MENU_ADDMONEY);

            // Row 0 of the bank list opens that bank's online page in the web view dialog.
            WalletFlow.tapRow(driver, R.id.recycleview_list_bank, 0);
            WebviewDialogFragmentViewController odd = webDialog(driver);
            String url = shadowOf(odd.webView).getLastLoadedUrl();
            // The address must be the app's production_api_base_url resource followed by
            // bank/oddPage, which shows the app built it from that base.
            assertTrue(url, url.startsWith(driver.current().getString(R.string.production_api_base_url) + "bank/oddPage"));
            String page = fetch(url);
            assertTrue(page, page.contains("Kasikorn Bank"));
            driver.capture("odd-page");
            // the page's form, sent as the web view would
            Matcher form = form(page);
            // Sends accountNo with the reference as the page's form would; the answer shows the
            // number masked, keeping only its last digits as x666-7.
            assertTrue(fetch(form.group(1) + "?reg_ref=" + form.group(2) + "&accountNo=4445556667").contains("xxx-x-x666-7"));
            close(driver, odd);

            // Row 1 is a bank with a manual: it offers a list of two choices, and item 1 (position
            // 1, id 1) opens the manual.
            WalletFlow.tapRow(driver, R.id.recycleview_list_bank, 1);
            ListView options = ((AlertDialog) driver.dialog()).getListView();
            assertEquals(2, options.getCount());
            options.performItemClick(options.getChildAt(1), 1, 1);
            WalletFlow.settle(driver);
            WebviewDialogFragmentViewController manual = webDialog(driver);
            // The manual is loaded as HTML data with a base URL rather than from an address, so
            // its text is read from the last loadDataWithBaseURL call.
            assertTrue(shadowOf(manual.webView).getLastLoadDataWithBaseURL().data.contains("SCB ATM"));
            close(driver, manual);

            // The first row of the other add-money channels opens a how-to page instead of a bank
            // page.
            WalletFlow.tapRow(driver, R.id.recycleview_add_money_by, 0);
            WebviewDialogFragmentViewController howTo = webDialog(driver);
            assertTrue(shadowOf(howTo.webView).getLastLoadDataWithBaseURL().data.contains("cashier"));
            close(driver, howTo);
            // The server kept the link made by the form, under bank code "004", for account
            // 4445556667.
            assertEquals("004", WalletFlow.wallet(driver).account(WalletFlow.member(driver).id, "4445556667").bankCode);
            reopenMoneyTab(driver, main);
            String tab = driver.capture("money-tab-linked");
            // The reloaded tab lists both linked accounts, each masked down to its last four
            // digits.
            assertTrue(tab, tab.contains("XXXXXX7890") && tab.contains("XXXXXX6667"));
        }
    }

    /** Drags the row left past a third of its width, as a finger would. */
    static void swipeLeft(View row) {
        // All events share one down time t and come 50 ms apart; x goes 900, 600, 300, a drag of
        // 600 px, which is more than a third of a 1080 px row (360 px), while y stays at the row's
        // middle.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 600, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, y, 0));
    }

    /** Money tab's remove dialog -> DeleteBankAccountActivity -> swipe, tap, confirm -> the account is gone. */
    @Test
    public void removeLinkedAccount() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/bank-remove"))) {
            Activity main = WalletFlow.toMain(driver);
            WalletFlow.tab(driver, MainActivity.MENU_ADDMONEY);
            // The delete icon opens a dialog whose btn_account button starts
            // DeleteBankAccountActivity.
            WalletFlow.click(driver, R.id.img_delete_account);
            driver.dialog().findViewById(R.id.btn_account).performClick();
            // Waits up to 5000 ms for the next activity the app starts.
            Activity remove = driver.next(5000);
            assertTrue(String.valueOf(remove), remove instanceof DeleteBankAccountActivity);
            WalletFlow.settle(driver);
            RecyclerView list = remove.findViewById(R.id.recycler_view_account);
            // The member starts with exactly one linked account, which the screen shows masked as
            // xxx-x-x789-0.
            assertEquals(1, list.getAdapter().getItemCount());
            String screen = driver.capture("remove-list");
            assertTrue(screen, screen.contains("Kasikorn Bank") && screen.contains("xxx-x-x789-0"));

            View row = list.findViewHolderForAdapterPosition(0).itemView;
            swipeLeft(row.findViewById(R.id.swipe_action));
            // Runs seven seconds of delayed main-looper work, so the swipe has settled before the
            // row's button is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            row.findViewById(R.id.btn_account).performClick();
            WalletFlow.settle(driver);
            // Confirms the removal with the dialog button labelled text_dialog_ok.
            WalletFlow.pressDialogButton(driver, remove.getString(R.string.text_dialog_ok));
            driver.pump(1000);
            WalletFlow.layout(remove);
            // After the removal the adapter is empty, the empty-state text shows, and the server
            // holds no active account for the member.
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, remove.findViewById(R.id.text_no_account).getVisibility());
            assertTrue(WalletFlow.wallet(driver).activeAccounts(WalletFlow.member(driver).id).isEmpty());
            WalletFlow.dismissDialog(driver);

            // The back button finishes the remove screen.
            remove.findViewById(R.id.btnBack).performClick();
            assertTrue(remove.isFinishing());
            // back on the main screen the tab loads again when it is opened again
            reopenMoneyTab(driver, main);
            RecyclerView accounts = main.findViewById(R.id.recyclerViewListAccount);
            assertEquals(0, accounts.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, main.findViewById(R.id.no_bank).getVisibility());
        }
    }

    /**
     * Charging paid from a bank account, for a member with none linked yet: the bank channel offers the
     * banks, Krungthai's registration page links one (its form ends at the app's back address), then
     * account -> form -> OTP -> PIN -> wallet/bankTopup, then wallet/charger -> DETAIL.
     */
    @Test
    public void linkKrungthaiThenPayChargingFromIt() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/bank-pay"))) {
            WalletState wallet = WalletFlow.wallet(driver);
            String memberId = WalletFlow.member(driver).id;
            // Deactivates every account the member has, so the bank channel starts with nothing
            // linked and offers the list of banks.
            for (WalletState.Account a : wallet.activeAccounts(memberId)) a.active = false;
            Activity charger = ChargingJobsTest.openCharger(driver);
            ChargingJobsTest.scan(driver, charger, "BEC-0001");
            WalletFlow.click(driver, R.id.btn_start_charge);
            BigDecimal before = WalletFlow.member(driver).walletBalance;
            // The price ChargerActivity holds after the scan; the top-up must equal it.
            double amount = ((ChargerActivity) charger).price;
            // the PIN changed after the login, stored as member/saveNewPin stores it: top-up and charging check that one
            WalletFlow.member(driver).passwordEncrypted = WalletState.sha256Hex("654321");

            WalletFlow.click(driver, R.id.btnBank);
            driver.pump(1000);
            String banks = driver.capture("bank-channel-banks");
            assertTrue(banks, banks.contains("Krungthai Bank"));
            // Row 2 of the bank list is Krungthai Bank, whose row opens its registration page in
            // the web view dialog.
            WalletFlow.tapRow(driver, R.id.recycleview_list_bank, 2);
            driver.pump(1000);
            WebviewDialogFragmentViewController registration = webDialog(driver);
            String base = charger.getString(R.string.production_api_base_url);
            String url = shadowOf(registration.webView).getLastLoadedUrl();
            assertTrue(url, url.startsWith(base + "bank/registrationPage"));
            // the page's form, sent as the web view would: the account number to the app's back address
            Matcher form = form(fetch(url));
            // The form's target must be the app's own bank/backURL under the same base.
            assertEquals(base + "bank/backURL", form.group(1));
            assertTrue(fetch(form.group(1) + "?reg_ref=" + form.group(2) + "&accountNo=2223334445").contains("xxx-x-x444-5"));
            // The server stored the newly linked account under bank code "005".
            assertEquals("005", wallet.account(memberId, "2223334445").bankCode);
            close(driver, registration);

            // Back leaves the bank list, and opening the bank channel again now lists the linked
            // account as row 0 of recycleview_list_account.
            charger.onBackPressed();
            WalletFlow.settle(driver);
            WalletFlow.click(driver, R.id.btnBank);
            driver.pump(1000);
            WalletFlow.tapRow(driver, R.id.recycleview_list_account, 0);
            String bankForm = driver.capture("bank-form");
            assertTrue(bankForm, bankForm.contains("Krungthai Bank") && bankForm.contains("2223334445"));
            WalletFlow.click(driver, R.id.btn_confirm);
            driver.pump(1000);
            // Reads the OTP the server issued for WalletFlow.MOBILE from its AuthState, as the
            // member would receive it.
            AuthState.Otp otp = driver.server.state().area(AuthState.class).lastOtp(WalletFlow.MOBILE);
            WalletFlow.layout(charger);
            ((EditText) charger.findViewById(R.id.edittext_otp_code)).setText(otp.code);
            WalletFlow.click(driver, R.id.btn_next);
            driver.pump(1000);
            // 654321 matches the hash stored above, so the PIN check for the top-up and the
            // charging passes.
            WalletFlow.enterPin(driver, "654321");
            driver.pump(1000);
            WalletFlow.layout(charger);
            String detail = driver.capture("bank-pay-detail");
            assertTrue(detail, detail.contains("Bangkok Central Station 1"));

            // Newest first: index 0 is the charger payment, and index 1 is the top-up that funded
            // it with exactly the price, to within 0.001.
            List<WalletState.Transaction> done = wallet.transactions(memberId);
            assertEquals("charger", done.get(0).type);
            assertEquals("topup", done.get(1).type);
            assertEquals(amount, done.get(1).amount, 0.001);
            // The balance equals its starting value, because the top-up adds the price and the
            // charging takes the same amount out.
            assertEquals(0, before.compareTo(WalletFlow.member(driver).walletBalance));
            List<String> log = driver.server.state().requestLog();
            // Log lines carry the request path, so the path part of the base address is put in
            // front of each endpoint name.
            String path = java.net.URI.create(base).getPath();
            int topup = indexOf(log, "POST " + path + "wallet/bankTopup -> 200");
            // topup > 0 requires the top-up line to be present and not first in the log, and the
            // charger call must come after it.
            assertTrue(log.toString(), topup > 0 && indexOf(log, "POST " + path + "wallet/charger -> 200") > topup);
        }
    }

    static int indexOf(List<String> log, String line) {
        // Returns the first exact match, or -1 when the line is absent.
        for (int i = 0; i < log.size(); i++) if (log.get(i).equals(line)) return i;
        return -1;
    }
}
