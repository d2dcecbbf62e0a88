/*
 * Robolectric tests of how push messages reach the user: a Firebase message handled by
 * MyFirebaseMessagingService, Parse broadcasts handled by PushReceiver and by MainActivity's
 * registered receiver, and the unread badge fed by MessageManager. Whether AppVisibility reports
 * the app in front decides between a dialog on the main screen and a system notification, so tests
 * move the app with driver.home and driver.reopen before sending. Notifications are read from the
 * shadow NotificationManager and dialogs through screen captures, with ShadowDialog reset before
 * each push so older dialogs do not count.
 */
package com.calmeria.boonterm.becharger.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.SplashScreenActivity;
import com.calmeria.boonterm.becharger.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apistub.HomeState;
import app.message.inbox.MessageManager;
import app.start.Login;
import app.start.ScreenDriver;
import lifecycle.AppVisibility;
import push.notification.PushReceiver;

/**
 * Push messages (Firebase and Parse) and the message count badge, from the app's start after a
 * login.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private ScreenDriver driver;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Login.freshApp();
        driver = new ScreenDriver(new File("target/screens-push"));
    }

    @After
    public void tearDown() {
        driver.close();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void firebaseNotificationBecomesANotificationThatOpensTheApp() {
        // setupService creates the service through its lifecycle; onMessageReceived is then called
        // directly with a RemoteMessage built from the bundle.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Keys follow the layout RemoteMessage reads its notification title and body from.
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "BeCharger");
        data.putString("gcm.notification.body", "Charging finished");
        data.putString("gcm.n.e", "1");
        data.putString("from", "100000000000");
        service.onMessageReceived(new RemoteMessage(data));

        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        // Exactly one notification: its text is the body, and its channel is the app's default
        // channel id, which must also have been created.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Charging finished", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        String channel = app.getString(R.string.default_notification_channel_id);
        assertEquals(channel, n.getChannelId());
        assertNotNull(notifications().getNotificationChannel(channel));
        PendingIntent tap = n.contentIntent;
        // The tap intent must be immutable and open MainActivity directly, unlike the Parse
        // background notifications below, which open SplashScreenActivity.
        assertTrue(tap.isImmutable());
        Intent opens = shadowOf(tap).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void parsePushInFrontShowsADialogOnTheMainScreen() {
        MainActivity main = HomeSupport.toMain(driver);
        // Reaching the main screen leaves the app in front, the precondition for the dialog path.
        assertTrue(AppVisibility.isInForeground());
        ShadowDialog.reset();

        // The payload travels as JSON: alert is the text shown, and data is a nested object that
        // the next push leaves out.
        new PushReceiver().onReceive(main, push("{\"action\":\"message\",\"title\":\"BeCharger\",\"alert\":\"Top up received\",\"data\":{\"status\":\"ok\"}}"));
        driver.pump(500);
        String text = driver.capture("parse-push-front");
        assertTrue(text, text.contains("Top up received"));
        // In front, no notification is posted at all.
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        // A push without "data" is shown too.
        ShadowDialog.reset();
        // Same JSON without the data object; the dialog must still show the alert.
        new PushReceiver().onReceive(main, push("{\"action\":\"message\",\"title\":\"BeCharger\",\"alert\":\"No data here\"}"));
        driver.pump(500);
        assertTrue(driver.capture("parse-push-no-data").contains("No data here"));
    }

    @Test
    public void eachParsePushInTheBackgroundBecomesANotificationAndInFrontADialog() {
        MainActivity main = HomeSupport.toMain(driver);
        // driver.home sends the app to the background, and the visibility flag must report that
        // before any push is sent.
        driver.home();
        assertTrue(!AppVisibility.isInForeground());

        // Each push reaches MainActivity's own receiver (which re-runs onStart) and the manifest's PushReceiver;
        // each one's notification takes the place of the one before (one notification id).
        for (String alert : new String[]{"Your charger is free", "Charging finished"}) {
            // Sent as an application broadcast rather than calling a receiver, so every registered
            // and manifest receiver gets it; 300 ms is pumped before the notifications are read.
            main.sendBroadcast(push("{\"action\":\"message\",\"title\":\"BeCharger\",\"alert\":\"" + alert + "\"}"));
            driver.pump(300);
            List<Notification> shown = shadowOf(notifications()).getAllNotifications();
            // One notification after each push, and its text is the current alert, so the second
            // push replaced the first.
            assertEquals(1, shown.size());
            Notification n = shown.get(0);
            assertEquals(alert, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertNotNull(notifications().getNotificationChannel(n.getChannelId()));
            assertTrue(n.contentIntent.isImmutable());
            // Background notifications open SplashScreenActivity, so a tap starts the app through
            // the splash.
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }

        // Back in front, a push is a dialog again.
        driver.reopen(main);
        // reopen just before brought main back in front, so the next push takes the dialog path.
        assertTrue(AppVisibility.isInForeground());
        ShadowDialog.reset();
        main.sendBroadcast(push("{\"action\":\"message\",\"title\":\"BeCharger\",\"alert\":\"Top up received\"}"));
        driver.pump(500);
        assertTrue(driver.capture("parse-push-front-again").contains("Top up received"));
        // The last background notification stays posted: a push in front neither removes nor
        // replaces it.
        assertEquals("Charging finished", shadowOf(notifications()).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void mainScreenReceiverReactsToTheParseBroadcast() {
        MainActivity main = HomeSupport.toMain(driver);
        boolean registered = false;
        // Scans the application's registered receivers for one filtering the Parse receive action,
        // which must be in place once the main screen has started.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction("com.parse.push.intent.RECEIVE")) registered = true;
        }
        assertTrue(registered);
        // The broadcast reaches the manifest's PushReceiver as well: in front, a dialog.
        ShadowDialog.reset();
        // Reset first, so only a dialog raised by this broadcast can make the capture contain its
        // alert.
        main.sendBroadcast(push("{\"action\":\"message\",\"title\":\"BeCharger\",\"alert\":\"Broadcast push\"}"));
        driver.pump(500);
        // The main screen must keep running after its receiver handles the broadcast.
        assertTrue(!main.isFinishing());
        assertTrue(driver.capture("parse-broadcast").contains("Broadcast push"));
    }

    @Test
    public void badgeCountFollowsMessageHistory() {
        MainActivity main = HomeSupport.toMain(driver);
        final List<Integer> counts = new ArrayList<>();
        // Every emitted unread count is collected; after each fetch only the last one is checked.
        MessageManager.getInstance().observeUnreadCount().subscribe(counts::add);

        MessageManager.getInstance().fetchMessages(main);
        driver.pump(800);
        // After the first fetch the stub's messages leave two unread.
        assertEquals(Integer.valueOf(2), counts.get(counts.size() - 1));

        // One more read on the server: the next fetch lowers the badge.
        String member = driver.server.state().members().get(0).id;
        // Marks the member's second stored message read on the stub by setting isReaded in its
        // JSON, which the next fetch returns.
        driver.server.state().area(HomeState.class).messagesOf(member).get(1).getAsJsonObject().addProperty("isReaded", true);
        MessageManager.getInstance().fetchMessages(main);
        driver.pump(800);
        assertEquals(Integer.valueOf(1), counts.get(counts.size() - 1));
        // The public unreadCount field must agree with the last emitted value.
        assertEquals(1, MessageManager.getInstance().unreadCount);
    }

    private static Intent push(String json) {
        // Builds the intent with the Parse receive action and the payload under com.parse.Data,
        // the shape both receivers read.
        Intent intent = new Intent("com.parse.push.intent.RECEIVE");
        intent.putExtra("com.parse.Data", json);
        return intent;
    }
}
