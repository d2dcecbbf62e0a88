package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in front: counts the started activities through the application's
 * activity lifecycle callbacks. {@link #init(Application)} registers it once at app start.
 */
public class AppVisibility implements Application.ActivityLifecycleCallbacks {

    private static final AppVisibility INSTANCE = new AppVisibility();
    private static boolean registered;

    private int startedActivities;

    /** Registers the counter with the application; later calls do nothing. */
    public static synchronized void init(Application application) {
        if (registered) return;
        application.registerActivityLifecycleCallbacks(INSTANCE);
        registered = true;
    }

    /** True while at least one of the app's activities is started (visible). */
    public static boolean isInForeground() {
        return INSTANCE.startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
