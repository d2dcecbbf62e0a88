/*
 * Checks AppUtils's input rules and display helpers with fixed examples, each test pairing passing
 * and failing cases; nothing here touches Android, so it runs as a plain JUnit test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The input rules that the login, registration, forgot-PIN and top-up screens check before they
 * call the API.
 */
public class AppUtilsTest {

    @Test
    public void mobileNumberIsTenDigitsStartingWithZeroThenSixToNine() {
        assertTrue(AppUtils.isValidMobileNumber("0812345678"));
        assertTrue(AppUtils.isValidMobileNumber("0612345678"));
        // Fails only on its second digit, 5, which is below the six-to-nine range; the next two
        // fail on length (nine and eleven digits), and the dashed one has ten characters but not
        // ten digits.
        assertFalse(AppUtils.isValidMobileNumber("0512345678"));
        assertFalse(AppUtils.isValidMobileNumber("081234567"));
        assertFalse(AppUtils.isValidMobileNumber("08123456789"));
        assertFalse(AppUtils.isValidMobileNumber("08-1234567"));
        // A null number is refused rather than thrown on.
        assertFalse(AppUtils.isValidMobileNumber(null));
    }

    @Test
    public void citizenIdNeedsThirteenDigitsWithTheThaiCheckDigit() {
        // Check digit worked: the first twelve digits times weights 13 down to 2 sum to 352, 352
        // mod 11 is 0, and (11 - 0) mod 10 gives the last digit 1.
        assertTrue(AppUtils.isValidCitizenId("1234567890121"));
        // Here the weighted sum is 155, 155 mod 11 is 1, and (11 - 1) mod 10 gives the last digit
        // 0.
        assertTrue(AppUtils.isValidCitizenId("3100600123450"));
        // The same twelve digits as the first case, with a last digit of 2 where 1 is required.
        assertFalse(AppUtils.isValidCitizenId("1234567890122"));
        assertFalse(AppUtils.isValidCitizenId("123456789012"));
        assertFalse(AppUtils.isValidCitizenId("12345678901a1"));
        assertFalse(AppUtils.isValidCitizenId(""));
    }

    @Test
    public void amountsShowTwoDecimalsWithGroupingAndZeroShowsNothing() {
        assertEquals("1,234.50", AppUtils.formatPrice(1234.5));
        assertEquals("100.00", AppUtils.formatPrice(100));
        // Zero formats as an empty string, not "0.00".
        assertEquals("", AppUtils.formatPrice(0));
    }

    @Test
    public void unitSymbolsBecomeWhatTheScreensShow() {
        assertEquals("บาท", AppUtils.convertUnitSymbol("B"));
        assertEquals("%", AppUtils.convertUnitSymbol("P"));
        // A symbol with no mapping gives an empty string.
        assertEquals("", AppUtils.convertUnitSymbol("X"));
    }
}
