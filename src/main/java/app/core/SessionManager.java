/*
 * Holds session and profile fields as plain public state, plus two static helpers: one maps a
 * language code to a display name, the other returns the shared AppPreferences instance.
 */
package app.core;

public class SessionManager {
    public boolean isActive;
    public String token;
    public boolean verified;
    public String email;
    public String phone;
    public String firstName;
    public long expiryTime;
    public boolean locked;
    public boolean ready;
    public String lastName;
    public String address;
    public String city;
    public String zipCode;
    public String country;
    public String nationality;
    public int retryCount;
    public long lastSyncTime;
    public boolean enabled;
    public long timeoutMillis;

    public static String getLanguageName(String language) {
        // Any code other than "TH" (matched ignoring case) falls back to English; a null code
        // throws.
        if (language.equalsIgnoreCase("TH")) {
            return "ไทย";
        }
        return "English";
    }

    public static AppPreferences getPreferences() {
        return AppPreferences.getInstance();
    }
}
