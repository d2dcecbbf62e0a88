/*
 * Holds one process-wide AppComponent; getComponent returns null until init has run.
 */
package prefs.store.api;

import android.content.Context;

/**
 * Holds the application's component for the preference stores' getInstance(); the application sets
 * it when it starts.
 */
public final class ComponentHolder {
    private static AppComponent component;

    private ComponentHolder() {
    }

    public static void init(Context context) {
        // Keeps the application context, never the one passed in, so an activity given here is not
        // held.
        Context application = context.getApplicationContext();
        component = () -> application;
    }

    public static AppComponent getComponent() {
        return component;
    }
}
