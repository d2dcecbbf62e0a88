/*
 * Keeps the forgot-password flow's working values (mobile number, ID number, ref, OTP, PIN and a
 * change flag) in one SharedPreferences file, shared through a lazily created singleton. Each
 * single setter writes through the shared Editor and applies immediately. BatchEditor stages
 * several keys on that same Editor and applies them once. Reads go straight to SharedPreferences,
 * giving null for an absent string and false for an absent isChange. get and getAll expose the
 * same six keys generically for PreferenceStore.
 */
package app.forgot;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import prefs.store.api.AppComponent;
import prefs.store.api.ComponentHolder;
import prefs.store.api.PreferenceStore;

public class ForgotPreferences implements PreferenceStore {
    public static final String PREFERENCES_NAME = "ForgotInformation";
    /**
     * 0 equals Context.MODE_PRIVATE, so the file is private to the app.
     */
    public static final int MODE = 0;
    public static final float FLOAT_DEFAULT = 0.0F;
    public static final int INT_INVALID = -1;
    public static final long LONG_INVALID = -1L;
    public static final String STRING_NULL = null;
    public static final boolean BOOLEAN_DEFAULT = false;
    public static final String KEY_MOBILE_NUMBER = "mobileNumber";
    public static final String KEY_PIN = "pin";
    public static final String KEY_REF = "ref";
    public static final String KEY_OTP = "otp";
    public static final String KEY_IDENTIFICATION_NUMBER = "identificationNumber";
    public static final String KEY_IS_CHANGE = "isChange";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ForgotPreferences instance;
    public final SharedPreferences preferences;
    /**
     * One Editor is shared by every setter and every BatchEditor. Edits staged in a BatchEditor
     * but not yet applied are therefore also written by any later single-setter apply.
     */
    public final SharedPreferences.Editor editor;

    public ForgotPreferences(Context context) {
        // This literal is the same name as PREFERENCES_NAME and getName().
        preferences = context.getSharedPreferences("ForgotInformation", MODE);
        editor = preferences.edit();
    }

    /**
     * The first call needs ComponentHolder to supply a context, so it must not happen before that
     * component is set up.
     */
    public static ForgotPreferences getInstance() {
        ForgotPreferences local = instance;
        if (local == null) {
            synchronized (ForgotPreferences.class) {
                local = instance;
                if (local == null) {
                    AppComponent contextProvider = ComponentHolder.getComponent();
                    local = instance = new ForgotPreferences(contextProvider.getContext());
                }
            }
        }
        return local;
    }

    public void setIdentificationNumber(String identificationNumber) {
        // apply updates the in-memory values at once, so a following getter sees the new value
        // while the disk write finishes in the background.
        editor.putString("identificationNumber", identificationNumber).apply();
    }

    public void setMobileNumber(String number) {
        editor.putString("mobileNumber", number).apply();
    }

    public void setOtp(String otp) {
        editor.putString("otp", otp).apply();
    }

    public void setPin(String pin) {
        editor.putString("pin", pin).apply();
    }

    public void setRef(String ref) {
        editor.putString("ref", ref).apply();
    }

    public String getIdentificationNumber() {
        return preferences.getString("identificationNumber", STRING_NULL);
    }

    public String getMobileNumber() {
        return preferences.getString("mobileNumber", STRING_NULL);
    }

    @Override
    @Nullable
    public <T> T get(@NonNull String key) {
        // Maps a key to its typed getter. For example, get("isChange") yields a Boolean and an
        // unknown key yields null. The cast is unchecked, so asking for the wrong type fails with
        // ClassCastException where the result is used.
        return key.equals("mobileNumber") ? (T) getMobileNumber()
                : key.equals("pin") ? (T) getPin()
                : key.equals("ref") ? (T) getRef()
                : key.equals("otp") ? (T) getOtp()
                : key.equals("identificationNumber") ? (T) getIdentificationNumber()
                : key.equals("isChange") ? (T) Boolean.valueOf(isChange()) : null;
    }

    public String getOtp() {
        return preferences.getString("otp", STRING_NULL);
    }

    public String getPin() {
        return preferences.getString("pin", STRING_NULL);
    }

    public String getRef() {
        return preferences.getString("ref", STRING_NULL);
    }

    public boolean isChange() {
        return preferences.getBoolean("isChange", false);
    }

    @NonNull
    public BatchEditor edit() {
        // Each call wraps the same shared Editor, so staged edits from different BatchEditors mix.
        return new BatchEditor(editor);
    }

    public void setIsChange(boolean isChange) {
        editor.putBoolean("isChange", isChange).apply();
    }

    @Override
    @NonNull
    public Map<String, Object> getAll() {
        // Sized for exactly the six keys; absent strings appear as null values rather than missing
        // entries.
        Map<String, Object> map = new HashMap<>(6);
        map.put("mobileNumber", getMobileNumber());
        map.put("pin", getPin());
        map.put("ref", getRef());
        map.put("otp", getOtp());
        map.put("identificationNumber", getIdentificationNumber());
        map.put("isChange", isChange());
        return map;
    }

    @Override
    @NonNull
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    @NonNull
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    @Override
    public int getMode() {
        return MODE;
    }

    @Override
    @NonNull
    public String getName() {
        return "ForgotInformation";
    }

    // Collects several values and writes them with a single apply()
    public static final class BatchEditor {
        public final SharedPreferences.Editor editor;

        public BatchEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * Setters only stage values; nothing is stored until apply().
         */
        public BatchEditor setIdentificationNumber(String identificationNumber) {
            editor.putString("identificationNumber", identificationNumber);
            return this;
        }

        public BatchEditor setMobileNumber(String number) {
            editor.putString("mobileNumber", number);
            return this;
        }

        public BatchEditor setOtp(String otp) {
            editor.putString("otp", otp);
            return this;
        }

        public BatchEditor setPin(String pin) {
            editor.putString("pin", pin);
            return this;
        }

        public BatchEditor setRef(String ref) {
            editor.putString("ref", ref);
            return this;
        }

        public BatchEditor setIsChange(boolean isChange) {
            editor.putBoolean("isChange", isChange);
            return this;
        }

        public void apply() {
            // Writes every staged key in one asynchronous apply.
            editor.apply();
        }
    }
}
