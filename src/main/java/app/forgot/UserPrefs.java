/*
 * Gives static access to the ForgotPreferences singleton that the forgot-password fragments read
 * and write.
 */
package app.forgot;

public class UserPrefs {
    public String mobileNumber,pin,ref,otp,identificationNumber;
    public boolean isChange;

    public static ForgotPreferences getPreferences() {
        return ForgotPreferences.getInstance();
    }
}
