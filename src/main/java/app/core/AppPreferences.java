/*
 * Keeps the app's settings and session markers in one private SharedPreferences file, reached
 * through a lazily created process-wide instance. Each key has a typed getter that supplies a
 * fixed default when the key is absent, and a setter that writes and applies at once. The generic
 * get and getAll route through those same getters, so they report the same defaults. All writes go
 * through one Editor made in the constructor. The PreferencesEditor returned by edit wraps that
 * same Editor to queue several puts and apply them together, so any apply on the instance also
 * writes whatever a PreferencesEditor has queued.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import prefs.store.api.AppComponent;
import prefs.store.api.ComponentHolder;
import prefs.store.api.PreferenceStore;

/**
 * Process-wide store over the "ApplicationConfigData" preferences file, which it exposes through
 * the PreferenceStore methods.
 */
public class AppPreferences implements PreferenceStore {
    /**
     * Declared volatile so that a thread seeing a non-null reference also sees its fully built
     * fields, which the double-checked lock in getInstance relies on.
     */
    public static volatile AppPreferences instance;

    /**
     * Creates the instance on the first call and returns it on later calls without taking the
     * lock.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                // Checked again under the lock so that two threads which both saw null create only
                // one instance.
                if (instance == null) {
                    AppComponent component = ComponentHolder.getComponent();
                    // getInstance takes no arguments because the context comes from the component
                    // that ComponentHolder returns.
                    instance = new AppPreferences(component.getContext());
                }
            }
        }
        return instance;
    }

    public final SharedPreferences preferences;
    /**
     * Made once and shared by every setter, by getEditor and by every PreferencesEditor, so puts
     * queued by one caller are written by whichever apply runs next.
     */
    public final SharedPreferences.Editor editor;

    /**
     * Fallback values; the getters below pass some of them as defaults for keys that were never
     * stored.
     */
    public static final int DEFAULT_INT_VALUE = 0;
    public static final float DEFAULT_FLOAT_VALUE = 0.0f;
    public static final int INVALID_INT = -1;
    /**
     * getLastIdleApp returns this -1 when no idle time was stored, which keeps it distinct from a
     * stored 0.
     */
    public static final long INVALID_LONG = -1L;
    public static final String NULL_STRING = null;
    public static final boolean DEFAULT_BOOLEAN = false;

    /**
     * Names of the 19 stored entries; each has a typed getter and setter here, and get and getAll
     * cover all of them. Changing a string value leaves data saved under the old name unreachable.
     */
    public static final String KEY_IS_FIRST_OPEN = "isFirstOpen";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_IS_LOGIN = "isLogin";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE_HIGHLIGHT_ID = "messageHighlightId";
    public static final String KEY_LAST_IDLE_APP = "lastIdleApp";
    public static final String KEY_IS_MAIN_APP_RUNNING = "isMainAppRunning";
    public static final String KEY_IS_FIRST_LOGIN = "isFirstLogin";
    public static final String KEY_REF_TRANSFER = "refTransfer";
    public static final String KEY_REF_TOPUP = "refTopup";
    public static final String KEY_REF_BILLING = "refBilling";
    public static final String KEY_REF_FORGOT_PASSWORD = "refForgotPassword";
    public static final String KEY_REF_CHANGE_PIN = "refChangePin";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_COUNT_LOGIN_INCORRECT = "countLoginIncorrect";
    public static final String KEY_OTP_TIME_REQUEST = "otpTimeRequest";
    public static final String KEY_TIMESTAMP_LOGIN_AVAILABLE = "timestampLoginAvailable";
    public static final String KEY_IS_CHECKED_ROOT_DEVICE = "isCheckedRootDevice";

    /**
     * File name of the SharedPreferences store; getName reports the same name.
     */
    public static final String PREFS_NAME = "ApplicationConfigData";

    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public void setLastIdleApp(long lastIdleApp) {
        // apply updates the in-memory values at once, so getters see the new value immediately,
        // and writes to disk in the background; it also writes anything else pending on the shared
        // editor.
        editor.putLong(KEY_LAST_IDLE_APP, lastIdleApp).apply();
    }

    public void setLanguage(String language) {
        editor.putString(KEY_LANGUAGE, language).apply();
    }

    public void setFirstOpen(boolean isFirstOpen) {
        editor.putBoolean(KEY_IS_FIRST_OPEN, isFirstOpen).apply();
    }

