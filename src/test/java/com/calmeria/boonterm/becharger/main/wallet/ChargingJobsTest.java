package com.calmeria.boonterm.becharger.main.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.barcode.ScannerQrActivity;
import com.calmeria.boonterm.becharger.main.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.math.BigDecimal;

import apistub.WalletState;
import app.start.ScreenDriver;

/**
 * Issue 11: charging from the home tab's charger button: scan, price, pay by wallet, the detail
 * page as the session moves on, stop and the receipt; and the refused paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargingJobsTest {

    /** A picture of the QR code on a charger, as the camera would see it. */
    static Bitmap qrPicture(String text) throws WriterException {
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
        ActivityController<ScannerQrActivity> controller = Robolectric.buildActivity(ScannerQrActivity.class, started).setup();
        ScannerQrActivity scanner = controller.get();
        assertTrue(scanner.scannerView.scanBitmap(qrPicture(code)));
        assertTrue(scanner.isFinishing());
        Intent data = shadowOf(scanner).getResultIntent();
        assertEquals(code, data.getStringExtra("code"));
        shadowOf(charger).receiveResult(started, shadowOf(scanner).getResultCode(), data);
        controller.pause().stop().destroy();
        WalletFlow.settle(driver);
        driver.pump(1000);
        WalletFlow.layout(charger);
    }

    /** Scan -> price -> channel with the balance -> wallet -> PIN -> detail; status moves on; stop -> receipt. */
    @Test
    public void scanPriceWalletPayDetailStopReceipt() throws Exception {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/charging"))) {
            Activity charger = openCharger(driver);
            driver.capture("charger-home");
            BigDecimal before = WalletFlow.member(driver).walletBalance;

            scan(driver, charger, "BEC-0001");
            String price = driver.capture("charger-price");
            assertTrue(price, price.contains("100"));

            WalletFlow.click(driver, R.id.btn_start_charge);
            String channel = driver.capture("charger-channel");
            assertTrue(channel, channel.contains(before.setScale(2).toPlainString()));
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
            assertEquals(0, before.subtract(BigDecimal.valueOf(amount)).compareTo(WalletFlow.member(driver).walletBalance));

            // twenty minutes on: energy and cost grow on the next poll
            WalletFlow.wallet(driver).advanceClock(20 * 60 * 1000);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            driver.pump(1000);
            WalletFlow.layout(charger);
            String later = driver.capture("charger-detail-later");
            assertTrue(later, later.contains("2.47 kWh") || later.contains("2.48 kWh"));
            assertTrue(later, later.contains("19.7") || later.contains("19.8"));

            WalletFlow.click(driver, R.id.btn_stop_charge);
            WalletFlow.pressDialogButton(driver, charger.getString(R.string.text_charger_detail_stop_charge));
            driver.pump(1000);
            Activity receipt = driver.next(5000);
            assertTrue(String.valueOf(receipt), receipt instanceof NewHistoryDetailActivity);
            WalletFlow.settle(driver);
            driver.pump(1000);
            String slip = driver.capture("receipt");
            assertNull(WalletFlow.wallet(driver).session(WalletFlow.member(driver).id));
            WalletState.Transaction paid = WalletFlow.wallet(driver).transactions(WalletFlow.member(driver).id).get(1);
            assertEquals("charger", paid.type);
            assertEquals(0, before.subtract(BigDecimal.valueOf(paid.amount)).compareTo(WalletFlow.member(driver).walletBalance));
        }
    }
}
