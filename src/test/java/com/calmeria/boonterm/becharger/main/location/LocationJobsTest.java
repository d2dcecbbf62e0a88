/*
 * Robolectric tests of the LocationFragment map tab, reached through Login from a fresh app,
 * against the stub server's stations and machines. The device position is simulated through the
 * shadow LocationManager before the main screen starts, so the fragment finds it when the tab
 * opens; the denied test skips this and delivers the permission answer by hand. Names are read by
 * building each adapter row, and distances come from the fragment's chargers list, so order and
 * filtering are checked without a drawn screen. Criteria rows are measured and laid out at a fixed
 * size before any check box is clicked.
 */
package com.calmeria.boonterm.becharger.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.charger.model.VendingChargerModel;
import app.start.Login;
import app.start.ScreenDriver;

/**
 * The map tab from the app's start after a login: stations and machines in distance order, with
 * and without the location permission, the criteria filter and a station's directions.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /** Beside Siam Paragon. */
    private static final double LAT = 13.7460;
    /**
     * Paired with LAT; ST-SIAM lies under one kilometre from this point, as the first test
     * asserts.
     */
    private static final double LNG = 100.5340;

    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-location"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /**
     * The cast expects Login.toMain to end on MainActivity.
     */
    private MainActivity toMain() throws Exception {
        MainActivity main = (MainActivity) Login.toMain(driver);
        driver.pump(1500);
        // Moves past the click debounce so the tab and filter clicks below are not ignored.
        Login.pastDebounce();
        return main;
    }

    private LocationFragment openMapTab(MainActivity main) {
        // Finds the map cell by its menu id tag and pumps 1500 ms so the location and station
        // requests are answered before the fragment is read.
        main.findViewById(R.id.bottomNavigation).findViewWithTag(MainActivity.MENU_LOCATION).performClick();
        driver.pump(1500);
        return (LocationFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void placeDevice(double lat, double lng) {
        // The GPS provider is enabled and a fix is simulated on it, so the position is available
        // when the fragment asks.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** The names the list shows, top to bottom. */
    private static List<String> names(LocationFragment fragment) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < fragment.listStation.getAdapter().getCount(); i++) {
            // A fresh row is built for each position with no recycled view, so names come from the
            // adapter's data, not from what is on screen.
            View row = fragment.listStation.getAdapter().getView(i, null, fragment.listStation);
            out.add(((TextView) row.findViewById(R.id.btName)).getText().toString());
        }
        return out;
    }

    private static List<Double> distances(LocationFragment fragment) {
        List<Double> out = new ArrayList<>();
        // Distances in the adapter's order, in the unit the row label formats.
        for (VendingChargerModel m : fragment.chargers) out.add(m.getDistance());
        return out;
    }

    @Test
    public void grantedShowsTheSeededStationsNearestFirst() throws Exception {
        placeDevice(LAT, LNG);
        MainActivity main = toMain();
        LocationFragment fragment = openMapTab(main);

        // myLocation true and a latitude equal to the simulated fix show the device position was
        // used instead of the default.
        assertTrue(fragment.myLocation);
        assertEquals(LAT, fragment.latitude, 1e-9);
        assertTrue(driver.server.state().requestLog().contains("GET /api/services/charger/location -> 200"));
        assertTrue(driver.server.state().requestLog().contains("POST /api/btlocation/near -> 200"));
        // Entries from the charger location and near-location requests appear together in one
        // list.
        assertEquals(List.of("ST-SIAM", "Vending Ratchathewi", "ST-SILOM", "Kiosk Democracy Monument", "Kiosk Bang Sue", "ST-CHATUCHAK"),
                names(fragment));
        List<Double> d = distances(fragment);
        // Each distance must be no smaller than the one before, so the list runs nearest first;
        // the list's text is the failure message.
        for (int i = 1; i < d.size(); i++) assertTrue(d.toString(), d.get(i - 1) <= d.get(i));
        assertTrue("under 1 km first", d.get(0) < 1.0);
        View first = fragment.listStation.getAdapter().getView(0, null, fragment.listStation);
        // The label is the distance to two decimal places plus the unit suffix, so 0.0789 shows as
        // 0.08 followed by the suffix.
        assertEquals(String.format("%.2f กม.", d.get(0)), ((TextView) first.findViewById(R.id.distance)).getText().toString());
        String text = driver.capture("map-tab");
        assertTrue(text, text.contains("ST-SIAM"));
    }

    @Test
    public void deniedUsesTheDefaultLocationAndStillLists() throws Exception {
        MainActivity main = toMain();
        // Denied after the main screen is up but before the tab opens, so the fragment's own check
        // finds no permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationFragment fragment = openMapTab(main);
        // The system's answer to the request.
        fragment.onRequestPermissionsResult(8, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        // After the denial the fragment uses DEFAULT_LATITUDE yet still lists all six entries,
        // nearest to the default point first, with the no-station text hidden.
        driver.pump(1500);

        assertFalse(fragment.myLocation);
        assertEquals(LocationFragment.DEFAULT_LATITUDE, fragment.latitude, 1e-9);
        assertEquals(6, fragment.chargers.size());
        assertEquals("Kiosk Democracy Monument", names(fragment).get(0));
        assertEquals(View.GONE, fragment.textNoStation.getVisibility());
    }

    @Test
    public void criteriaNarrowTheListAndClearingRestoresIt() throws Exception {
        placeDevice(LAT, LNG);
        MainActivity main = toMain();
        LocationFragment fragment = openMapTab(main);
        // The criteria list is fetched while the tab opens, before the filter is shown.
        assertTrue(driver.server.state().requestLog().contains("GET /api/btlocation/listAllCriteriaBtLocation -> 200"));

        fragment.btnFilter.performClick();
        driver.pump(300);
        assertEquals(View.VISIBLE, fragment.viewCriteria.getVisibility());
        // The first click on this check box unchecks the vending machine type; machineCheck lays
        // out the recycler and returns that row's box.
        View vending = machineCheck(fragment.recyclerCriteria, "Vending machine");
        vending.performClick();
        driver.pump(300);
        // Counting first means exactly one more near-location request must follow the search
        // click.
        long before = driver.count("POST /api/btlocation/near");
        fragment.btnSearchCriteria.performClick();
        driver.awaitLogged("POST /api/btlocation/near", before + 1, 8000);
        assertEquals(before + 1, driver.count("POST /api/btlocation/near"));
        assertFalse(names(fragment).contains("Vending Ratchathewi"));
        assertTrue(names(fragment).contains("Kiosk Bang Sue"));
        // Five of six remain: only the vending entry is dropped.
        assertEquals(5, fragment.chargers.size());

        // Cleared: the type checked again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The two seconds idled just before move past the debounce window after the earlier filter
        // click; clicking the same box again re-checks the type, and the search brings back all
        // six.
        fragment.btnFilter.performClick();
        driver.pump(300);
        machineCheck(fragment.recyclerCriteria, "Vending machine").performClick();
        driver.pump(300);
        fragment.btnSearchCriteria.performClick();
        driver.pump(1500);
        assertEquals(6, fragment.chargers.size());
        assertTrue(names(fragment).contains("Vending Ratchathewi"));
    }

    @Test
    public void aStationsPinStartsTheDirections() throws Exception {
        placeDevice(LAT, LNG);
        MainActivity main = toMain();
        LocationFragment fragment = openMapTab(main);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the main screen started before
        }

        View row = fragment.listStation.getAdapter().getView(0, null, fragment.listStation);
        // The first row is ST-SIAM; its pin must start a view intent aimed at the maps package.
        row.findViewById(R.id.pin).performClick();
        Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(directions);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // The destination is the station's own coordinates and name in the daddr parameter, not
        // the device position.
        assertEquals("http://maps.google.com/maps?daddr=13.7462,100.5347 (ST-SIAM)", directions.getData().toString());
    }

    /** The check box of the machine type row with that label, laid out first. */
    private static View machineCheck(RecyclerView recycler, String label) {
        // Measured at 1080 by 5000 pixels and laid out so the rows exist as children; without a
        // layout pass there would be no child views to search.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            TextView name = child.findViewById(R.id.textview_criteria_parent_machine);
            // Only visible parent machine labels match, and the text must equal the label exactly.
            if (name != null && name.getVisibility() == View.VISIBLE && label.contentEquals(name.getText())) {
                return child.findViewById(R.id.checkbox_criteria_parent_machine);
            }
        }
        // Reached when no visible row carries the label after layout, failing the test.
        throw new AssertionError("no criteria row " + label);
    }
}
