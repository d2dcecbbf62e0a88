/*
 * Receives Firebase Cloud Messaging callbacks and turns a message's notification body into a
 * system notification that opens MainActivity. onMessageReceived checks the data payload and the
 * notification payload separately, so one message can go down both branches. Only a non-null
 * notification body reaches sendNotification, which builds the tap intent, the channel and the
 * notification anew on each call. Refreshed registration tokens arrive in onNewToken, are logged,
 * and are passed to sendRegistrationToServer.
 */
package com.calmeria.boonterm.becharger.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag shared by every Log.d call in this class.
     */
    public static final String TAG = "MyFirebaseMsgService";

    // Called with a refreshed registration token.
    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            String messageBody = remoteMessage.getNotification().getBody();
            // A notification payload that has a title but no body is logged and then dropped, so
            // no system notification is shown for it.
            if (remoteMessage.getNotification().getBody() != null) {
                sendNotification(messageBody);
            }
        }
    }



    private void sendRegistrationToServer(String token) {
    }

    private void scheduleJob() {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        // Tapping the notification opens MainActivity. With CLEAR_TOP, if MainActivity is already
        // in the task, the activities above it are cleared so that it comes to the front instead
        // of a second copy being stacked.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is fixed, so every notification from this service shares one
        // PendingIntent identity. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
        // later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The same channel id is given to the builder and to the channel created below. On Oreo
        // and later the notification is shown only if the two match.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_app)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every call does no harm: re-creating an existing id does not
            // reset its importance or the user's settings for it.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The notification id is fixed at 0, so each new message replaces the previous
        // notification instead of adding another, and only the latest body stays visible.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void logShortLivedTaskDone() {
        Log.d(TAG, "Short lived task is done.");
    }

}
