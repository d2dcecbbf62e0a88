/*
 * Walks the informational and account-closing rows of the settings list from the app's start:
 * message inbox, FAQ, problem report, contact, terms and privacy pages, consent history and
 * account deletion. setUp resets the app, builds a driver writing to target/screens-setting-info
 * and opens the settings tab once, so every test begins on MainActivity's settings list held in
 * main. Rows open either a new activity, read with openRow, or a dialog fragment found with
 * SettingSupport.last. Each test then checks the screen's text or views against the test server's
 * state areas (HomeState, SettingState) and request log; web pages are checked by fetching the URL
 * the web view was told to load.
 */
package com.calmeria.boonterm.becharger.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.setting.consent.ConsentActivity;
import com.calmeria.boonterm.becharger.main.setting.contact.ContactFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.DeleteAccountActivity;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteAccountBlankFragmentController;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteConfirmFragmentController;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteReasonFragmentController;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment.DeleteSuccessFragmentController;
import com.calmeria.boonterm.becharger.main.setting.faq.FaqDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.message.MessageActivity;
import com.calmeria.boonterm.becharger.main.setting.message.MessageDetailFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.report.ReportDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.report.ReportResultFragmentViewController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import apistub.HomeState;
import apistub.SettingState;
import apistub.State;
import app.message.inbox.MessageManager;
import app.start.Login;
import app.start.ScreenDriver;

