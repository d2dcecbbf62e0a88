/*
 * Checks DateUtils's month-bound strings in two layouts and its Thai date label. The language
 * preference is set to TH before each test. The Buddhist year is the Gregorian year plus 543.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calmeria.boonterm.becharger.base.MyApplication;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Thai-date formatting. It runs with the application that the manifest names, since DateUtils
 * picks its formats from the language in AppPreferences, which opens its file through the context
 * the application hands over when it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Before
    public void setUp() {
        // Fails fast if the runner did not start the app's own application, since AppPreferences
        // needs the context that application provides.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        AppPreferences.getInstance().setLanguage("TH");
    }

    @Test
    public void buddhistMonthBoundsAddFiveHundredFortyThreeYears() {
        // 2024 + 543 = 2567, with the time fixed at midnight.
        assertEquals("01/03/2567 00:00:00", DateUtils.formatFirstDayOfMonthBuddhist(2024, 3));
        // 2024 is a leap year, so February ends on the 29th; 2023's February ends on the 28th.
        assertEquals("29/02/2567 00:00:00", DateUtils.formatLastDayOfMonthBuddhist(2024, 2));
        assertEquals("28/02/2566 00:00:00", DateUtils.formatLastDayOfMonthBuddhist(2023, 2));
    }

    @Test
    public void compactRangeBoundsAreDayMonthYear() {
        // The compact form is ddMMyyyy with no separators and keeps the Gregorian year.
        assertEquals("01022024", DateUtils.formatFirstDayOfMonth(2024, 2));
        assertEquals("29022024", DateUtils.formatLastDayOfMonth(2024, 2));
        assertEquals("31122023", DateUtils.formatLastDayOfMonth(2023, 12));
    }

    @Test
    public void thaiLabelNamesTheMonthInThaiAndTheBuddhistYear() {
        DateTime date = new DateTime(2024, 1, 5, 10, 30);
        assertEquals("วันที่ : 05 มกราคม 2567", DateUtils.formatDateLabel(date, "TH"));
        // With "EN" the label still names the month in Thai; only the year stays Gregorian.
        assertEquals("วันที่ : 05 มกราคม 2024", DateUtils.formatDateLabel(date, "EN"));
    }
}
