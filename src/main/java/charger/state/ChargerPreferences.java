/*
 * Stores three string settings (price, machine id, tag) in one private SharedPreferences file and
 * exposes them through the PreferenceStore interface. A single process-wide instance is built
 * lazily from the context of ComponentHolder's component. One SharedPreferences.Editor is created
 * in the constructor and shared by the direct setters, the chained Editor wrapper and getEditor().
 * Reads go straight to SharedPreferences, so a value written with apply() is visible to the
 * getters at once.
 */
package charger.state;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import prefs.store.api.AppComponent;
import prefs.store.api.ComponentHolder;
import prefs.store.api.PreferenceStore;

public class ChargerPreferences implements PreferenceStore {
    public static final String PREFS_NAME = "ChargertInformation";
    public static final int MODE_PRIVATE = Context.MODE_PRIVATE;

    public static final float DEFAULT_FLOAT = 0;
    public static final int DEFAULT_INT = -1;
    public static final long DEFAULT_LONG = -1;
    public static final String DEFAULT_STRING = null;
    public static final boolean DEFAULT_BOOLEAN = false;

    // fields
    public static final String KEY_PRICE = "price";
    public static final String KEY_MACHINE_ID = "machineId";
    public static final String KEY_TAG = "tag";

    public final SharedPreferences preferences;

    public final SharedPreferences.Editor editor;

    /**
     * volatile so the double-checked read in getInstance sees a fully built instance published by
     * another thread.
     */
    public static volatile ChargerPreferences instance;

    public ChargerPreferences(Context context){
        preferences = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static ChargerPreferences getInstance() {
        // Reading the field into a local once keeps the already-built path to a single volatile
        // read.
        ChargerPreferences result = instance;
        if (result == null) {
            synchronized (ChargerPreferences.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the monitor.
                result = instance;
                if (result == null) {
                    AppComponent appComponent = ComponentHolder.getComponent();
                    instance = result = new ChargerPreferences(appComponent.getContext());
                }
            }
        }
        return result;
    }

    // setters
    public void setMachineId(String machineId) {
        // Each setter applies at once, which also writes any puts still pending on the shared
        // editor from edit().
        editor.putString(KEY_MACHINE_ID, machineId).apply();
    }

    public void setPrice(String price) {
        editor.putString(KEY_PRICE, price).apply();
    }

    public void setTag(String tag) {
        editor.putString(KEY_TAG, tag).apply();
    }


    // getters
    public String getMachineId() {
        // Returns null when the key was never written, since DEFAULT_STRING is null.
        return preferences.getString(KEY_MACHINE_ID, DEFAULT_STRING);
    }

    public String getPrice() {
        return preferences.getString(KEY_PRICE, DEFAULT_STRING);
    }

    @Override
    @Nullable
    public <T> T get(@NonNull String key) {
        // Unknown keys leave t null. Every stored value is a String, so the unchecked cast only
        // holds when the caller's T is String or a supertype; any other T fails with
        // ClassCastException where the result is used.
        T t = null;
        if (key.equals(KEY_PRICE)) {
            t = (T) getPrice();
        } else if (key.equals(KEY_MACHINE_ID)) {
            t = (T) getMachineId();
        } else if (key.equals(KEY_TAG)) {
            t = (T) getTag();
        }
        return t;
    }

    public String getTag() {
        return preferences.getString(KEY_TAG, DEFAULT_STRING);
    }

    // editor
    @NonNull
    public Editor edit() {
        // The wrapper gets the same shared editor rather than a new one, so its puts are saved
        // only on apply(), and a direct setter's apply also flushes them.
        return new Editor(editor);
    }

    /**
     * Chains puts so several keys are written with one apply().
     */
    public static final class Editor {
        public final SharedPreferences.Editor editor;

        public Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor setMachineId(String machineId) {
            editor.putString(KEY_MACHINE_ID, machineId);
            return this;
        }

        public Editor setPrice(String price) {
            editor.putString(KEY_PRICE, price);
            return this;
        }

        public Editor setTag(String tag) {
            editor.putString(KEY_TAG, tag);
            return this;
        }

        public void apply(){
            editor.apply();
        }
    }

    @NonNull
    @Override
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    @NonNull
    @Override
    public Map<String, Object> getAll() {
        // A new map on each call holding all three keys, with null for any never written; changing
        // it does not touch the stored values.
        Map<String, Object> weakReferenceMap = new HashMap<>(3);
        weakReferenceMap.put(KEY_PRICE, getPrice());
        weakReferenceMap.put(KEY_MACHINE_ID, getMachineId());
        weakReferenceMap.put(KEY_TAG, getTag());
        return weakReferenceMap;
    }

    @NonNull
    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public int getMode() {
        return MODE_PRIVATE;
    }

    @NonNull
    @Override
    public String getName() {
        return PREFS_NAME;
    }
}
