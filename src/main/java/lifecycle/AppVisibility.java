/*
 * Keeps a count of the app's activities that are currently resumed, fed by the application's
 * lifecycle callbacks. Only resume and pause change the count; every other callback is empty. init
 * registers the one shared instance, and isInForeground reads its count.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in front: counts the resumed activities through the application's
 * activity lifecycle callbacks (a direct onStart() call, as MainActivity's push receiver makes, reports a
 * start with no stop but no resume). {@link #init(Application)} registers it once at app start.
 */
public class AppVisibility implements Application.ActivityLifecycleCallbacks {

    private static final AppVisibility INSTANCE = new AppVisibility();
    /**
     * Guarded by init's lock, so concurrent calls register the callbacks only once.
     */
    private static boolean registered;

    private int resumedActivities;

    /** Registers the counter with the application; later calls do nothing. */
    public static synchronized void init(Application application) {
        if (registered) return;
        application.registerActivityLifecycleCallbacks(INSTANCE);
        registered = true;
    }

    /** True while one of the app's activities is resumed (in front). */
    public static boolean isInForeground() {
        return INSTANCE.resumedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Never goes below zero. For example, when init runs while an activity is already resumed,
        // that activity's pause finds the count at zero and leaves it there.
        if (resumedActivities > 0) resumedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
