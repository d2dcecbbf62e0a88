/*
 * Robolectric tests that drive the real history screens through ScreenDriver against a local
 * ApiServer whose State the tests fill through WalletFlow. Each test opens a driver that saves
 * captures under its own target/screens folder, reaches the main screen, records wallet
 * transactions straight into the server state, then switches tab or launches the detail activity.
 * It then pumps the main looper so requests and rendering finish, and asserts on the captured
 * screen text, view visibility and the server's request log. recordSome is the shared fixture for
 * the list and slip tests.
 */
package com.calmeria.boonterm.becharger.main.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.history.NewHistoryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import apistub.ApiServer;
import apistub.State;
import apistub.WalletState;
import app.start.ScreenDriver;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The history tab lists the member's recorded transactions (wallet/history over the
 * last 30 days) and a row opens the receipt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryJobsTest {

    /** Transactions the stand-in recorded earlier: a top-up, a charging payment and its refund. */
    static void recordSome(ScreenDriver driver) {
        State.Member m = WalletFlow.member(driver);
        WalletState w = WalletFlow.wallet(driver);
        // The charge and the refund share the reference BEC-0001, and the refund, recorded last,
        // is the newest entry that both receipt checks look for by its 54.75.
        w.record(m, "topup", "successful", "Top up from Kasikorn Bank", 300, "004", "monthly");
        w.record(m, "charger", "successful", "Charging Bangkok Central Station 1", 45.25, "BEC-0001", null);
        w.record(m, "refund", "successful", "Charging refund", 54.75, "BEC-0001", null);
    }

    /** History tab -> the list of this month's transactions -> the newest row opens its receipt. */
    @Test
    public void listAndReceipt() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/history"))) {
            WalletFlow.toMain(driver);
            // the oldest entry has a status the app does not know: its row shows no status text
            WalletFlow.wallet(driver).record(WalletFlow.member(driver), "topup", "reversed", "Top up under review", 20, "004", null);
            // Recorded after the reversed top-up, so that entry stays the oldest of the four.
            recordSome(driver);
            WalletFlow.tab(driver, MainActivity.MENU_HISTORY);
            // Pumping gives the history request time to return and fill the list before the layout
            // and capture.
            driver.pump(1000);
            WalletFlow.layout(driver.current());
            String list = driver.capture("history-list");
            assertTrue(list, list.contains("Top up from Kasikorn Bank"));
            assertTrue(list, list.contains("Charging Bangkok Central Station 1"));
            assertTrue(list, list.contains("Charging refund"));
            assertTrue(list, list.contains("Top up under review"));
            // The list call must carry a startTime query, which shows that the screen asked for a
            // date range and not for all history.
            assertTrue(driver.server.state().requestLog().stream().anyMatch(l -> l.contains("wallet/history?startTime=")));

            StickyListHeadersListView sticky = driver.current().findViewById(R.id.recycleview_history);
            ListView rows = sticky.getWrappedList();
            // The click goes to the wrapped ListView rather than the sticky wrapper, and position
            // 1 is expected to be the newest row; the 54.75 check on the receipt confirms which
            // row opened.
            rows.performItemClick(rows, 1, 0);
            // Waits up to 5000 ms for the next activity, and the instanceof check below shows
            // which one came up.
            Activity receipt = driver.next(5000);
            assertTrue(String.valueOf(receipt), receipt instanceof NewHistoryDetailActivity);
            WalletFlow.settle(driver);
            String slip = driver.capture("receipt");
            assertTrue(slip, slip.contains("54.75"));
        }
    }

    /**
     * Slip mode, as the charger's detail screen opens it after a charge (ChargingJobsTest): with the
     * stand-in down the call fails and the retry view shows; retry, with it back, shows the newest entry.
     */
    @Test
    public void slipRetryShowsTheNewestEntry() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/history-slip"))) {
            WalletFlow.toMain(driver);
            recordSome(driver);
            // The server is stopped before launch, so the slip's first load fails and the retry
            // view and error dialog appear.
            driver.server.stop();
            NewHistoryDetailActivity slip = driver.launch(NewHistoryDetailActivity.class,
                    new Intent(driver.current(), NewHistoryDetailActivity.class).putExtra("slip", true));
            driver.pump(1500);
            assertEquals(View.VISIBLE, slip.refreshPage.getVisibility());
            assertNotNull("connection error", driver.dialog());
            // The dialog is dismissed so it does not stay over the retry view that is clicked
            // next.
            driver.dialog().dismiss();

            Context app = RuntimeEnvironment.getApplication();
            // The new server reuses the old server's state, so the transactions recorded before
            // the stop are there for the retry.
            ApiServer back = ApiServer.start(app.getString(R.string.production_api_base_url),
                    app.getString(R.string.production_api_default_token), driver.server.state());
            try {
                slip.refreshPage.performClick();
                driver.pump(1500);
                assertEquals(View.GONE, slip.refreshPage.getVisibility());
                String text = driver.capture("slip");
                assertTrue(text, text.contains("54.75"));
            } finally {
                // Stopped in finally so the second server is shut even when an assertion fails.
                back.stop();
            }
        }
    }

    /** An empty range shows the no-data text. */
    @Test
    public void emptyRangeShowsNoData() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/history-empty"))) {
            WalletFlow.toMain(driver);
            WalletFlow.tab(driver, MainActivity.MENU_HISTORY);
            driver.pump(1000);
            WalletFlow.layout(driver.current());
            // No transactions are recorded in this test, so the range is empty and only the
            // no-data view shows.
            assertEquals(android.view.View.VISIBLE, driver.current().findViewById(R.id.view_no_data).getVisibility());
        }
    }
}
