/*
 * Runs the charging flows end to end under Robolectric with native graphics, so views can be drawn
 * into bitmaps and QR codes can be encoded and decoded with ZXing. Helpers build up the path in
 * steps: openCharger reaches ChargerActivity, scan passes a generated QR picture through
 * ScannerQrActivity and hands its result back, toChannel adds the price step, and payByCard or the
 * PIN pad pays. The tests read and change server state directly through WalletFlow.wallet,
 * WalletFlow.member and the ChargerState area, including moving the session clock, and poll waits
 * for the detail page's status request. ScriptedWebView replaces WebView's script evaluation only
 * in the card test and answers from a static page that show sets.
 */
package com.calmeria.boonterm.becharger.main.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.barcode.ScannerQrActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerHistoryDetailActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.GuidelineActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.PaymentCreditActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.PromtpayActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerDetailFragmentViewController;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerHistoryFragmentViewController;
import com.calmeria.boonterm.becharger.service.charger.ChargerService;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apistub.ChargerState;
import apistub.State;
import apistub.WalletState;
import app.account.profile.OptionsModel;
import app.account.profile.PaymentRequest2;
import app.api.ServiceFactory;
import app.core.AppUtils;
import app.start.Login;
import app.start.ScreenDriver;
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * Charging from the home tab's charger button: scan, price, pay by wallet, card or
 * PromptPay, the detail page as the session moves on with its dialogs, stop and the receipt; the
 * refused paths; the guideline.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargingJobsTest {

    /** A picture of the QR code on a charger, as the camera would see it. */
    static Bitmap qrPicture(String text) throws WriterException {
        // ZXing scales the code to a 300x300 matrix. Each cell becomes one pixel, black when set
        // and white otherwise, in ARGB_8888, so decode can read the same pixels back.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Main screen -> charger button -> ChargerActivity's HOME page. */
    static Activity openCharger(ScreenDriver driver) {
        // Goes through the main screen, taps the charger button and waits up to 5000 ms for
        // ChargerActivity. The settle lets its HOME page finish loading before the caller acts.
        WalletFlow.toMain(driver);
        WalletFlow.click(driver, R.id.btnCharger);
        Activity charger = driver.next(5000);
        assertTrue(String.valueOf(charger), charger instanceof ChargerActivity);
        WalletFlow.settle(driver);
        return charger;
    }

    /** HOME -> scan button -> the scanner reads the picture -> its result back to the charger screen. */
    static void scan(ScreenDriver driver, Activity charger, String code) throws WriterException {
        WalletFlow.click(driver, R.id.btn_scan_qr);
        // the scanner is brought up beside the driver, which keeps the charger screen as its current one
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("scanner started", started);
        assertEquals(ScannerQrActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so scannerView exists before the picture is
        // passed to it.
        ActivityController<ScannerQrActivity> controller = Robolectric.buildActivity(ScannerQrActivity.class, started).setup();
        ScannerQrActivity scanner = controller.get();
        // scanBitmap returns true when it read a code. The scanner then finishes itself with the
        // text in the "code" extra, as the next asserts check.
        assertTrue(scanner.scannerView.scanBitmap(qrPicture(code)));
        assertTrue(scanner.isFinishing());
        Intent data = shadowOf(scanner).getResultIntent();
        assertEquals(code, data.getStringExtra("code"));
        // Robolectric's receiveResult looks up the request code from the Intent that started the
        // scanner, so it must be that same Intent object.
        shadowOf(charger).receiveResult(started, shadowOf(scanner).getResultCode(), data);
        // Ends the scanner's lifecycle by hand, because the driver never tracked it as the current
        // screen.
        controller.pause().stop().destroy();
        WalletFlow.settle(driver);
        driver.pump(1000);
        // The charger screen is laid out again after the result so that later captures and clicks
        // see its new page.
        WalletFlow.layout(charger);
    }

    /** Scan -> price -> channel with the balance -> wallet -> PIN -> detail; status moves on; stop -> receipt. */
    @Test
    public void scanPriceWalletPayDetailStopReceipt() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charging"))) {
            Activity charger = openCharger(driver);
            driver.capture("charger-home");
            // The balance before any payment; the later balance checks are made against it.
            BigDecimal before = WalletFlow.member(driver).walletBalance;

            scan(driver, charger, "BEC-0001");
            String price = driver.capture("charger-price");
            assertTrue(price, price.contains("100"));

            WalletFlow.click(driver, R.id.btn_start_charge);
            String channel = driver.capture("charger-channel");
            // setScale(2) formats the balance with two decimals, for example 500 gives 500.00.
            // Without a rounding mode it throws ArithmeticException if the balance has more than
            // two decimals.
            assertTrue(channel, channel.contains(before.setScale(2).toPlainString()));
            // The price the activity will charge, read from its field as a double.
            double amount = ((ChargerActivity) charger).price;
            assertTrue(amount > 0);

            WalletFlow.click(driver, R.id.btnBeWallet);
            driver.capture("charger-pin");
            WalletFlow.enterPin(driver, WalletFlow.PIN);
            driver.pump(1000);
            WalletFlow.layout(charger);
            String detail = driver.capture("charger-detail");
            assertTrue(detail, detail.contains("Bangkok Central Station 1"));
            assertTrue(detail, detail.contains("7.40 kW"));
            // compareTo ignores scale, so 400 and 400.00 count as equal. The balance must have
            // dropped by exactly the price, for example 500.00 - 100.0 = 400.00.
            assertEquals(0, before.subtract(BigDecimal.valueOf(amount)).compareTo(WalletFlow.member(driver).walletBalance));

            // twenty minutes on: energy and cost grow on the next poll
            WalletFlow.wallet(driver).advanceClock(20 * 60 * 1000);
            // poll lets the page's timed status request run and its answer arrive after the clock
            // jump.
            poll(driver);
            WalletFlow.layout(charger);
            String later = driver.capture("charger-detail-later");
            // 7.40 kW for a third of an hour is about 2.47 kWh; either rounding of the energy and
            // the cost is accepted.
            assertTrue(later, later.contains("2.47 kWh") || later.contains("2.48 kWh"));
            assertTrue(later, later.contains("19.7") || later.contains("19.8"));

            WalletFlow.click(driver, R.id.btn_stop_charge);
            // Presses the dialog button that carries the stop-charge label.
            WalletFlow.pressDialogButton(driver, charger.getString(R.string.text_charger_detail_stop_charge));
            driver.pump(1000);
            Activity receipt = driver.next(5000);
            assertTrue(String.valueOf(receipt), receipt instanceof NewHistoryDetailActivity);
            WalletFlow.settle(driver);
            driver.pump(1000);
            String slip = driver.capture("receipt");
            // Stopping must remove the member's session on the server.
            assertNull(WalletFlow.wallet(driver).session(WalletFlow.member(driver).id));
            // The member's second transaction is expected to be this charge, with type "charger".
            WalletState.Transaction paid = WalletFlow.wallet(driver).transactions(WalletFlow.member(driver).id).get(1);
            assertEquals("charger", paid.type);
            // The balance after stopping must equal the starting balance minus the amount that
            // transaction records.
            assertEquals(0, before.subtract(BigDecimal.valueOf(paid.amount)).compareTo(WalletFlow.member(driver).walletBalance));
        }
    }

    /** The status of a session that ended answers after the member rotated the detail page: no crash. */
    @Test
    public void endedSessionsStatusAnsweredAfterARotationDoesNotCrash() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charging-rotate"))) {
            Activity charger = openCharger(driver);
            scan(driver, charger, "BEC-0001");
            WalletFlow.click(driver, R.id.btn_start_charge);
            WalletFlow.click(driver, R.id.btnBeWallet);
            WalletFlow.enterPin(driver, WalletFlow.PIN);
            // The session is marked "scan" on the server, so the next status answer describes a
            // session that is no longer charging.
            WalletFlow.wallet(driver).session(WalletFlow.member(driver).id).status = "scan";
            // The status request count before the manual fetch; the wait below looks for one more
            // reply than this.
            long polls = driver.count(Login.CHARGER_STATUS);
            for (Fragment f : ((FragmentActivity) charger).getSupportFragmentManager().getFragments()) {
                if (f instanceof ChargerDetailFragmentViewController) {
                    // Triggers the status request on every detail fragment found, without waiting
                    // for the page's timer.
                    ChargerDetailFragmentViewController.fetchStatus((ChargerDetailFragmentViewController) f);
                }
            }
            // Waits up to 5000 ms for that reply to be queued but not delivered, so the rotation
            // comes before the answer.
            driver.awaitReplyQueued(Login.CHARGER_STATUS, polls + 1, 5000);
            driver.rotate(charger);
            // The pump delivers the answer after the activity was recreated. The test passes if
            // nothing throws.
            driver.pump(1000);
        }
    }

    /** On a device whose decimal separator is a comma, the wallet is charged the price, not a hundred times it. */
    @Test
    public void walletPayOnACommaDecimalDeviceChargesThePrice() throws Exception {
        // The default locale is saved so the finally block restores it even when an assertion
        // fails. Otherwise the German locale would leak into later tests in the same JVM.
        Locale locale = Locale.getDefault();
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charging-comma"))) {
            Activity charger = toChannel(driver);
            BigDecimal before = WalletFlow.member(driver).walletBalance;
            double amount = ((ChargerActivity) charger).price;
            // Set only after the price page is reached, so only the payment step runs with a comma
            // as the decimal separator.
            Locale.setDefault(Locale.GERMANY);
            WalletFlow.click(driver, R.id.btnBeWallet);
            WalletFlow.enterPin(driver, WalletFlow.PIN);
            // The wallet must drop by exactly the price, the same check as on a dot-decimal
            // device.
            assertEquals(0, before.subtract(BigDecimal.valueOf(amount)).compareTo(WalletFlow.member(driver).walletBalance));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Main screen -> charger button -> a scan of BEC-0001 -> price -> CHANNEL page. */
    static Activity toChannel(ScreenDriver driver) throws WriterException {
        Activity charger = openCharger(driver);
        scan(driver, charger, "BEC-0001");
        WalletFlow.click(driver, R.id.btn_start_charge);
        return charger;
    }

    static String decode(Bitmap b) throws Exception {
        // getPixels with stride equal to the width fills the array row by row, the layout
        // RGBLuminanceSource expects. MultiFormatReader.decode throws NotFoundException when no
        // code is found.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** The web view's script engine: getElementsByTagName("X")[0].getAttribute("a") / .innerHTML of the page shown. */
    @Implements(WebView.class)
    public static class ScriptedWebView extends ShadowWebView {
        /**
         * Static, so every shadowed WebView answers from the same page, the one show set last.
         */
        static String page = "";

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Finds ("tag")[0] followed by getAttribute("name") or innerHTML. Group 1 is the tag
            // and group 2 the attribute, or null for innerHTML. For example
            // ("input")[0].getAttribute("value") gives input and value.
            Matcher m = Pattern.compile("\\(\"(\\w+)\"\\)\\[0\\]\\.(?:getAttribute\\(\"(\\w+)\"\\)|innerHTML)").matcher(script);
            // With no match the tag becomes "-", which ordinary markup does not contain, so value
            // stays null. The element pattern takes the first such tag, its attributes and its
            // content up to the first closing tag of any element.
            Matcher el = Pattern.compile("<" + (m.find() ? m.group(1) : "-") + "\\b([^>]*)>(.*?)</",
                    Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(page);
            String value = null;
            if (el.find()) {
                Matcher a = Pattern.compile("\\b" + m.group(2) + "=\"([^\"]*)\"").matcher(el.group(1));
                // With no attribute named, the element's content is returned; otherwise the quoted
                // value of that attribute, or null if it is absent.
                value = m.group(2) == null ? el.group(2) : a.find() ? a.group(1) : null;
            }
            // WebView hands evaluateJavascript results back as JSON, so a string is quoted and
            // escaped by Gson and a missing value is the literal null.
            String result = value == null ? "null" : new Gson().toJson(value);
            // Posted to the main looper, so the callback runs only when that looper is idled,
            // which show does.
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(result));
        }
    }

    /** What the web view loads: GET with headers, or the form posted. */
    static String http(String url, Map<String, String> headers, String form) throws Exception {
        // Every header the app sent is copied onto the request. With a form, setDoOutput makes
        // HttpURLConnection send a POST whose body is the form exactly as given, so the caller
        // must URL-encode it.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(c::setRequestProperty);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The error stream for statuses of 400 and up means a refusal's page is returned as text
        // instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The web view shows the page and tells the app it finished; the app acts 3 s later. */
    static void show(PaymentCreditActivity pay, String url, String html) {
        // The page must be set before onPageFinished, since the app's scripts read it when they
        // run.
        ScriptedWebView.page = html;
        shadowOf(pay.webView).getWebViewClient().onPageFinished(pay.webView, url);
        // Four seconds covers the app's 3-second delay and lets the posted script callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** CHANNEL -> card: the gateway's card form as the app loads it, filled in and sent. */
    static PaymentCreditActivity payByCard(ScreenDriver driver, String card) throws Exception {
        // The click starts PaymentCreditActivity, which is built by hand from the started Intent
        // and not tracked by the driver.
        WalletFlow.click(driver, R.id.btnCredit);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaymentCreditActivity pay = Robolectric.buildActivity(PaymentCreditActivity.class, started).setup().get();
        // The URL and headers the app loaded into its web view are replayed over HTTP, so the form
        // is fetched the way the app asked for it.
        String url = shadowOf(pay.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("wallet/kbank/paymentGateway?requestWalletTransaction="));
        String form = http(url, shadowOf(pay.webView).getLastAdditionalHttpHeaders(), null);
        assertTrue(form, form.contains("Bangkok Central Station 1"));
        show(pay, url, form);
        // The card form alone must not close the payment screen.
        assertTrue(!pay.isFinishing());
        // Without DOTALL, '.' does not cross line breaks, so the form's action and the order's
        // hidden value must be on one line for this to match.
        Matcher action = Pattern.compile("action=\"([^\"]+)\".*name=\"order\" value=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        // Posts the order with the card number, a fixed expiry of 12/30 (the slash URL-encoded)
        // and a CVV, then shows the gateway's answer page to the app.
        show(pay, action.group(1), http(action.group(1), Map.of(),
                "order=" + action.group(2) + "&cardNumber=" + card + "&expiry=12%2F30&cvv=123"));
        return pay;
    }

    /** Card: a declined card's "fail" page goes back to the main screen; a paid one's "success" to DETAIL. */
    @Test
    @Config(shadows = ScriptedWebView.class)
    public void payByCardFailToMainSuccessToDetail() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charging-card"))) {
            Activity charger = toChannel(driver);
            BigDecimal before = WalletFlow.member(driver).walletBalance;
            String member = WalletFlow.member(driver).id;

            // This card is declined: the app must restart MainActivity with isRestart set, finish
            // the payment screen and leave no session.
            PaymentCreditActivity declined = payByCard(driver, "4111111111111112");
            Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(main.getBooleanExtra("isRestart", false) && declined.isFinishing());
            assertNull(WalletFlow.wallet(driver).session(member));

            PaymentCreditActivity paid = payByCard(driver, "4111111111111111");
            assertTrue(paid.isFinishing());
            // The paid screen's result is delivered by hand to the charger screen, keyed by the
            // Intent that started it.
            shadowOf(charger).receiveResult(paid.getIntent(), shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
            WalletFlow.settle(driver);
            driver.pump(1000);
            WalletFlow.layout(charger);
            String detail = driver.capture("card-detail");
            assertTrue(detail, detail.contains("Bangkok Central Station 1"));
            assertEquals("CreditCard", WalletFlow.wallet(driver).session(member).payment.source);
            // A card payment leaves the wallet balance as it was.
            assertEquals(0, before.compareTo(WalletFlow.member(driver).walletBalance));
            for (ChargerState.Order o : driver.server.state().area(ChargerState.class).orders(member)) {
                // Each order with no card's last four digits must be "failed"; each order with
                // them must be "paid".
                assertEquals(o.cardLast4 == null ? "failed" : "paid", o.status);
            }
        }
    }

    /**
     * PromptPay: the stand-in's QR code shows on the screen, and Save writes it to the pictures; a bank
     * pays it, and back on the main screen the charger button opens the session's detail page; stop -> receipt.
     */
    @Test
    public void promptPayQrSavedPaidDetailStopReceipt() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charging-promptpay"))) {
            Activity main = WalletFlow.toMain(driver);
            // reopen is used in place of openCharger so that main stays available for returning to
            // the charger later.
            Activity charger = reopen(driver, main);
            scan(driver, charger, "BEC-0001");
            WalletFlow.click(driver, R.id.btn_start_charge);
            BigDecimal before = WalletFlow.member(driver).walletBalance;
            WalletFlow.click(driver, R.id.btnPromtpay);
            PromtpayActivity qr = (PromtpayActivity) driver.next(5000);
            // The PromptPay screen must hold the very same charger activity as its chargerSession.
            assertSame(charger, qr.chargerSession);
            WalletFlow.settle(driver);
            driver.pump(1500);
            WalletFlow.layout(qr);
            driver.capture("promptpay");
            ChargerState.Order order = driver.server.state().area(ChargerState.class).orders(WalletFlow.member(driver).id).get(0);
            // The member's first order must carry the fixed string 5303764 and its amount in plain
            // form.
            assertTrue(order.payload, order.payload.contains("5303764") && order.payload.contains(order.amount.toPlainString()));
            // The QR view is drawn into a bitmap, and decoding it must give exactly the payload
            // the server stored.
            Bitmap shown = Bitmap.createBitmap(qr.viewCapture.getWidth(), qr.viewCapture.getHeight(), Bitmap.Config.ARGB_8888);
            qr.viewCapture.draw(new Canvas(shown));
            String payload = decode(shown);
            assertEquals(order.payload, payload);

            qr.btnSave.performClick();
            // Idling the main looper lets the save finish and its toast show.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(qr.getString(R.string.text_alert_save_image_success), ShadowToast.getTextOfLatestToast());
            File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "becharger").listFiles();
            // The folder is expected to hold one picture, the saved QR code, which must decode to
            // the same payload.
            assertEquals(order.payload, decode(BitmapFactory.decodeFile(saved[0].getPath())));

            // the member's bank app pays the QR: the bank sends the stand-in what it read
            String paid = http(qr.getString(R.string.production_api_base_url) + "promptpay/payment", Map.of(), payload);
            assertTrue(paid, paid.contains("\"status\":\"paid\""));
            qr.btnBack.performClick();
            // The charger screen is closed and opened again from the main screen, so the page
            // shown comes from the paid session's status.
            charger.finish();
            charger = reopen(driver, main);
            WalletFlow.layout(charger);
            String detail = driver.capture("promptpay-detail");
            assertTrue(detail, detail.contains("Bangkok Central Station 1"));
            // Twenty minutes later, as in the wallet test, the energy must have grown after a
            // poll.
            WalletFlow.wallet(driver).advanceClock(20 * 60 * 1000);
            poll(driver);
            WalletFlow.layout(charger);
            String later = driver.capture("promptpay-detail-later");
            assertTrue(later, later.contains("2.47 kWh") || later.contains("2.48 kWh"));
            WalletFlow.click(driver, R.id.btn_stop_charge);
            WalletFlow.pressDialogButton(driver, charger.getString(R.string.text_charger_detail_stop_charge));
            // driver.next waits for the receipt; the check is on the driver's current screen.
            assertTrue(String.valueOf(driver.next(5000)), driver.current() instanceof NewHistoryDetailActivity);
            assertEquals("successful", WalletFlow.wallet(driver).transactions(WalletFlow.member(driver).id).get(1).status);
            // paid and refunded outside the wallet
            assertEquals(0, before.compareTo(WalletFlow.member(driver).walletBalance));
        }
    }

    /** The main screen's charger button opens the charger screen (its page from the status). */
    static Activity reopen(ScreenDriver driver, Activity main) {
        // Unlike openCharger, this taps a button on a main screen the caller already has, then
        // waits up to 5000 ms for ChargerActivity.
        WalletFlow.tap(main.findViewById(R.id.btnCharger));
        Activity charger = driver.next(5000);
        assertTrue(String.valueOf(charger), charger instanceof ChargerActivity);
        WalletFlow.settle(driver);
        driver.pump(1000);
        return charger;
    }

    /**
     * Unknown and busy chargers show the server's error; a wrong PIN and a too low balance are refused;
     * then DETAIL shows the charger's RECHARGE, FULL and ERROR (stop -> receipt) dialogs.
     */
    @Test
    public void refusedPathsThenDetailDialogs() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charging-refused"))) {
            Activity main = WalletFlow.toMain(driver);
            Activity charger = reopen(driver, main);
            // An unknown code must show the server's error in a dialog, which is dismissed before
            // the next scan.
            scan(driver, charger, "BEC-9999");
            assertTrue(WalletFlow.dialogText(driver).contains("ไม่พบเครื่องชาร์จนี้ในระบบ"));
            WalletFlow.dismissDialog(driver);
            // A charger already in use shows a different error.
            scan(driver, charger, "BEC-0002");
            assertTrue(WalletFlow.dialogText(driver).contains("เครื่องชาร์จนี้กำลังใช้งานอยู่"));
            WalletFlow.dismissDialog(driver);

            scan(driver, charger, "BEC-0001");
            WalletFlow.click(driver, R.id.btn_start_charge);
            WalletFlow.click(driver, R.id.btnBeWallet);
            State.Member member = WalletFlow.member(driver);
            // A wrong PIN is refused with its error, and the next try reuses the same PIN pad.
            WalletFlow.enterPin(driver, "111111");
            assertTrue(WalletFlow.dialogText(driver).contains("รหัส PIN ไม่ถูกต้อง"));
            WalletFlow.dismissDialog(driver);
            BigDecimal balance = member.walletBalance;
            // Setting the balance to 10.00 on the server makes it too low for the price, so the
            // next correct PIN fails on funds alone.
            member.walletBalance = new BigDecimal("10.00");
            WalletFlow.enterPin(driver, WalletFlow.PIN);
            assertTrue(WalletFlow.dialogText(driver).contains("ยอดเงินในกระเป๋าไม่เพียงพอ"));
            WalletFlow.dismissDialog(driver);
            assertNull(WalletFlow.wallet(driver).session(member.id));
            // The refusal creates no session and leaves the balance at 10.00.
            assertEquals(0, new BigDecimal("10.00").compareTo(member.walletBalance));

            // With the balance restored, the same PIN starts the session that the dialog checks
            // below use.
            member.walletBalance = balance;
            WalletFlow.enterPin(driver, WalletFlow.PIN);
            WalletState.Session s = WalletFlow.wallet(driver).session(member.id);
            s.status = "recharge"; // what the charger reports
            poll(driver);
            assertTrue(WalletFlow.dialogText(driver).contains(charger.getString(R.string.text_charger_detail_alert_recharge)));
            WalletFlow.dismissDialog(driver);
            // The activity is finished so the next reopen builds a new one from the server's
            // status.
            charger.finish();

            s.status = "charging";
            // Ten hours ahead; 10 * 3600 * 1000L is 36,000,000 ms. With status "charging",
            // reopening must show the full alert.
            WalletFlow.wallet(driver).advanceClock(10 * 3600 * 1000L);
            charger = reopen(driver, main);
            assertTrue(WalletFlow.dialogText(driver).contains(charger.getString(R.string.text_charger_detail_alert_full)));
            WalletFlow.pressDialogButton(driver, charger.getString(R.string.text_dialog_ok));
            // Pressing OK on the full alert closes the charger screen.
            assertTrue(charger.isFinishing());

            s.status = "error";
            charger = reopen(driver, main);
            assertTrue(WalletFlow.dialogText(driver).contains(charger.getString(R.string.text_charger_detail_alert_error)));
            // On the error alert the stop button ends the session and opens the receipt.
            WalletFlow.pressDialogButton(driver, charger.getString(R.string.text_charger_detail_stop_charge));
            assertTrue(String.valueOf(driver.next(5000)), driver.current() instanceof NewHistoryDetailActivity);
            assertNull(WalletFlow.wallet(driver).session(member.id));
        }
    }

    /** Guideline (first run): six pages, a dot each; the next button shows on the last page and closes it. */
    @Test
    public void guidelineSixPagesDotsAndNext() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/guideline"))) {
            // Cleared before reaching the main screen, and the guideline is then launched directly
            // with Login.guidelineStart.
            app.core.AppPreferences.getInstance().setFirstOpen(false);
            WalletFlow.toMain(driver);
            GuidelineActivity g = driver.launch(GuidelineActivity.class, app.start.Login.guidelineStart);
            assertEquals(6, g.tabLayout.getTabCount());
            for (int page = 0; page < 6; page++) {
                // Each page is reached by selecting its tab. The next button must be visible only
                // on page 5, the last of the six.
                g.tabLayout.getTabAt(page).select(); // a tap on the page's dot
                WalletFlow.settle(driver);
                assertEquals(page, g.viewPager.getCurrentItem());
                String text = driver.capture("guide-" + page);
                assertTrue(text, text.contains(g.pagerAdapter.guideTitles[page]));
                assertEquals(page == 5, g.nextButton.getVisibility() == android.view.View.VISIBLE);
            }
            // Tapping next on the last page closes the guideline.
            WalletFlow.tap(g.nextButton);
            assertTrue(g.isFinishing());
        }
    }

    /** A twenty-minute charging session on that day, started and stopped with the member's session. */
    static void chargedOn(ScreenDriver driver, Calendar day) throws Exception {
        WalletState w = WalletFlow.wallet(driver);
        // shift moves the server clock to that day. Start and stop are sent straight to
        // ChargerService, 20 minutes apart. The final step undoes the shift and both 20-minute
        // steps: for a day 72 h back, -72 h, then +20 min twice, then +72 h - 40 min returns to
        // the starting time.
        long shift = day.getTimeInMillis() - w.now();
        w.advanceClock(shift);
        for (String command : new String[] {"start", "stop"}) {
            PaymentRequest2 r = new PaymentRequest2();
            r.setAmount("100.00");
            // The PIN goes through AppUtils.encodeText, as the options of the charger transaction
            // carry it.
            r.setOptions(List.of(new OptionsModel("password", AppUtils.encodeText(WalletFlow.PIN)),
                    new OptionsModel("Command", command), new OptionsModel("Code", "BEC-0001")));
            assertTrue(ServiceFactory.create(ChargerService.class).transaction(r).execute().body().isSuccess());
            w.advanceClock(20 * 60 * 1000);
        }
        w.advanceClock(-shift - 40 * 60 * 1000);
    }

    /** Picks the day in the date dialog that the button opens. */
    static void pick(ScreenDriver driver, View button, Calendar day) {
        button.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is 0-based, as DatePickerDialog.updateDate expects, so no conversion is
        // needed.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button confirms the date, and the page re-queries before it is laid out
        // again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletFlow.settle(driver);
        driver.pump(800);
        WalletFlow.layout(driver.current());
    }

    /** The month headers shown over the rows, "month year", top down; and what they should say. */
    static List<String> headers(ListView list) {
        // Keyed by adapter position, so headers come out top-down whatever the child order. A
        // header seen twice for the same position is kept only once.
        TreeMap<Integer, String> out = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof WrapperView && ((WrapperView) list.getChildAt(i)).hasHeader()) {
                View h = ((WrapperView) list.getChildAt(i)).getHeader();
                out.put(list.getPositionForView(h), ((TextView) h.findViewById(R.id.header_month)).getText()
                        + " " + ((TextView) h.findViewById(R.id.header_year)).getText());
            }
        }
        return new ArrayList<>(out.values());
    }

    static String header(Activity a, Calendar day) {
        // Month names come from list_month indexed by the 0-based month. The year is shown plus
        // 543, so 2024 becomes 2567.
        return a.getResources().getStringArray(R.array.list_month)[day.get(Calendar.MONTH)] + " " + (day.get(Calendar.YEAR) + 543);
    }

    /** Charger history: the last 30 days, then other ranges with month headers; a row's slip saved and shared. */
    @Test
    public void historyRangeMonthHeadersAndSlipPicture() throws Exception {
        // as on a device, the shared pictures folder is under the external storage that FileProvider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charger-history"))) {
            // a is two days ago at noon, c is the same day one year earlier, and b is 40 days
            // before c. So a is in the last 30 days, c shares a's month, and b falls in another
            // month.
            Calendar today = new GregorianCalendar();
            Calendar a = (Calendar) today.clone();
            a.add(Calendar.DATE, -2);
            a.set(Calendar.HOUR_OF_DAY, 12);
            Calendar c = (Calendar) a.clone();
            c.add(Calendar.YEAR, -1); // the same month a year before
            Calendar b = (Calendar) c.clone();
            b.add(Calendar.DATE, -40);
            Activity charger = openCharger(driver);
            // Sessions are made on the server in the order a, b, c, each by chargedOn, which
            // leaves the clock where it started.
            chargedOn(driver, a);
            chargedOn(driver, b);
            chargedOn(driver, c);

            WalletFlow.click(driver, R.id.btn_charger_history);
            ChargerHistoryFragmentViewController page = (ChargerHistoryFragmentViewController)
                    ((FragmentActivity) charger).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            String shown = driver.capture("history-30-days");
            // Only a falls in the default 30-day range.
            assertEquals(1, page.models.size());
            // %1$td/%1$tm/%1$tY formats a as dd/MM/yyyy, the form the row shows.
            assertTrue(shown, shown.contains("Bangkok Central Station 1") && shown.contains(String.format("%1$td/%1$tm/%1$tY", a)));

            // an end before the start pulls the start back to it: that one day is asked for
            pick(driver, page.endDateButton, c);
            List<String> log = driver.server.state().requestLog();
            // The newest request must ask for c's day as both start and end, written ddMMyyyy.
            assertTrue(log.get(log.size() - 1), log.get(log.size() - 1).contains(String.format("startDate=%1$td%1$tm%1$tY&endDate=%1$td%1$tm%1$tY", c)));
            // c's single day holds one session.
            assertEquals(1, page.models.size());
            pick(driver, page.startDateButton, b);
            // From b to c holds b and c.
            assertEquals(2, page.models.size());
            // Moving the end to today brings a back as well, so all three are listed.
            pick(driver, page.endDateButton, today);
            driver.capture("history-a-year");
            // newest first: a and c share a month of different years, b is another month
            ListView list = page.recycleviewHistory.getWrappedList();
            // Headers top-down: a's month, c's month a year earlier, then b's month.
            assertEquals(List.of(header(charger, a), header(charger, c), header(charger, b)), headers(list));

            // The row at position 2 is expected to open c's slip, as the checks below confirm.
            list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
            ChargerHistoryDetailActivity slip = (ChargerHistoryDetailActivity) driver.next(5000);
            WalletFlow.settle(driver);
            String text = driver.capture("history-slip");
            assertTrue(text, text.contains("Bangkok Central Station 1") && text.contains(String.format("%1$td/%1$tm/%1$tY", c)));
            slip.btnSave.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(slip.getString(R.string.text_alert_save_image_success), ShadowToast.getTextOfLatestToast());
            File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "becharger").listFiles();
            // Saving must write exactly one non-empty picture.
            assertTrue(saved.length == 1 && saved[0].length() > 0);
            slip.btnShare.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The chooser wraps the ACTION_SEND Intent in EXTRA_INTENT, and the picture is shared
            // as a content URI.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }
    }

    /** Lets the detail page's 3-second poll ask the status and its answer arrive. */
    private static void poll(ScreenDriver driver) {
        // Counts status requests before idling 3 s on the main looper, then waits up to 8000 ms
        // until one more has been logged.
        long before = driver.count(Login.CHARGER_STATUS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        driver.awaitLogged(Login.CHARGER_STATUS, before + 1, 8000);
    }
}
