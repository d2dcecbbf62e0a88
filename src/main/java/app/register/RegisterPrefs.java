/*
 * Stores registration details in one private SharedPreferences file: names, contact data, codes,
 * birth date, country, job and sub-job, device data and two flags. Each field has a typed getter
 * and setter. The PreferenceStore side adds a key-based get and getAll. edit() returns a chained
 * editor. One editor, created in the constructor, backs every setter and the chained editor. A
 * single setter's apply therefore also writes any chained puts still pending. getInstance builds
 * one shared instance from the ComponentHolder context on first use.
 */
package app.register;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import prefs.store.api.ComponentHolder;
import prefs.store.api.PreferenceStore;

public class RegisterPrefs implements PreferenceStore {
    /**
     * The file name on disk. Changing it points at a different file, and values stored earlier are
     * no longer read.
     */
    public static final String PREFS_NAME = "RegisterInformation";
    public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
    public static final float DEFAULT_FLOAT = 0;
    public static final int DEFAULT_INT = -1;
    public static final long DEFAULT_LONG = -1;
    /**
     * Every string getter returns null for a key that was never written.
     */
    public static final String DEFAULT_STRING = null;
    /**
     * isRegisterTheOne reads false until a value is stored.
     */
    public static final boolean DEFAULT_BOOLEAN = false;
    public static final String KEY_FIRST_NAME = "firstname";
    public static final String KEY_LAST_NAME = "lastname";
    public static final String KEY_INVITE_FRIEND_CODE = "inviteFriendCode";
    public static final String KEY_IDENTIFICATION_NUMBER = "identificationNumber";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_OTP_CODE = "otpCode";
    public static final String KEY_PIN = "pin";
    public static final String KEY_REF_CODE = "refCode";
    public static final String KEY_BIRTH_DATE = "birthDate";
    public static final String KEY_COUNTRY_ID = "countryId";
    public static final String KEY_JOB_ID = "jobId";
    public static final String KEY_JOB_DESCRIPTION = "jobDescription";
    public static final String KEY_SUB_JOB_ID = "subJobId";
    public static final String KEY_SUB_JOB_DESCRIPTION = "subJobDescription";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_DEVICE_TOKEN = "deviceToken";
    /**
     * The string values are the stored keys. Renaming a value leaves earlier data under the old
     * key.
     */
    public static final String PREF_REGISTER_THE_ONE = "registerTheOne";
    public static final String PREF_CONSENT_FLAG = "consentFlag";


    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile RegisterPrefs INSTANCE;

    public final SharedPreferences preferences;
    /**
     * Created once and shared by all setters, edit() and getEditor(). Puts build up in it until
     * any caller applies.
     */
    public final SharedPreferences.Editor editor;

    /**
     * Opens the file in private mode. An instance made here reads the same file as the singleton
     * but has its own editor.
     */
    public RegisterPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Double-checked locking: the common path reads the field once without locking. The first call
     * needs ComponentHolder's component to supply a Context already.
     */
    public static RegisterPrefs getInstance() {
        RegisterPrefs prefs = INSTANCE;
        if (prefs == null) {
            synchronized (RegisterPrefs.class) {
                // Read again under the lock, because another thread may have created the instance
                // between the first check and the lock.
                prefs = INSTANCE;
                if (prefs == null) {
                    prefs = INSTANCE = new RegisterPrefs(ComponentHolder.getComponent().getContext());
                }
            }
        }
        return prefs;
    }

    public String getBirthDate() {
        return preferences.getString(KEY_BIRTH_DATE, DEFAULT_STRING);
    }

    public void setBirthDate(String birthDate) {
        // apply updates memory at once and writes to disk in the background. It also commits any
        // puts made through edit() that were not yet applied.
        editor.putString(KEY_BIRTH_DATE, birthDate).apply();
    }

    public String getConsentFlag() {
        return preferences.getString(PREF_CONSENT_FLAG, DEFAULT_STRING);
    }

    public void setConsentFlag(String consentFlag) {
        editor.putString(PREF_CONSENT_FLAG, consentFlag).apply();
    }

