/*
 * Handles Parse pushes read from the "com.parse.Data" extra and routes them by their "action"
 * field. "bepay" payloads become a PaymentOrder on RxBus while the app is in the foreground and
 * are dropped otherwise. Other actions post a GenericPushEvent, then either a PushMessage on RxBus
 * in the foreground or, in the background, a system notification that opens SplashScreenActivity.
 * onPushReceive stores the intent in pushIntent before handlePushData runs, because the
 * notification path copies its extras.
 */
package push.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.SplashScreenActivity;
import com.parse.ParsePushBroadcastReceiver;

import app.bus.RxBus;
import lifecycle.AppVisibility;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends ParsePushBroadcastReceiver {

    public NotificationHelper notifier;
    public Intent pushIntent;

    @Override
    public void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
    }

    @Override
    public void onPushOpen(Context context, Intent intent) {
        super.onPushOpen(context, intent);
    }

    @Override
    public void onPushReceive(Context context, Intent intent) {
        JSONObject jsonObject;
        if (intent == null) {
            return;
        } else {
            try {
                // A JSON parse failure ends handling here, so nothing is posted.
                jsonObject = new JSONObject(intent.getExtras().getString("com.parse.Data"));
                if(jsonObject.has("action")){
                    String action = jsonObject.getString("action");
                    if(!action.equalsIgnoreCase("bepay")){
                        app.bus.RxBus.getInstance().post(new GenericPushEvent());
                    }
                }
            } catch (JSONException e) {
                return;
            }
        }
        // Has to be set before handlePushData, whose notification path reads pushIntent's extras.
        pushIntent = intent;
        handlePushData(context, jsonObject);
    }

    private void handlePushData(Context context, JSONObject object) {
        try {
            // A payload without "action" throws JSONException here and is dropped; for example
            // {"title":"x","alert":"y"} reaches neither RxBus nor the notification tray.
            if(object.getString("action").equalsIgnoreCase("bepay")){
                if(AppVisibility.isInForeground()){
                    // Needs data.order.orderCode and data.order.amount; if any is missing the push
                    // is ignored through the catch below.
                    String orderCode = object.getJSONObject("data").getJSONObject("order").getString("orderCode");
                    double amount = object.getJSONObject("data").getJSONObject("order").getDouble("amount");
                    RxBus.getInstance().post(new PaymentOrder(orderCode,amount));
                }
            }
            else {
                // title and alert are required; a missing one ends handling through the catch
                // below.
                String title = object.getString("title");
                String message = object.getString("alert");
                // Missing data means no status.
                String status = object.optJSONObject("data") == null ? "" : object.optJSONObject("data").optString("status","");

                if (AppVisibility.isInForeground()) {
                    // An empty status picks the two-argument constructor, leaving status null on
                    // the event.
                    if(TextUtils.isEmpty(status)){
                        RxBus.getInstance().post(new PushMessage(title, message));
                    }else {
                        RxBus.getInstance().post(new PushMessage(title, message, status));
                    }
                } else {
                    Intent intent = new Intent(context, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The notification title is the fixed dialog title string, not the push's own
                    // title.
                    showNotification(context, context.getString(R.string.text_dialog_title), message, intent);
                }
            }
        } catch (JSONException | RuntimeException e) {
            return;
        }
    }

    /**
     * Payment request event carrying the order code and amount from a "bepay" push.
     */
    public static class PaymentOrder{
        public String orderCode;
        public double amount;

        public PaymentOrder(String orderCode,double amount) {
            this.orderCode = orderCode;
            this.amount = amount;
        }

        public double getAmount() {
            return amount;
        }

        public String getOrderCode() {
            return orderCode;
        }
    }

    /**
     * Foreground message event; status is null unless the push carried a non-empty data.status.
     */
    public static class PushMessage {
        public String title;
        public String alert;
        public String status;

        public PushMessage(String title, String alert) {
            this.title = title;
            this.alert = alert;
        }

        public PushMessage(String title, String alert, String status) {
            this.title = title;
            this.alert = alert;
            this.status = status;
        }
    }

    private void showNotification(Context context, String title, String body, Intent intent) {
        notifier = new NotificationHelper(context);
        intent.putExtra("notification", true);
        // The push's extras, including "com.parse.Data", travel with the launch intent, so the
        // opened activity can read the payload along with the "notification" flag.
        intent.putExtras(pushIntent.getExtras());
        notifier.showNotification(title, body, intent);
    }
}
