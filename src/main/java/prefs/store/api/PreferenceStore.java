/*
 * Typed view of one SharedPreferences file. get returns the stored value as whatever type the
 * caller expects, or null.
 */
package prefs.store.api;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A typed preferences file: its values by key, all of them at once, and the file behind them.
 */
public interface PreferenceStore {
    @Nullable
    <T> T get(@NonNull String key);

    @NonNull
    Map<String, Object> getAll();

    @NonNull
    String getName();

    int getMode();

    @NonNull
    SharedPreferences getPreferences();

    /**
     * Changes made through the editor take effect only once they are committed or applied.
     */
    @NonNull
    SharedPreferences.Editor getEditor();
}