    /**
     * Compares the key with each constant in turn and returns that getter's value through an
     * unchecked cast. T must be String for every key except PREF_REGISTER_THE_ONE, which yields a
     * Boolean. For example, get("registerTheOne") with nothing stored gives Boolean.FALSE.
     * get("telephone") with nothing stored gives null, the same result as an unknown key. A wrong
     * T fails with ClassCastException at the caller's assignment, not here.
     */
    @Override
    @Nullable
    public <T> T get(@NonNull String key) {
        if (key.equals(KEY_FIRST_NAME)) {
            return (T) getFirstname();
        }
        if (key.equals(KEY_LAST_NAME)) {
            return (T) getLastname();
        }
        if (key.equals(KEY_INVITE_FRIEND_CODE)) {
            return (T) getInviteFriendCode();
        }
        if (key.equals(KEY_IDENTIFICATION_NUMBER)) {
            return (T) getIdentificationNumber();
        }
        if (key.equals(KEY_EMAIL)) {
            return (T) getEmail();
        }
        if (key.equals(KEY_TELEPHONE)) {
            return (T) getTelephone();
        }
        if (key.equals(KEY_OTP_CODE)) {
            return (T) getOtpCode();
        }
        if (key.equals(KEY_PIN)) {
            return (T) getPin();
        }
        if (key.equals(KEY_REF_CODE)) {
            return (T) getRefCode();
        }
        if (key.equals(KEY_BIRTH_DATE)) {
            return (T) getBirthDate();
        }
        if (key.equals(KEY_COUNTRY_ID)) {
            return (T) getCountryId();
        }
        if (key.equals(KEY_JOB_ID)) {
            return (T) getJobId();
        }
        if (key.equals(KEY_JOB_DESCRIPTION)) {
            return (T) getJobDescription();
        }
        if (key.equals(KEY_SUB_JOB_ID)) {
            return (T) getSubJobId();
        }
        if (key.equals(KEY_SUB_JOB_DESCRIPTION)) {
            return (T) getSubJobDescription();
        }
        if (key.equals(KEY_DEVICE_ID)) {
            return (T) getDeviceId();
        }
        if (key.equals(KEY_DEVICE_TOKEN)) {
            return (T) getDeviceToken();
        }
        if (key.equals(PREF_REGISTER_THE_ONE)) {
            // Boxed so the boolean fits the generic return type.
            return (T) Boolean.valueOf(isRegisterTheOne());
        }
        if (key.equals(PREF_CONSENT_FLAG)) {
            return (T) getConsentFlag();
        }
        // An unknown key gives null rather than an exception.
        return null;
    }

    public String getCountryId() {
        return preferences.getString(KEY_COUNTRY_ID, DEFAULT_STRING);
    }