    public void setLogin(boolean isLogin) {
        editor.putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    public void setMainAppRunning(boolean isMainAppRunning) {
        editor.putBoolean(KEY_IS_MAIN_APP_RUNNING, isMainAppRunning).apply();
    }

    public int getCountLoginIncorrect() {
        // Returns 0 when no count has been stored.
        return preferences.getInt(KEY_COUNT_LOGIN_INCORRECT, DEFAULT_INT_VALUE);
    }

    public String getDeviceId() {
        // Null when no device id has been stored.
        return preferences.getString(KEY_DEVICE_ID, NULL_STRING);
    }

    /**
     * Maps a key constant to its typed getter and returns the boxed result as whatever T the
     * caller expects. The cast is unchecked, so a wrong T fails only where the caller uses the
     * value: reading lastIdleApp, a Long, into an Integer throws ClassCastException. Unknown keys
     * give null, and a null key throws from key.equals.
     */
    @Nullable
    @Override
    public <T> T get(@NonNull String key) {
        Object value;
        if (key.equals(KEY_IS_FIRST_OPEN)) {
            value = isFirstOpen();
        } else if (key.equals(KEY_LANGUAGE)) {
            value = getLanguage();
        } else if (key.equals(KEY_IS_LOGIN)) {
            value = isLogin();
        } else if (key.equals(KEY_TELEPHONE)) {
            value = getTelephone();
        } else if (key.equals(KEY_STATUS)) {
            value = getStatus();
        } else if (key.equals(KEY_MESSAGE_HIGHLIGHT_ID)) {
            value = getMessageHighlightId();
        } else if (key.equals(KEY_LAST_IDLE_APP)) {
            value = getLastIdleApp();
        } else if (key.equals(KEY_IS_MAIN_APP_RUNNING)) {
            value = isMainAppRunning();
        } else if (key.equals(KEY_IS_FIRST_LOGIN)) {
            value = isFirstLogin();
        } else if (key.equals(KEY_REF_TRANSFER)) {
            value = getRefTransfer();
        } else if (key.equals(KEY_REF_TOPUP)) {
            value = getRefTopup();
        } else if (key.equals(KEY_REF_BILLING)) {
            value = getRefBilling();
        } else if (key.equals(KEY_REF_FORGOT_PASSWORD)) {
            value = getRefForgotPassword();
        } else if (key.equals(KEY_REF_CHANGE_PIN)) {
            value = getRefChangePin();
        } else if (key.equals(KEY_DEVICE_ID)) {
            value = getDeviceId();
        } else if (key.equals(KEY_COUNT_LOGIN_INCORRECT)) {
            value = getCountLoginIncorrect();
        } else if (key.equals(KEY_TIMESTAMP_LOGIN_AVAILABLE)) {
            value = getTimestampLoginAvailable();
        } else if (key.equals(KEY_IS_CHECKED_ROOT_DEVICE)) {
            value = isCheckedRootDevice();
        } else {
            // otpTimeRequest is matched last; every other unmatched key returns null here.
            if (!key.equals(KEY_OTP_TIME_REQUEST)) {
                return null;
            }
            value = getOtpTimeRequest();
        }
        return (T) value;
    }

    public String getLanguage() {
        // An absent language reads as "TH", so DateUtils and getAll both treat Thai as the current
        // language until another value is saved.
        return preferences.getString(KEY_LANGUAGE, "TH");
    }

    public long getLastIdleApp() {
        // -1 (INVALID_LONG) means no idle time was ever stored.
        return preferences.getLong(KEY_LAST_IDLE_APP, INVALID_LONG);
    }

    public String getMessageHighlightId() {
        return preferences.getString(KEY_MESSAGE_HIGHLIGHT_ID, NULL_STRING);
    }

    public long getOtpTimeRequest() {
        // Reads 0 when unset; this key has no separate invalid marker like the -1 used by
        // getLastIdleApp.
        return preferences.getLong(KEY_OTP_TIME_REQUEST, 0L);
    }

    public String getRefBilling() {
        return preferences.getString(KEY_REF_BILLING, NULL_STRING);
    }

    public String getRefChangePin() {
        return preferences.getString(KEY_REF_CHANGE_PIN, NULL_STRING);
    }

    public String getRefForgotPassword() {
        return preferences.getString(KEY_REF_FORGOT_PASSWORD, NULL_STRING);
    }

    public String getRefTopup() {
        return preferences.getString(KEY_REF_TOPUP, NULL_STRING);
    }

    public String getRefTransfer() {
        return preferences.getString(KEY_REF_TRANSFER, NULL_STRING);
    }

    public String getStatus() {
        return preferences.getString(KEY_STATUS, NULL_STRING);
    }

    public String getTelephone() {
        return preferences.getString(KEY_TELEPHONE, NULL_STRING);
    }

    public long getTimestampLoginAvailable() {
        // Reads 0 when unset, the same as getOtpTimeRequest.
        return preferences.getLong(KEY_TIMESTAMP_LOGIN_AVAILABLE, 0L);
    }

    public boolean isCheckedRootDevice() {
        return preferences.getBoolean(KEY_IS_CHECKED_ROOT_DEVICE, DEFAULT_BOOLEAN);
    }

    public boolean isFirstLogin() {
        return preferences.getBoolean(KEY_IS_FIRST_LOGIN, DEFAULT_BOOLEAN);
    }

    public boolean isFirstOpen() {
        // Reads false until some caller stores a value, so an absent key is not treated as a first
        // open.
        return preferences.getBoolean(KEY_IS_FIRST_OPEN, DEFAULT_BOOLEAN);
    }

    public boolean isLogin() {
        return preferences.getBoolean(KEY_IS_LOGIN, DEFAULT_BOOLEAN);
    }

    public boolean isMainAppRunning() {
        return preferences.getBoolean(KEY_IS_MAIN_APP_RUNNING, DEFAULT_BOOLEAN);
    }

    @NonNull
    public PreferencesEditor edit() {
        // Returns a new wrapper on each call, but every wrapper shares the instance's one Editor.
        // Nothing it queues is written until apply runs on it or on the shared editor.
        return new PreferencesEditor(editor);
    }

    public void setDeviceId(String deviceId) {
        editor.putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public void setFirstLogin(boolean isFirstLogin) {
        editor.putBoolean(KEY_IS_FIRST_LOGIN, isFirstLogin).apply();
    }

    public void setMessageHighlightId(String messageHighlightId) {
        editor.putString(KEY_MESSAGE_HIGHLIGHT_ID, messageHighlightId).apply();
    }

    public void setRefBilling(String refBilling) {
        editor.putString(KEY_REF_BILLING, refBilling).apply();
    }

    public void setRefChangePin(String refChangePin) {
        editor.putString(KEY_REF_CHANGE_PIN, refChangePin).apply();
    }

    public void setRefForgotPassword(String refForgotPassword) {
        editor.putString(KEY_REF_FORGOT_PASSWORD, refForgotPassword).apply();
    }

    public void setRefTopup(String refTopup) {
        editor.putString(KEY_REF_TOPUP, refTopup).apply();
    }

    public void setRefTransfer(String refTransfer) {
        editor.putString(KEY_REF_TRANSFER, refTransfer).apply();
    }

    public void setStatus(String status) {
        editor.putString(KEY_STATUS, status).apply();
    }

    public void setTelephone(String telephone) {
        editor.putString(KEY_TELEPHONE, telephone).apply();
    }

    public void setCountLoginIncorrect(int countLoginIncorrect) {
        // Stores the count exactly as given; any increment or reset is computed by the caller.
        editor.putInt(KEY_COUNT_LOGIN_INCORRECT, countLoginIncorrect).apply();
    }

    public void setOtpTimeRequest(long otpTimeRequest) {
        editor.putLong(KEY_OTP_TIME_REQUEST, otpTimeRequest).apply();
    }

    public void setTimestampLoginAvailable(long timestampLoginAvailable) {
        editor.putLong(KEY_TIMESTAMP_LOGIN_AVAILABLE, timestampLoginAvailable).apply();
    }

    public void setCheckedRootDevice(boolean isCheckedRootDevice) {
        editor.putBoolean(KEY_IS_CHECKED_ROOT_DEVICE, isCheckedRootDevice).apply();
    }

    @NonNull
    @Override
    public Map<String, Object> getAll() {
        // A capacity of 19 gives HashMap a 32-bucket table with a threshold of 24, so the 19
        // entries fit without rehashing.
        Map<String, Object> hashMap = new HashMap<>(19);
        // Values come from the typed getters, so absent keys appear with their defaults (language
        // "TH", lastIdleApp -1) instead of being left out, and string keys may map to null.
        hashMap.put(KEY_IS_FIRST_OPEN, isFirstOpen());
        hashMap.put(KEY_LANGUAGE, getLanguage());
        hashMap.put(KEY_IS_LOGIN, isLogin());
        hashMap.put(KEY_TELEPHONE, getTelephone());
        hashMap.put(KEY_STATUS, getStatus());
        hashMap.put(KEY_MESSAGE_HIGHLIGHT_ID, getMessageHighlightId());
        hashMap.put(KEY_LAST_IDLE_APP, getLastIdleApp());
        hashMap.put(KEY_IS_MAIN_APP_RUNNING, isMainAppRunning());
        hashMap.put(KEY_IS_FIRST_LOGIN, isFirstLogin());
        hashMap.put(KEY_REF_TRANSFER, getRefTransfer());
        hashMap.put(KEY_REF_TOPUP, getRefTopup());
        hashMap.put(KEY_REF_BILLING, getRefBilling());
        hashMap.put(KEY_REF_FORGOT_PASSWORD, getRefForgotPassword());
        hashMap.put(KEY_REF_CHANGE_PIN, getRefChangePin());
        hashMap.put(KEY_DEVICE_ID, getDeviceId());
        hashMap.put(KEY_COUNT_LOGIN_INCORRECT, getCountLoginIncorrect());
        hashMap.put(KEY_TIMESTAMP_LOGIN_AVAILABLE, getTimestampLoginAvailable());
        hashMap.put(KEY_IS_CHECKED_ROOT_DEVICE, isCheckedRootDevice());
        hashMap.put(KEY_OTP_TIME_REQUEST, getOtpTimeRequest());
        return hashMap;
    }

    @NonNull
    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @NonNull
    @Override
    public SharedPreferences.Editor getEditor() {
        // Hands out the shared editor itself; puts made through it join the same pending batch as
        // the setters and PreferencesEditor.
        return editor;
    }

    /**
     * Always 0; the meaning of this value belongs to PreferenceStore.
     */
    @Override
    public int getMode() {
        // Equals Context.MODE_PRIVATE, the mode the constructor opens the file with.
        return 0;
    }

    @NonNull
    @Override
    public String getName() {
        return PREFS_NAME;
    }

    /**
     * Chainable batch writer: each setter only queues a put and returns this, so several values go
     * out in one apply. For example, edit().setLogin(true).setStatus(s).apply() stores both keys
     * in a single write.
     */
    public static final class PreferencesEditor {
        /**
         * The instance's shared editor, not a private one, so any setter on AppPreferences can
         * write a queued batch before this wrapper's apply is called.
         */
        public final SharedPreferences.Editor editor;

        public PreferencesEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public PreferencesEditor setLastIdleApp(long lastIdleApp) {
            // No apply here; the value stays pending until apply.
            editor.putLong(KEY_LAST_IDLE_APP, lastIdleApp);
            return this;
        }

        public PreferencesEditor setLanguage(String language) {
            editor.putString(KEY_LANGUAGE, language);
            return this;
        }

        public PreferencesEditor setFirstOpen(boolean isFirstOpen) {
            editor.putBoolean(KEY_IS_FIRST_OPEN, isFirstOpen);
            return this;
        }

        public PreferencesEditor setLogin(boolean isLogin) {
            editor.putBoolean(KEY_IS_LOGIN, isLogin);
            return this;
        }

        public PreferencesEditor setMainAppRunning(boolean isMainAppRunning) {
            editor.putBoolean(KEY_IS_MAIN_APP_RUNNING, isMainAppRunning);
            return this;
        }

        public PreferencesEditor setRefForgotPassword(String refForgotPassword) {
            editor.putString(KEY_REF_FORGOT_PASSWORD, refForgotPassword);
            return this;
        }

        public PreferencesEditor setRefTopup(String refTopup) {
            editor.putString(KEY_REF_TOPUP, refTopup);
            return this;
        }

        public PreferencesEditor setRefTransfer(String refTransfer) {
            editor.putString(KEY_REF_TRANSFER, refTransfer);
            return this;
        }

        public PreferencesEditor setStatus(String status) {
            editor.putString(KEY_STATUS, status);
            return this;
        }

        public PreferencesEditor setTelephone(String telephone) {
            editor.putString(KEY_TELEPHONE, telephone);
            return this;
        }

        public PreferencesEditor setDeviceId(String deviceId) {
            editor.putString(KEY_DEVICE_ID, deviceId);
            return this;
        }

        public PreferencesEditor setFirstLogin(boolean isFirstLogin) {
            editor.putBoolean(KEY_IS_FIRST_LOGIN, isFirstLogin);
            return this;
        }

        public PreferencesEditor setMessageHighlightId(String messageHighlightId) {
            editor.putString(KEY_MESSAGE_HIGHLIGHT_ID, messageHighlightId);
            return this;
        }

        public PreferencesEditor setRefBilling(String refBilling) {
            editor.putString(KEY_REF_BILLING, refBilling);
            return this;
        }

        public PreferencesEditor setRefChangePin(String refChangePin) {
            editor.putString(KEY_REF_CHANGE_PIN, refChangePin);
            return this;
        }

        public PreferencesEditor setCountLoginIncorrect(int countLoginIncorrect) {
            editor.putInt(KEY_COUNT_LOGIN_INCORRECT, countLoginIncorrect);
            return this;
        }

        public PreferencesEditor setOtpTimeRequest(long otpTimeRequest) {
            editor.putLong(KEY_OTP_TIME_REQUEST, otpTimeRequest);
            return this;
        }

        public PreferencesEditor setTimestampLoginAvailable(long timestampLoginAvailable) {
            editor.putLong(KEY_TIMESTAMP_LOGIN_AVAILABLE, timestampLoginAvailable);
            return this;
        }

        public PreferencesEditor setCheckedRootDevice(boolean isCheckedRootDevice) {
            editor.putBoolean(KEY_IS_CHECKED_ROOT_DEVICE, isCheckedRootDevice);
            return this;
        }

        public void apply() {
            // Writes every pending put on the shared editor, including puts queued elsewhere.
            editor.apply();
        }
    }
}
