/*
 * Runs the storage-permission step before saving a QR image from PromtpayActivity, in two flows.
 * In the first, saveQrToPictures runs once permission is held. In the second, a FileSavedCallback
 * is carried through to saveQrToWallet. Each flow checks for the permission first and runs its
 * save at once if it is held. Otherwise it either shows the activity's rationale with a request
 * object or asks the system directly under its own request code. The callback flow parks its
 * request in the static pendingRequest. onRequestPermissionsResult then reads the request code to
 * run the matching save.
 */
package charger.topup.ui;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.calmeria.boonterm.becharger.main.wallet.charger.PromtpayActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper for PromtpayActivity storage permission flow.
 * Mirrors the public API used in ChargerHistoryStoragePermission:
 * - requestStoragePermission(PromtpayActivity)
 * - requestStoragePermissionWithCallback(PromtpayActivity, Callback)
 * - onRequestPermissionsResult(PromtpayActivity, requestCode, grantResults)
 * - getStoragePermissions()
 * - getStoragePermissionsList()
 */
public final class PromptPayStoragePermission {

    /**
     * Codes 9 and 10 keep the two flows apart in onRequestPermissionsResult. Code 9 goes straight
     * to saveQrToPictures, and code 10 goes through pendingRequest.
     */
    public static final int REQUEST_STORAGE = 9;
    public static final int REQUEST_STORAGE_WITH_CALLBACK = 10;

    /**
     * Both arrays hold the same single permission, but each flow checks and requests only its own
     * array.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE_PERMISSIONS_LIST = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shared by all callers. It holds the callback flow's request from the ask until the code-10
     * result. Only one is kept, so a second callback request before the result replaces the first.
     */
    public static GrantableRequest pendingRequest;

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getStoragePermissionsList() {
        return STORAGE_PERMISSIONS_LIST;
    }

    /**
     * Request storage permission, then call saveQrToPictures.
     */
    public static void requestStoragePermission(@NonNull PromtpayActivity activity) {
        // hasSelfPermissions must report every permission in the array as granted before the save
        // runs.
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.saveQrToPictures();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                // A new rationale request is built for each call and never stored, because its
                // result comes back under code 9 and needs no callback.
                activity.showPermissionRationale(new PromptPayRationaleRequest(activity));
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
            }
        }
    }

    /**
     * Request storage permission, then pass the callback to saveQrToWallet.
     */
    public static void requestStoragePermissionWithCallback(@NonNull PromtpayActivity activity, PromtpayActivity.FileSavedCallback callback) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS_LIST)) {
            activity.saveQrToWallet(callback);
        } else {
            // This is stored before branching so that both the rationale path and the direct
            // request find it when the code-10 result arrives.
            pendingRequest = new PromptPayStoragePermissionRequest(activity, callback);
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS_LIST)) {
                activity.showPermissionRationale(pendingRequest);
            } else {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS_LIST, REQUEST_STORAGE_WITH_CALLBACK);
            }
        }
    }

    /**
     * Dispatch permission results.
     */
    public static void onRequestPermissionsResult(@NonNull PromtpayActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // verifyPermissions decides whether every entry in grantResults is granted. On a
                // denial nothing is saved.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.saveQrToPictures();
                }
                break;
            case REQUEST_STORAGE_WITH_CALLBACK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // This is cleared whether the permission was granted or denied, so after a denial
                // the callback is dropped. grant must run before this line, because it reads
                // pendingRequest.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    // --- Internal helpers ---

    public static final class PromptPayRationaleRequest implements PermissionRequest {
        /**
         * A weak reference lets the activity be collected while this request is still held.
         * proceed then does nothing.
         */
        public final WeakReference<PromtpayActivity> activityRef;

        public PromptPayRationaleRequest(@NonNull PromtpayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            PromtpayActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_STORAGE);
        }

        /**
         * There is no shared state to reset here, because this request is never placed in
         * pendingRequest.
         */
        @Override
        public void cancel() {
            // no-op
        }
    }

    /**
     * grant performs the wallet save with the stored callback. proceed asks the system again under
     * code 10, so the result reaches grant through pendingRequest.
     */
    public static final class PromptPayStoragePermissionRequest implements GrantableRequest {
        public final WeakReference<PromtpayActivity> activityRef;
        public final PromtpayActivity.FileSavedCallback callback;

        public PromptPayStoragePermissionRequest(@NonNull PromtpayActivity activity, PromtpayActivity.FileSavedCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void grant() {
            PromtpayActivity activity = activityRef.get();
            if (activity == null) return;
            activity.saveQrToWallet(callback);
        }

        /**
         * This does not clear pendingRequest. The request stays until the next code-10 result or
         * the next callback request replaces it.
         */
        @Override
        public void cancel() {
            // no-op
        }

        @Override
        public void proceed() {
            PromtpayActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, getStoragePermissionsList(), REQUEST_STORAGE_WITH_CALLBACK);
        }
    }
}
