package com.calmeria.boonterm.becharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calmeria.boonterm.becharger.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.JobHolder;
import app.start.Login;
import app.start.ScreenDriver;

/**
 * The splash job: the app token, then web info, jobs and countries, each after the one before
 * succeeded, then the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private ScreenDriver driver;

    @Before
    public void setUp() {
        // Must come before the driver, so holders an earlier test filled are cleared before this
        // test's splash runs.
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-splash"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /** The API's requests; Parse's installation, sent in the background by the app's start, aside. */
    private List<String> apiRequests() {
        List<String> lines = new ArrayList<>(driver.server.state().requestLog());
        lines.removeIf(line -> line.contains(" /parse/"));
        return lines;
    }

    @Test
    public void loadsTheFourInOrderThenOpensLogin() {
        driver.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity next = driver.next(15000);

        assertTrue(next instanceof LoginActivity);
        // Compared as a whole list, so an extra, missing or reordered call fails, and every status
        // must be 200.
        assertEquals(Arrays.asList("POST /oauth/token/ -> 200", "GET /api/misc/data?type=webinfo -> 200",
                "GET /api/misc/data?type=job -> 200", "GET /api/misc/data?type=country -> 200"),
                apiRequests());
        JobHolder holder = JobHolder.getInstance();
        // The token from the first call is kept with its "Bearer " prefix.
        assertTrue(holder.getId().startsWith("Bearer "));
        assertNotNull(holder.getSession().getFaq());
        assertEquals(4, holder.getSortedEntries().size());
        assertEquals("1", holder.getSortedEntries().get(0).getCountryId());
        assertEquals(3, holder.getJobs().size());
        assertNull("the login's Authorization is not set yet", holder.getStatus());
        assertTrue(next.findViewById(R.id.inputUsername).isShown());
        assertTrue(next.findViewById(R.id.inputPassword).isShown());
    }

    @Test
    public void refusedTokenStopsOnTheSplashWithTheErrorDialog() {
        driver.server.state().client().clientSecret = "another";
        driver.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));

        // Three seconds pass with no activity started, so the app stays on the splash.
        assertNull(driver.next(3000));
        // Only the token call appears: nothing after it is tried once it has failed.
        assertEquals(Arrays.asList("POST /oauth/token/ -> 401"), apiRequests());
        String text = driver.capture("refused");
        assertTrue(text, text.contains(RuntimeEnvironment.getApplication().getString(R.string.text_system_error)));
    }
}
