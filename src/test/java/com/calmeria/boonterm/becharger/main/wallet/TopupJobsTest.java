/*
 * Drives the wallet top-up from a linked bank account through the real screens under Robolectric,
 * then checks both the screens and the server state held by the ScreenDriver. Each test opens its
 * own driver, and try-with-resources closes it even when an assertion fails. openForm reaches
 * AddmoneyActivity with an amount typed, and sendOtp moves on to the OTP step and returns the
 * issued code. Every click is followed by a settle or pump, so replies have landed before the test
 * reads views or state.
 */
package com.calmeria.boonterm.becharger.main.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.AddmoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.math.BigDecimal;

import apistub.AuthState;
import apistub.WalletState;
import app.start.ScreenDriver;
import session.menu.UserSession;

/**
 * The money tab's top-up from a linked bank account, through the real screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopupJobsTest {

    /** Money tab -> the linked account -> amount -> detail -> OTP -> PIN -> the balance rises. */
    @Test
    public void topUpFromLinkedAccount() {
        // Each test writes its captures to its own folder, so runs don't overwrite each other's
        // screens.
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/topup"))) {
            WalletFlow.toMain(driver);
            // The balance is read after login and before any step, so the end check compares a
            // change rather than a fixed number.
            BigDecimal before = WalletFlow.member(driver).walletBalance;
            WalletFlow.tab(driver, MainActivity.MENU_ADDMONEY);
            String tab = driver.capture("money-tab");
            // The captured text is also the assertion message, so a failure shows what the screen
            // held.
            assertTrue(tab, tab.contains("Kasikorn Bank") && tab.contains("1000.00"));

            WalletFlow.tapRow(driver, R.id.recyclerViewListAccount, 0);
            // Takes the activity that the row tap opened.
            Activity addMoney = driver.next(5000);
            assertTrue(addMoney instanceof AddmoneyActivity);
            // Settles before looking up fields, so the new screen's views exist and are laid out.
            WalletFlow.settle(driver);
            ((EditText) addMoney.findViewById(R.id.edittext_money)).setText("150.50");
            ((EditText) addMoney.findViewById(R.id.edittext_note)).setText("for charging");
            // The first confirm leaves the form for the detail step.
            WalletFlow.click(driver, R.id.btn_confirm);
            String detail = driver.capture("deposit-detail");
            assertTrue(detail, detail.contains("150.50"));

            // The second confirm, on the detail step, requests the OTP; pump and layout let the
            // reply arrive and the OTP screen be measured.
            WalletFlow.click(driver, R.id.btn_confirm);
            driver.pump(1000);
            WalletFlow.layout(addMoney);
            // The latest OTP issued for the member's mobile is read from the server's auth state.
            AuthState.Otp otp = driver.server.state().area(AuthState.class).lastOtp(WalletFlow.MOBILE);
            assertNotNull("OTP sent", otp);
            String otpScreen = driver.capture("deposit-otp");
            assertTrue(otpScreen, otpScreen.contains(otp.refCode));
            ((EditText) addMoney.findViewById(R.id.edittext_otp_code)).setText(otp.code);
            WalletFlow.click(driver, R.id.btn_next);
            driver.pump(1000);
            driver.capture("deposit-pin");

            // The sixth digit submits on its own, and enterPin waits for the reply.
            WalletFlow.enterPin(driver, WalletFlow.PIN);
            String done = driver.capture("deposit-done");
            assertTrue(done, done.contains("[dialog]"));
            // compareTo ignores scale, so 1000.00 + 150.50 = 1150.50 still matches a balance
            // stored as 1150.5.
            assertEquals(0, before.add(new BigDecimal("150.50")).compareTo(WalletFlow.member(driver).walletBalance));
            WalletState.Transaction t = WalletFlow.wallet(driver).transactions(WalletFlow.member(driver).id).get(0);
            assertEquals("topup", t.type);
            // amount is a double, so it is compared within 0.001.
            assertEquals(150.50, t.amount, 0.001);
            assertEquals("for charging", t.note);
        }
    }

    /** A rotation while the deposit is in flight: its reply still tops up, without a crash. */
    @Test
    public void depositReplyAfterARotationStillTopsUp() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/topup-rotate"))) {
            Activity addMoney = openForm(driver, "200");
            // Read after openForm, which starts from a fresh app and logs in.
            BigDecimal before = WalletFlow.member(driver).walletBalance;
            AuthState.Otp otp = sendOtp(driver);
            ((EditText) addMoney.findViewById(R.id.edittext_otp_code)).setText(otp.code);
            WalletFlow.click(driver, R.id.btn_next);
            driver.pump(1000);

            // typePin does not wait for the reply, so the bankTopup reply can still be queued when
            // the screen rotates.
            WalletFlow.typePin(driver, WalletFlow.PIN);
            driver.awaitReplyQueued("POST /api/wallet/bankTopup", 1, 5000);
            // Rotating recreates the activity before the queued reply is delivered; the pump then
            // delivers it to the new instance.
            driver.rotate(addMoney);
            driver.pump(1000);
            // Checks the app's session copy of the balance, not the server's: for example 1000.00
            // becomes 1200.00.
            assertEquals(before.doubleValue() + 200,
                    UserSession.getInstance().getUser().getWallet().getBalanceAmount(), 0.001);
        }
    }

    /** The typed form -> its detail -> the OTP step; returns the OTP that was sent. */
    private static AuthState.Otp sendOtp(ScreenDriver driver) {
        // The first confirm goes from form to detail, and the second from detail to the OTP
        // request.
        WalletFlow.click(driver, R.id.btn_confirm);
        WalletFlow.click(driver, R.id.btn_confirm);
        driver.pump(1000);
        // Returns null if no OTP was issued, and callers read code without checking for that.
        return driver.server.state().area(AuthState.class).lastOtp(WalletFlow.MOBILE);
    }

    /** Money tab -> linked account -> AddmoneyActivity with the amount typed (no submit yet). */
    private static Activity openForm(ScreenDriver driver, String amount) {
        WalletFlow.toMain(driver);
        WalletFlow.tab(driver, MainActivity.MENU_ADDMONEY);
        WalletFlow.tapRow(driver, R.id.recyclerViewListAccount, 0);
        Activity addMoney = driver.next(5000);
        WalletFlow.settle(driver);
        ((EditText) addMoney.findViewById(R.id.edittext_money)).setText(amount);
        // The amount is only typed, so each caller picks the next step.
        return addMoney;
    }

    /** Less than 100 baht is refused on the form: a dialog, no OTP, no detail step. */
    @Test
    public void amountUnderMinimumIsRefused() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/topup-min"))) {
            // 99.99 sits just below the 100 minimum.
            Activity addMoney = openForm(driver, "99.99");
            // The OTP count is taken before the click, so an equal count afterwards proves none
            // was issued.
            int sent = driver.server.state().area(AuthState.class).otps().size();
            WalletFlow.click(driver, R.id.btn_confirm);
            assertTrue(WalletFlow.dialogText(driver).contains("100"));
            // A missing amount view means the detail step never appeared.
            assertTrue(addMoney.findViewById(R.id.textview_amount) == null);
            assertEquals(sent, driver.server.state().area(AuthState.class).otps().size());
        }
    }

    /** A wrong OTP keeps the member on the OTP step and nothing is topped up. */
    @Test
    public void wrongOtpIsRefused() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens/topup-otp"))) {
            Activity addMoney = openForm(driver, "200");
            BigDecimal before = WalletFlow.member(driver).walletBalance;
            AuthState.Otp otp = sendOtp(driver);
            // Picks a code that is sure to differ from the issued one.
            String wrong = otp.code.equals("000000") ? "111111" : "000000";
            ((EditText) addMoney.findViewById(R.id.edittext_otp_code)).setText(wrong);
            WalletFlow.click(driver, R.id.btn_next);
            driver.pump(1000);
            String screen = driver.capture("wrong-otp");
            assertTrue(screen, screen.contains("[dialog]"));
            // The OTP field is still present, so the member stays on the OTP step.
            assertTrue(addMoney.findViewById(R.id.edittext_otp_code) != null);
            assertEquals(0, before.compareTo(WalletFlow.member(driver).walletBalance));
            assertTrue(WalletFlow.wallet(driver).transactions(WalletFlow.member(driver).id).isEmpty());
        }
    }
}
