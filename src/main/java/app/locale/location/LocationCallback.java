/*
 * Callbacks for a boolean result with a position, or with a status code and child position, and
 * for state, enabled or visibility changes.
 */
package app.locale.location;

public interface LocationCallback {
    public void onResultReceived(boolean status, int pos);
    public void onResultReceivedWithCode(boolean status, int statuscode, int childPos);
    public void onStateChanged(int state);
    public void onEnabledChanged(boolean enabled);
    public void onVisibilityChanged(boolean visible);
}