/**
 * Settings rows 3 to 9 and 11 from the app's start: messages, FAQ, report a problem, contact, terms
 * and privacy, consent history and delete account, with the empty report and the unticked terms box.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingInfoJobsTest {
    private ScreenDriver driver;
    /**
     * Set in setUp once the settings tab is open; shared by openRow and by the tests that tap rows
     * directly.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-setting-info"));
        main = SettingSupport.toSettings(driver);
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /**
     * Taps a row expected to start a new activity, takes it from the driver and pumps 1000 more so
     * the screen's own loading settles before the test reads it; rows that open a dialog fragment
     * are tapped directly instead.
     */
    private Activity openRow(int row) {
        SettingSupport.tapRow(driver, main, row);
        Activity screen = driver.next(3000);
        driver.pump(1000);
        return screen;
    }

    private State.Member member() {
        return driver.server.state().members().get(0);
    }

    /** Presses OK on the dialog in front. */
    private void confirm() {
        SettingSupport.confirm(driver);
    }

    /**
     * Depth-first search: returns the view itself if it is a TextView, else the first TextView
     * among its descendants in child order, or null if there is none.
     */
    private static View firstText(View v) {
        if (v instanceof TextView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the list at exactly 1080 by 4000 so the RecyclerView binds its rows;
     * without a layout pass findViewHolderForAdapterPosition returns null. The tall height lets
     * every row of these short lists bind, but a position that does not fit still gives null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void messagesOpenMarksReadDeleteAndSelectAllDelete() {
        HomeState home = driver.server.state().area(HomeState.class);
        // Two of the member's messages start unread.
        assertEquals(2, home.unreadOf(member().id));
        Activity screen = openRow(3);
        assertTrue(String.valueOf(screen), screen instanceof MessageActivity);
        RecyclerView list = screen.findViewById(R.id.recycleview_message);
        assertEquals(4, list.getAdapter().getItemCount()); // header + three
        String text = driver.capture("messages");
        assertTrue(text, text.contains("Top up bonus"));

        // Opening the unread second message marks it read and shows its detail.
        row(list, 2).itemView.findViewById(R.id.textview_title).performClick();
        driver.pump(1500);
        // Opening it dropped the server's unread count from 2 to 1, and the first value of
        // MessageManager's count, read blocking, must agree.
        assertEquals(1, home.unreadOf(member().id));
        assertEquals(Integer.valueOf(1), MessageManager.getInstance().observeUnreadCount().toBlocking().first());
        // The detail page is the last MessageDetailFragmentViewController attached to
        // MessageActivity.
        MessageDetailFragmentViewController detail =
                SettingSupport.last((FragmentActivity) screen, MessageDetailFragmentViewController.class);
        assertNotNull(detail);
        assertTrue(SettingSupport.text(detail.getView()).contains("Top up 500 and get 20 free"));

        // Delete there: confirm, the stand-in drops it, the list no longer has it.
        detail.getView().findViewById(R.id.btn_delete).performClick();
        driver.pump(300);
        confirm();
        // After the confirm the server holds two messages and the adapter three items (the header
        // plus two), so the list was refreshed.
        assertEquals(2, home.messagesOf(member().id).size());
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(SettingSupport.text(list).contains("Top up bonus"));

        // Select all, delete, confirm: message/update with both ids, the list empties.
        row(list, 0).itemView.findViewById(R.id.ic_select).performClick();
        // Row 0 is the header: its select icon marks every message and its delete icon removes the
        // marked ones.
        row(list, 0).itemView.findViewById(R.id.ic_delete).performClick();
        driver.pump(300);
        confirm();
        assertEquals(0, home.messagesOf(member().id).size());
        assertTrue(driver.server.state().requestLog().contains("POST /api/message/update -> 200"));
        // With no messages the adapter drops the header too, reaching 0 rather than 1, and the
        // no-data view shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_no_data).getVisibility());
        // The last unread message was among those deleted, so the count falls from 1 to 0.
        assertEquals(Integer.valueOf(0), MessageManager.getInstance().observeUnreadCount().toBlocking().first());
    }

    @Test
    public void faqShowsTheWebInfoPage() throws Exception {
        // Row 4 opens the FAQ as a dialog fragment on MainActivity rather than a new activity, so
        // openRow is not used.
        SettingSupport.tapRow(driver, main, 4);
        driver.pump(800);
        FaqDialogFragmentViewController faq = SettingSupport.last(main, FaqDialogFragmentViewController.class);
        assertNotNull(faq);
        String html = served(faq.getView().findViewById(R.id.web_view), "misc/faq");
        assertTrue(html, html.contains("How do I charge?"));
        // Robolectric's web view fetches nothing, so this entry comes from the connection opened
        // in served; base plus misc/faq logging as /api/misc/faq means the base URL's path ends in
        // /api/.
        assertTrue(driver.server.state().requestLog().contains("GET /api/misc/faq -> 200"));
    }

    /** The web view loaded the stand-in's page at path, under the app's base URL setting: what it serves there. */
    private String served(WebView web, String path) throws Exception {
        // The same string resource the expected URL is built from, so a base ending in /api/ with
        // path misc/terms gives .../api/misc/terms.
        String url = main.getString(R.string.production_api_base_url) + path;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // what the web view fetches from there (Robolectric's web view loads nothing itself)
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Requires a 200 HTML page, so a missing route fails here rather than at the text check.
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        // The body is decoded as UTF-8 whatever charset the content type names.
        return new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void reportSendsTheTextAndShowsTheResultEmptyIsRefused() {
        SettingSupport.tapRow(driver, main, 5);
        driver.pump(800);
        ReportDialogFragmentViewController report = SettingSupport.last(main, ReportDialogFragmentViewController.class);
        assertNotNull(report);
        // firstText gives btnReport itself if it is a TextView, otherwise its first TextView
        // inside, and that view receives the send clicks.
        View send = firstText(report.btnReport);

        // Only spaces: the app trims before checking, so this counts as empty and no report
        // reaches the server.
        report.edittextReport.setText("   ");
        send.performClick();
        driver.pump(800);
        assertTrue(driver.server.state().area(SettingState.class).reports().isEmpty());
        Dialog alert = SettingSupport.dialog();
        assertTrue("the empty-text alert", alert instanceof android.app.AlertDialog || alert instanceof AlertDialog);
        // Dismissed before the second attempt so the alert does not stay in front of the report
        // dialog.
        alert.dismiss();

        report.edittextReport.setText("  The charger at Siam did not start  ");
        // Moves past the send button's debounce window, without which this second press, soon
        // after the first, would be dropped.
        SettingSupport.pastDebounce();
        send.performClick();
        driver.pump(1500);
        List<SettingState.Report> reports = driver.server.state().area(SettingState.class).reports();
        assertEquals(1, reports.size());
        // The leading and trailing spaces are gone on the server, so the app trims the text before
        // sending.
        assertEquals("The charger at Siam did not start", reports.get(0).problem);
        assertNotNull("result page", SettingSupport.last(main, ReportResultFragmentViewController.class));
    }

    @Test
    public void contactShowsTheNumberAndCallsIt() {
        Activity screen = openRow(6);
        // Row 6 opens ConTactUsActivity.
        assertTrue(String.valueOf(screen), screen instanceof ConTactUsActivity);
        String text = driver.capture("contact");
        // The number shown must be the one the button dials, as a tel: URI with ACTION_CALL, a
        // direct call rather than the dialer.
        assertTrue(text, text.contains("5550100"));
        screen.findViewById(R.id.btn_contact_by_telephone).performClick();
        driver.pump(500);
        Intent call = SettingSupport.nextStarted();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void termsAndPrivacyShowTheirWebInfoPages() throws Exception {
        Activity terms = openRow(7);
        assertTrue(String.valueOf(terms), terms instanceof InfoActivity);
        assertTrue(served(terms.findViewById(R.id.web_view), "misc/terms").contains("sample terms of service"));
        // Finishing the terms page returns to MainActivity so row 8 can be tapped on the settings
        // list.
        terms.finish();
        Activity privacy = openRow(8);
        assertTrue(String.valueOf(privacy), privacy instanceof InfoActivity);
        assertTrue(served(privacy.findViewById(R.id.web_view), "misc/privacy").contains("keep your data safe"));
    }

    @Test
    public void consentHistoryListsTheAnswersAndOpensTheText() {
        Activity screen = openRow(9);
        assertTrue(String.valueOf(screen), screen instanceof ConsentActivity);
        RecyclerView list = screen.findViewById(R.id.list_consent);
        // The test server holds two consent answers; row 0 is one the member accepted.
        assertEquals(2, list.getAdapter().getItemCount());
        String text = driver.capture("consent");
        assertTrue(text, text.contains("Terms of service"));
        View accepted = row(list, 0).itemView;
        // The answer is marked through the selected state, so isSelected is checked, not
        // isChecked.
        assertTrue(accepted.findViewById(R.id.radioAccept).isSelected());
        assertFalse(accepted.findViewById(R.id.radioNoAccept).isSelected());
        // Tapping a whole row opens that consent's text in a WebviewDialogFragmentViewController
        // on ConsentActivity.
        row(list, 1).itemView.performClick();
        driver.pump(800);
        WebviewDialogFragmentViewController dialog =
                SettingSupport.last((FragmentActivity) screen, WebviewDialogFragmentViewController.class);
        assertNotNull(dialog);
    }

    @Test
    public void deleteAccountFourPagesSendsTheReason() {
        // Row 11 opens DeleteAccountActivity, a pager of pages 0 to 3 stepped by the buttons
        // below; the first page shows the member's mobile.
        Activity screen = openRow(11);
        assertTrue(String.valueOf(screen), screen instanceof DeleteAccountActivity);
        FragmentActivity activity = (FragmentActivity) screen;
        DeleteAccountBlankFragmentController first = SettingSupport.last(activity, DeleteAccountBlankFragmentController.class);
        String text = driver.capture("delete-1");
        assertTrue(text, text.contains(member().mobile));

        // Unticked terms: refused.
        first.getView().findViewById(R.id.btn_continue).performClick();
        driver.pump(500);
        // Continuing with the checkbox unticked raises an alert and leaves the pager on page 0.
        assertNotNull("the accept-terms alert", SettingSupport.dialog());
        assertEquals(0, ((DeleteAccountActivity) screen).viewPagerCustom.getCurrentItem());
        // Cleared so the alert does not cover the next clicks.
        SettingSupport.dismissDialogs();

        ((CheckBox) first.getView().findViewById(R.id.checkbox)).setChecked(true);
        // With the box ticked the same button moves the pager to page 1, the reasons.
        first.getView().findViewById(R.id.btn_continue).performClick();
        driver.pump(800);
        assertEquals(1, ((DeleteAccountActivity) screen).viewPagerCustom.getCurrentItem());

        DeleteReasonFragmentController reason = SettingSupport.last(activity, DeleteReasonFragmentController.class);
        RadioButton second = reason.getView().findViewById(R.id.radio_delete_2);
        // Its label text is expected later in the reason the server receives.
        second.setChecked(true);
        reason.getView().findViewById(R.id.btn_next).performClick();
        driver.pump(800);
        assertEquals(2, ((DeleteAccountActivity) screen).viewPagerCustom.getCurrentItem());

        DeleteConfirmFragmentController confirm = SettingSupport.last(activity, DeleteConfirmFragmentController.class);
        ((EditText) confirm.getView().findViewById(R.id.edittext_delete_account)).setText("ลบบัญชี");
        // The typed word must be the one the app expects before btn_delete proceeds; the reason
        // sent is that word, a space, then the chosen radio label, filed on the server as a
        // report.
        confirm.getView().findViewById(R.id.btn_delete).performClick();
        driver.pump(1500);
        List<SettingState.Report> reports = driver.server.state().area(SettingState.class).reports();
        assertEquals(1, reports.size());
        assertEquals("ลบบัญชี " + second.getText(), reports.get(0).problem);
        // After sending, the pager stands on page 3, the success page.
        assertEquals(3, ((DeleteAccountActivity) screen).viewPagerCustom.getCurrentItem());
        assertNotNull(SettingSupport.last(activity, DeleteSuccessFragmentController.class));
        // As written, the request leaves the member logged in.
        assertNotNull(driver.server.state().members().get(0));
    }
}
