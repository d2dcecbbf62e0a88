/*
 * Launches the splash as the launcher does and answers its permission request as granted. It then
 * follows each activity the app opens by itself until none opens for 20 seconds, capturing each
 * one and any dialog left at the end. The request log printed last lists the API calls the run
 * made. Native graphics mode makes the views draw real pixels into the saved bitmaps.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calmeria.boonterm.becharger.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The app's start (README): a fresh install opened from the launcher, against the API stand-in.
 * It grants what the first screen asks for, follows the screens as the app moves on by itself,
 * and saves each one to target/screens with its visible text. Not part of the test run; start it
 * with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() {
        try (ScreenDriver driver = new ScreenDriver(new File("target/screens"))) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = driver.launch(SplashScreenActivity.class, launcher);
            driver.capture("splash");
            // Null when the splash asked for nothing, and the run goes straight on.
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null) {
                System.out.println("permissions asked and granted: " + Arrays.toString(asked.requestedPermissions));
                // Granting in the shadow does not tell the activity; the call below delivers the
                // result as if the person had allowed every permission.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            while ((screen = driver.next(20000)) != null) {
                // Gives the new screen's own API calls a second to answer before it is captured.
                driver.pump(1000);
                driver.capture(screen.getClass().getSimpleName());
            }
            if (driver.dialog() != null) {
                driver.capture("dialog");
            }
            System.out.println("requests: " + driver.server.state().requestLog());
        }
    }
}
