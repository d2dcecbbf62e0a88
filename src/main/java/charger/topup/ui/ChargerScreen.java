package charger.topup.ui;

import app.account.profile.PaymentRequest2;
import charger.status.ChargerStatus;

/**
 * Contract for a charger top-up screen. Items, header and footer are all typed as PaymentRequest2,
 * so implementations hand back request objects rather than view data, and no ordering between the
 * setters is imposed here.
 */
public interface ChargerScreen {

    /**
     * @return charger status config
     */
    ChargerStatus getConfig();

    /**
     * @return charger screen duration
     */
    long getDuration();

    /**
     * reset charger screen
     */
    void reset();

    /**
     * @return if charger screen is enabled
     */
    boolean isEnabled();

    /**
     * @return charger screen items
     */
    PaymentRequest2 getItems();

    /**
     * @return code of the charger being used
     */
    String getMachineCode();

    /**
     * @return charger screen header
     */
    PaymentRequest2 getHeader();

    /**
     * @return charger screen footer
     */
    PaymentRequest2 getFooter();

    /**
     * set charger screen amount
     * @param amount to set
     */
    void setAmount(double amount);

    /**
     * set charger screen timestamp
     * @param timestamp to set
     */
    void setTimestamp(long timestamp);

    /**
     * set charger screen page
     * @param page to set
     */
    void setPage(ChargerPage page);

    /**
     * set charger screen config
     * @param newConfig to set
     */
    void setConfig(ChargerStatus newConfig);

    /**
     * set charger screen enabled
     * @param isEnabled to set
     */
    void setEnabled(boolean isEnabled);

    /**
     * set charger screen message
     * @param message to set
     */
    void setMessage(String message);

    /**
     * set the code of the charger being used
     * @param machineCode to set
     */
    void setMachineCode(String machineCode);
}
