package charger.topup.ui;

/**
 * Enum representing different pages in the charger topup flow.
 */
public enum ChargerPage {
    /**
     * Home page.
     */
    HOME(0),

    /**
     * Price page.
     */
    PRICE(1),

    /**
     * Channel page.
     */
    CHANNEL(2),

    /**
     * PIN page.
     */
    PIN(3),

    /**
     * Detail page.
     */
    DETAIL(4),

    /**
     * History page.
     */
    HISTORY(5),

    /**
     * Bank form page.
     */
    BANKFORM(6),

    /**
     * OTP page.
     */
    OTP(7);

    /**
     * The value matches the declaration order (HOME is 0 through OTP is 7). Reordering or
     * inserting constants means updating these numbers, or any code that stores the value will map
     * to the wrong page.
     */
    public int value;

    /**
     * Constructor to initialize the page value.
     *
     * @param value Integer value representing the page.
     */
    ChargerPage(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of the page.
     *
     * @return Integer value of the page.
     */
    public int getValue() {
        return value;
    }
}
