/*
 * Lets the host activity react to title changes, OTP verification and OTP cancellation.
 */
package app.wallet.deposit;

public interface DepositOtpCallback {

    void onTitleChanged(String title);

    void onOtpVerified();

    void onOtpCancelled();
}