    public void setCountryId(String countryId) {
        editor.putString(KEY_COUNTRY_ID, countryId).apply();
    }

    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, DEFAULT_STRING);
    }

    public void setDeviceId(String deviceId) {
        editor.putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getDeviceToken() {
        return preferences.getString(KEY_DEVICE_TOKEN, DEFAULT_STRING);
    }

    public void setDeviceToken(String deviceToken) {
        editor.putString(KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, DEFAULT_STRING);
    }

    public void setEmail(String email) {
        editor.putString(KEY_EMAIL, email).apply();
    }

    public String getFirstname() {
        return preferences.getString(KEY_FIRST_NAME, DEFAULT_STRING);
    }

    public void setFirstname(String firstname) {
        editor.putString(KEY_FIRST_NAME, firstname).apply();
    }

    public String getIdentificationNumber() {
        return preferences.getString(KEY_IDENTIFICATION_NUMBER, DEFAULT_STRING);
    }

    public void setIdentificationNumber(String identificationNumber) {
        editor.putString(KEY_IDENTIFICATION_NUMBER, identificationNumber).apply();
    }

    public String getInviteFriendCode() {
        return preferences.getString(KEY_INVITE_FRIEND_CODE, DEFAULT_STRING);
    }

    public void setInviteFriendCode(String inviteFriendCode) {
        editor.putString(KEY_INVITE_FRIEND_CODE, inviteFriendCode).apply();
    }

    public String getJobDescription() {
        return preferences.getString(KEY_JOB_DESCRIPTION, DEFAULT_STRING);
    }

    public void setJobDescription(String jobDescription) {
        editor.putString(KEY_JOB_DESCRIPTION, jobDescription).apply();
    }

    public String getJobId() {
        return preferences.getString(KEY_JOB_ID, DEFAULT_STRING);
    }

    public void setJobId(String jobId) {
        editor.putString(KEY_JOB_ID, jobId).apply();
    }

    public String getLastname() {
        return preferences.getString(KEY_LAST_NAME, DEFAULT_STRING);
    }

    public void setLastname(String lastname) {
        editor.putString(KEY_LAST_NAME, lastname).apply();
    }

    public String getOtpCode() {
        return preferences.getString(KEY_OTP_CODE, DEFAULT_STRING);
    }

    public void setOtpCode(String otpCode) {
        editor.putString(KEY_OTP_CODE, otpCode).apply();
    }

    public String getPin() {
        return preferences.getString(KEY_PIN, DEFAULT_STRING);
    }

    public void setPin(String pin) {
        editor.putString(KEY_PIN, pin).apply();
    }

    public String getRefCode() {
        return preferences.getString(KEY_REF_CODE, DEFAULT_STRING);
    }

    public void setRefCode(String refCode) {
        editor.putString(KEY_REF_CODE, refCode).apply();
    }

    public String getSubJobDescription() {
        return preferences.getString(KEY_SUB_JOB_DESCRIPTION, DEFAULT_STRING);
    }

    public void setSubJobDescription(String subJobDescription) {
        editor.putString(KEY_SUB_JOB_DESCRIPTION, subJobDescription).apply();
    }

    public String getSubJobId() {
        return preferences.getString(KEY_SUB_JOB_ID, DEFAULT_STRING);
    }

    public void setSubJobId(String subJobId) {
        editor.putString(KEY_SUB_JOB_ID, subJobId).apply();
    }

    public String getTelephone() {
        return preferences.getString(KEY_TELEPHONE, DEFAULT_STRING);
    }

    public void setTelephone(String telephone) {
        editor.putString(KEY_TELEPHONE, telephone).apply();
    }

    public boolean isRegisterTheOne() {
        return preferences.getBoolean(PREF_REGISTER_THE_ONE, DEFAULT_BOOLEAN);
    }

    public void setRegisterTheOne(boolean theOne) {
        editor.putBoolean(PREF_REGISTER_THE_ONE, theOne).apply();
    }

    @NonNull
    public RegisterPrefsEditor edit() {
        // Wraps the shared editor. Nothing is stored until apply is called on the wrapper or any
        // single setter here applies.
        return new RegisterPrefsEditor(editor);
    }

    @NonNull
    @Override
    public Map<String, Object> getAll() {
        // Sized for the 19 keys below. Every key is always present, and a string never stored
        // appears as a null value rather than being left out.
        Map<String, Object> map = new HashMap<>(19);
        map.put(KEY_FIRST_NAME, getFirstname());
        map.put(KEY_LAST_NAME, getLastname());
        map.put(KEY_INVITE_FRIEND_CODE, getInviteFriendCode());
        map.put(KEY_IDENTIFICATION_NUMBER, getIdentificationNumber());
        map.put(KEY_EMAIL, getEmail());
        map.put(KEY_TELEPHONE, getTelephone());
        map.put(KEY_OTP_CODE, getOtpCode());
        map.put(KEY_PIN, getPin());
        map.put(KEY_REF_CODE, getRefCode());
        map.put(KEY_BIRTH_DATE, getBirthDate());
        map.put(KEY_COUNTRY_ID, getCountryId());
        map.put(KEY_JOB_ID, getJobId());
        map.put(KEY_JOB_DESCRIPTION, getJobDescription());
        map.put(KEY_SUB_JOB_ID, getSubJobId());
        map.put(KEY_SUB_JOB_DESCRIPTION, getSubJobDescription());
        map.put(KEY_DEVICE_ID, getDeviceId());
        map.put(KEY_DEVICE_TOKEN, getDeviceToken());
        // Autoboxed, so this entry is a Boolean and the rest are Strings.
        map.put(PREF_REGISTER_THE_ONE, isRegisterTheOne());
        map.put(PREF_CONSENT_FLAG, getConsentFlag());
        return map;
    }

    @NonNull
    @Override
    public String getName() {
        return PREFS_NAME;
    }

    @Override
    public int getMode() {
        // The literal 0 is the value of Context.MODE_PRIVATE, so it matches the mode used to open
        // the file.
        return 0;
    }

    @NonNull
    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @NonNull
    @Override
    public SharedPreferences.Editor getEditor() {
        // Exposes the shared editor. Applying it commits whatever any caller has put through it.
        return editor;
    }

    /**
     * Chained setters only put into the editor. For example,
     * edit().setFirstname("A").setLastname("B").apply() stores both in one write.
     */
    public final static class RegisterPrefsEditor {

        public final SharedPreferences.Editor editor;

        public RegisterPrefsEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public final RegisterPrefsEditor setBirthDate(String birthDate) {
            editor.putString(KEY_BIRTH_DATE, birthDate);
            return this;
        }

        public final RegisterPrefsEditor setConsentFlag(String consentFlag) {
            editor.putString(PREF_CONSENT_FLAG, consentFlag);
            return this;
        }

        public final RegisterPrefsEditor setCountryId(String countryId) {
            editor.putString(KEY_COUNTRY_ID, countryId);
            return this;
        }

        public final RegisterPrefsEditor setDeviceId(String deviceId) {
            editor.putString(KEY_DEVICE_ID, deviceId);
            return this;
        }

        public final RegisterPrefsEditor setDeviceToken(String deviceToken) {
            editor.putString(KEY_DEVICE_TOKEN, deviceToken);
            return this;
        }

        public final RegisterPrefsEditor setEmail(String email) {
            editor.putString(KEY_EMAIL, email);
            return this;
        }

        public final RegisterPrefsEditor setFirstname(String firstname) {
            editor.putString(KEY_FIRST_NAME, firstname);
            return this;
        }

        public final RegisterPrefsEditor setIdentificationNumber(String identificationNumber) {
            editor.putString(KEY_IDENTIFICATION_NUMBER, identificationNumber);
            return this;
        }

        public final RegisterPrefsEditor setInviteFriendCode(String inviteFriendCode) {
            editor.putString(KEY_INVITE_FRIEND_CODE, inviteFriendCode);
            return this;
        }

        public final RegisterPrefsEditor setJobDescription(String jobDescription) {
            editor.putString(KEY_JOB_DESCRIPTION, jobDescription);
            return this;
        }

        public final RegisterPrefsEditor setJobId(String jobId) {
            editor.putString(KEY_JOB_ID, jobId);
            return this;
        }

        public final RegisterPrefsEditor setLastname(String lastname) {
            editor.putString(KEY_LAST_NAME, lastname);
            return this;
        }

        public final RegisterPrefsEditor setOtpCode(String otpCode) {
            editor.putString(KEY_OTP_CODE, otpCode);
            return this;
        }

        public final RegisterPrefsEditor setPin(String pin) {
            editor.putString(KEY_PIN, pin);
            return this;
        }

        public final RegisterPrefsEditor setRefCode(String refCode) {
            editor.putString(KEY_REF_CODE, refCode);
            return this;
        }

        public final RegisterPrefsEditor setSubJobDescription(String subJobDescription) {
            editor.putString(KEY_SUB_JOB_DESCRIPTION, subJobDescription);
            return this;
        }

        public final RegisterPrefsEditor setSubJobId(String subJobId) {
            editor.putString(KEY_SUB_JOB_ID, subJobId);
            return this;
        }

        public final RegisterPrefsEditor setTelephone(String telephone) {
            editor.putString(KEY_TELEPHONE, telephone);
            return this;
        }

        public final RegisterPrefsEditor setRegisterTheOne(boolean theOne) {
            editor.putBoolean(PREF_REGISTER_THE_ONE, theOne);
            return this;
        }

        public final void apply() {
            // Commits every pending change in the shared editor, including puts made outside this
            // wrapper.
            editor.apply();
        }

    }
}
