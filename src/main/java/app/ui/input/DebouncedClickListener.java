/*
 * Drops any click that comes within CLICK_INTERVAL_MS of the previous click and passes the rest to
 * onDebouncedClick.
 */
package app.ui.input;

import android.os.SystemClock;
import android.view.View;

/**
 * An abstract implementation of click listener, intended to prevent unintended multiple successive clicks
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final long CLICK_INTERVAL_MS = 1000L;

    public long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        final long currentClickTime = SystemClock.uptimeMillis();
        final long elapsedTime = currentClickTime - lastClickTime;
        // The time is recorded even for dropped clicks, so each tap is measured from the last tap.
        // Tapping every 600 ms after the first tap is therefore never accepted.
        lastClickTime = currentClickTime;
        // The check uses <=, so clicks exactly 1000 ms apart are still dropped.
        if(elapsedTime <= CLICK_INTERVAL_MS) {
            return;
        }

        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
