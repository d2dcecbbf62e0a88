package charger.topup.ui;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerHistoryDetailActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper class to handle storage permission for ChargerHistoryDetailActivity
 */
public final class ChargerHistoryStoragePermission {
    /**
     * Request codes come back through onRequestPermissionsResult and pick the branch there. They
     * must stay distinct from each other and from any other codes the activity uses.
     */
    public static final int REQUEST_STORAGE = 0;
    public static final int REQUEST_STORAGE_WITH_CALLBACK = 1;

    /**
     * This array and STORAGE_PERMISSIONS_LIST hold the same permission today. The two request
     * paths check them separately, so editing one changes only that path.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE_PERMISSIONS_LIST = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only one callback request is held at a time. A second call before the result arrives
     * replaces the first, so the earlier callback is never run.
     */
    public static GrantableRequest pendingRequest;

    /**
     * Request storage permission, then call the activity's saveImage
     * @param activity The ChargerHistoryDetailActivity
     */
    public static void requestStoragePermission(@NonNull ChargerHistoryDetailActivity activity) {
        // When the permission is already held, the save runs at once with no prompt and no pending
        // state.
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            // Storage permissions are already granted
            activity.saveImage();
        } else {
            // Need to request the Storage permissions
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                activity.showStoragePermissionRationale(new ChargerRationaleRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
            }
        }
    }

    /**
     * Request storage permission, then hand the callback to the activity's saveImageWithCallback
     * @param activity The ChargerHistoryDetailActivity
     * @param callback The callback to pass on after permission is granted
     */
    public static void requestStoragePermissionWithCallback(
            @NonNull ChargerHistoryDetailActivity activity,
            ChargerHistoryDetailActivity.ImageSaveCallback callback) {

        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS_LIST)) {
            // Storage permissions are already granted
            activity.saveImageWithCallback(callback);
        } else {
            // Set before the rationale or system prompt is shown, so the result handler can still
            // find the callback after the dialog returns.
            pendingRequest = new ChargerStoragePermissionRequest(activity, callback);
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS_LIST)) {
                activity.showStoragePermissionRationale(pendingRequest);
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS_LIST, REQUEST_STORAGE_WITH_CALLBACK);
            }
        }
    }

    /**
     * Handle permission request results
     * @param activity The ChargerHistoryDetailActivity
     * @param requestCode The request code
     * @param grantResults The grant results
     */
    public static void onRequestPermissionsResult(
            @NonNull ChargerHistoryDetailActivity activity,
            int requestCode,
            int[] grantResults) {

        // Dispatches on the code passed to requestPermissions. Unknown codes fall through with no
        // effect.
        switch (requestCode) {
            case REQUEST_STORAGE:
                // verifyPermissions requires every entry to be granted. On denial nothing runs and
                // no callback is told.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.saveImage();
                }
                break;
            case REQUEST_STORAGE_WITH_CALLBACK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // Cleared whether the request was granted or denied, so a later result cannot
                // replay an old callback.
                pendingRequest = null;
                break;
            default:
                // Unknown requestCode - ignore
                break;
        }
    }

    /**
     * Get storage permissions array
     * @return String array of required storage permissions
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * Get storage permissions list array
     * @return String array of storage permissions requested together with a callback
     */
    public static String[] getStoragePermissionsList() {
        return STORAGE_PERMISSIONS_LIST;
    }

    // Rationale request implementation
    public static final class ChargerRationaleRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog left open cannot keep a destroyed activity alive. When
         * the activity is gone, proceed does nothing.
         */
        public final WeakReference<ChargerHistoryDetailActivity> activityRef;

        public ChargerRationaleRequest(@NonNull ChargerHistoryDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ChargerHistoryDetailActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_STORAGE);
        }

        /**
         * Declining the rationale leaves pendingRequest set, in the other request class as well.
         * It is cleared only by the next REQUEST_STORAGE_WITH_CALLBACK result or replaced by a new
         * request.
         */
        @Override
        public void cancel() {
            // No-op
        }
    }

    // Storage permission request implementation
    public static final class ChargerStoragePermissionRequest implements GrantableRequest {
        public final WeakReference<ChargerHistoryDetailActivity> activityRef;
        public final ChargerHistoryDetailActivity.ImageSaveCallback callback;

        public ChargerStoragePermissionRequest(
                @NonNull ChargerHistoryDetailActivity activity,
                ChargerHistoryDetailActivity.ImageSaveCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void grant() {
            ChargerHistoryDetailActivity activity = activityRef.get();
            if (activity == null) return;
            activity.saveImageWithCallback(callback);
        }

        @Override
        public void cancel() {
            // No-op
        }

        @Override
        public void proceed() {
            ChargerHistoryDetailActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, getStoragePermissionsList(), REQUEST_STORAGE_WITH_CALLBACK);
        }
    }
}
