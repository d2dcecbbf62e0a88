package app.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.SplashScreenActivity;
import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.calmeria.boonterm.becharger.login.OtpActivity;

import java.time.Duration;

import apistub.AuthState;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: brings the app from its start to the main screen as the seeded member (0812345678,
 * password 123456) through the real screens: splash -> LoginActivity (number and password) -> OtpActivity
 * (the OTP the stand-in sent) -> MainActivity. The caller grants the splash's permissions first.
 */
public final class Login {
    public static final String MOBILE = "0812345678";
    public static final String PASSWORD = "123456";

    private Login() {
    }

    /** Splash to the main screen as the seeded member; returns the main screen. */
    public static Activity toMain(ScreenDriver driver) {
        Activity login = toLogin(driver);
        Activity otp = submitPassword(driver, login, MOBILE, PASSWORD);
        if (!(otp instanceof OtpActivity)) {
            throw new IllegalStateException("no OTP screen after the password: " + otp + "\n" + driver.server.state().requestLog());
        }
        Activity main = submitOtp(driver, otp, lastOtp(driver, MOBILE));
        if (main == null || !main.getClass().getSimpleName().equals("MainActivity")) {
            throw new IllegalStateException("no main screen after the OTP: " + main + "\n" + driver.server.state().requestLog());
        }
        driver.pump(500);
        return main;
    }

    /** Launches the splash and returns the login screen it opens. */
    public static Activity toLogin(ScreenDriver driver) {
        driver.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity login = driver.next(15000);
        if (!(login instanceof LoginActivity)) {
            throw new IllegalStateException("the splash did not open the login screen: " + login);
        }
        return login;
    }

    /** Types the number and password, presses login; returns the next screen (null when none opens). */
    public static Activity submitPassword(ScreenDriver driver, Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.inputUsername)).setText(mobile);
        ((EditText) login.findViewById(R.id.inputPassword)).setText(password);
        pastDebounce();
        login.findViewById(R.id.btnLogin).performClick();
        return driver.next(8000);
    }

    /** Types the OTP and presses next; returns the next screen (null when none opens). */
    public static Activity submitOtp(ScreenDriver driver, Activity otpScreen, String otp) {
        ((EditText) otpScreen.findViewById(R.id.inputOtp)).setText(otp);
        pastDebounce();
        otpScreen.findViewById(R.id.btn_next).performClick();
        return driver.next(8000);
    }

    /** The code in the last SMS the stand-in sent to the number. */
    public static String lastOtp(ScreenDriver driver, String mobile) {
        AuthState.Otp otp = driver.server.state().area(AuthState.class).lastOtp(mobile);
        return otp == null ? null : otp.code;
    }

    /** Moves the clock past DebouncedClickListener's first second. */
    public static void pastDebounce() {
        if (SystemClock.uptimeMillis() < 2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
