/*
 * Runs two write-storage permission flows for a HistoryDetailFragmentViewController.
 * requestStoragePermission ends in saveCaptureToPictures, and requestStoragePermissionWithCallback
 * ends in saveCaptureWithCallback with the caller's callback. Each saves at once if the permission
 * is held, otherwise shows a rationale or asks the system. The request is tagged with code 6 or 7
 * so that onStoragePermissionResult, which the controller must call, can route a grant to the
 * right save. The callback flow keeps its PendingStorageRequest in pendingRequest until the code-7
 * result. A denial or a cancelled rationale ends either flow without saving.
 */
package app.storage;

import android.Manifest;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.main.history.fragment.HistoryDetailFragmentViewController;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper class สำหรับจัดการ storage permissions
 */
public final class StoragePermissionHelper {

    // Permission arrays
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Same permission as STORAGE_PERMISSIONS, used for every check and request made by the
     * callback flow.
     */
    public static final String[] STORAGE_PERMISSIONS_RATIONALE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Request codes
    public static final int REQUEST_CODE_WRITE_STORAGE = 6;
    /**
     * Marks the callback flow's request. On this code onStoragePermissionResult grants
     * pendingRequest instead of calling saveCaptureToPictures, so it must stay different from
     * REQUEST_CODE_WRITE_STORAGE.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE_RATIONALE = 7;

    // Pending request ที่รอผล permission ของ flow ที่มี callback
    public static GrantableRequest pendingRequest;

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getRationalePermissions() {
        return STORAGE_PERMISSIONS_RATIONALE;
    }

    /**
     * Request storage permission แล้วเรียก saveCaptureToPictures เมื่อได้รับ permission
     */
    public static void requestStoragePermission(@NonNull final HistoryDetailFragmentViewController controller) {
        if (PermissionUtils.hasSelfPermissions(controller.requireActivity(), STORAGE_PERMISSIONS)) {
            controller.saveCaptureToPictures();
            return;
        }

        // True when the user has refused before without blocking further prompts, so the
        // controller explains first and StorageRationaleRequest.proceed then asks again with code
        // 6.
        if (PermissionUtils.shouldShowRequestPermissionRationale(controller, STORAGE_PERMISSIONS)) {
            controller.showStoragePermissionRationale(new StorageRationaleRequest(controller));
        } else {
            controller.requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE_WRITE_STORAGE);
        }
    }

    /**
     * Request storage permission แล้วเรียก saveCaptureWithCallback เมื่อได้รับ permission
     */
    public static void requestStoragePermissionWithCallback(
            @NonNull final HistoryDetailFragmentViewController controller,
            final HistoryDetailFragmentViewController.FileSavedCallback callback) {

        if (PermissionUtils.hasSelfPermissions(controller.requireActivity(), STORAGE_PERMISSIONS_RATIONALE)) {
            controller.saveCaptureWithCallback(callback);
            return;
        }

        // Stored before either branch so that a code-7 result finds it, whether the request is
        // made directly or through the rationale's proceed; any earlier pending request is
        // replaced.
        pendingRequest = new PendingStorageRequest(controller, callback);

        if (PermissionUtils.shouldShowRequestPermissionRationale(controller, STORAGE_PERMISSIONS_RATIONALE)) {
            // pendingRequest doubles as the rationale's PermissionRequest. Its proceed asks again
            // with code 7, while its cancel does nothing, so the field stays set until the next
            // code-7 result or callback request.
            controller.showStoragePermissionRationale(pendingRequest);
        } else {
            controller.requestPermissions(STORAGE_PERMISSIONS_RATIONALE, REQUEST_CODE_WRITE_STORAGE_RATIONALE);
        }
    }

    /**
     * Handle permission result
     */
    public static void onStoragePermissionResult(
            @NonNull HistoryDetailFragmentViewController controller,
            int requestCode,
            int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_WRITE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    controller.saveCaptureToPictures();
                }
                break;

            case REQUEST_CODE_WRITE_STORAGE_RATIONALE:
                // The null check covers a code-7 result that arrives when nothing is pending, for
                // example a second result after the field was already cleared.
                if (PermissionUtils.verifyPermissions(grantResults) && pendingRequest != null) {
                    pendingRequest.grant();
                }
                // Cleared on grant and on denial alike, so a later code-7 result cannot run this
                // callback again.
                pendingRequest = null;
                break;

            default:
                break;
        }
    }

    /**
     * Callback สำหรับ storage rationale
     */
    public static final class StorageRationaleRequest implements PermissionRequest {
        public final WeakReference<HistoryDetailFragmentViewController> controllerRef;

        public StorageRationaleRequest(@NonNull HistoryDetailFragmentViewController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void proceed() {
            HistoryDetailFragmentViewController controller = controllerRef.get();
            if (controller == null) return;
            // Code 6 routes the result to saveCaptureToPictures rather than to pendingRequest.
            controller.requestPermissions(getStoragePermissions(), REQUEST_CODE_WRITE_STORAGE);
        }

        @Override
        public void cancel() {
            // No action needed for cancel
        }
    }

    /**
     * Permission request สำหรับ operation ที่รอ permission อยู่
     */
    public static final class PendingStorageRequest implements GrantableRequest {
        /**
         * Weak so that the static pendingRequest does not keep a destroyed controller alive; the
         * callback itself is held by a normal reference.
         */
        public final WeakReference<HistoryDetailFragmentViewController> controllerRef;
        public final HistoryDetailFragmentViewController.FileSavedCallback callback;

        public PendingStorageRequest(
                @NonNull HistoryDetailFragmentViewController controller,
                HistoryDetailFragmentViewController.FileSavedCallback callback) {
            this.controllerRef = new WeakReference<>(controller);
            this.callback = callback;
        }

        @Override
        public void grant() {
            HistoryDetailFragmentViewController controller = controllerRef.get();
            if (controller == null) return;
            // Runs the pending save once the permission is granted, and does nothing if the
            // controller has already been collected.
            controller.saveCaptureWithCallback(callback);
        }

        @Override
        public void cancel() {
            // No action needed for cancel
        }

        @Override
        public void proceed() {
            HistoryDetailFragmentViewController controller = controllerRef.get();
            if (controller == null) return;
            controller.requestPermissions(getRationalePermissions(), REQUEST_CODE_WRITE_STORAGE_RATIONALE);
        }
    }
}
