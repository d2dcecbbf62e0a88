/*
 * Supplies the Context from which the preference stores open their files.
 */
package prefs.store.api;

import android.content.Context;

/**
 * What the preference stores take from the application: the context their files are opened with.
 */
public interface AppComponent {
    Context getContext();
}
