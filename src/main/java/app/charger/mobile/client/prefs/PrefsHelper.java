package app.charger.mobile.client.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags and small values (login state, fingerprint choice, stored PIN and token) in one
 * private preferences file.
 */
public final class PrefsHelper {
    private static final String PREFS_NAME = "PrefsHelper";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False when the key was never written.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
