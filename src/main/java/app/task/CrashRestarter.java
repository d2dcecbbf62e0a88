/*
 * Handles an uncaught exception by scheduling a relaunch of the splash screen, then ending the
 * process. An alarm fires the PendingIntent 500 ms after the crash. The given activity is
 * finished, and the process exits with status 2, so the relaunch starts in a new process.
 */
package app.task;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calmeria.boonterm.becharger.SplashScreenActivity;
import com.calmeria.boonterm.becharger.base.MyApplication;

public class CrashRestarter implements Thread.UncaughtExceptionHandler {

    public Activity activity = null;
    public Thread.UncaughtExceptionHandler previousHandler = null;

    public CrashRestarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {

        Intent intent = new Intent(activity, SplashScreenActivity.class);
        // Clearing the old task and starting a new one keeps the relaunch from landing on the
        // crashed activity stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, intent, intent.getFlags());
        // Restart the application shortly after the crash
        AlarmManager mgr = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        // RTC is wall-clock time and does not wake the device, so the relaunch waits until the
        // device is awake.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);

        activity.finish();
        System.exit(2);
    }
}
