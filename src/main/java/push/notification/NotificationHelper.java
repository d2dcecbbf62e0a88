/*
 * Posts a system notification that opens a given Intent when tapped, and checks whether the app is
 * in the foreground. showNotification uses the context from the one-argument constructor; the
 * no-argument constructor leaves it null. On Android 8 and later it first creates the default
 * channel, then builds the notification with NotificationCompat and posts it through
 * NotificationManager.
 */
package push.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calmeria.boonterm.becharger.R;

import app.core.ServerConfig;

import java.util.List;

public class NotificationHelper {
    public String tag = NotificationHelper.class.getSimpleName();

    public Context context;

    public NotificationHelper() {
    }

    public NotificationHelper(Context context) {
        this.context = context;
    }

    private int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        // The launcher mipmap is returned on every API level.
        return R.mipmap.ic_launcher;
    }

    /**
     * Returns false when a foreground-importance process lists this package (API 21 and up) or
     * when the top activity of the most recent task belongs to this package (older versions); true
     * otherwise.
     */
    public static boolean isAppInBackground(Context context){
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // KITKAT_WATCH is API 20, so this branch runs from API 21 up.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses){
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    // A process can host several packages, so every name in pkgList is compared
                    // with this app's package.
                    for(String activeProcess : processInfo.pkgList){
                        if(activeProcess.equals(context.getPackageName())){
                            isInBackground = false;
                        }
                    }
                }
            }
        }else {
            // Only the most recent task is requested, since only its top activity decides the
            // answer.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if(componentInfo.getPackageName().equals(context.getPackageName())){
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    public void showNotification(String title, String body, Intent intent) {

        // Posting with an id that is already showing replaces that notification, so posts that
        // share this id appear one at a time.
        int notificationId = ServerConfig.getDefaultPageSize();

        // FLAG_CANCEL_CURRENT with request code 0 cancels the earlier pending intent, so only the
        // newest extras are delivered. FLAG_IMMUTABLE: required when targeting API 31 and above.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Default notification sound; from Android 8 the channel's settings govern sound instead.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // From Android 8 a notification shows only on a channel.
        String channelId = context.getString(R.string.default_notification_channel_id);
        // Creating a channel that already exists leaves its settings unchanged, so this can run on
        // every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
                    channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Auto-cancel removes it once tapped; the body is shown as the collapsed text and, when
        // expanded, as big text.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(getNotificationIcon())
                .setTicker(title)
                .setWhen(0L)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentText(body).build();

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(notificationId, notification);
    }
}
