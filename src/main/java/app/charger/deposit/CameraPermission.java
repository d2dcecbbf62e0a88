package app.charger.deposit;

import android.Manifest;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerHomeFragmentViewController;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Camera permission with trigger to {@link ChargerHomeFragmentViewController#openScanner()}
 */
public final class CameraPermission {

    /**
     * Request code that ties the permission result back to this flow; onRequestPermissionsResult
     * ignores any other code, so a host using the same value for another request would open the
     * scanner by mistake.
     */
    public static final int REQUEST_CODE_CAMERA = 0x02;
    public static final String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA
    };

    public static String[] getPermissions() {
        return CAMERA_PERMISSIONS;
    }

    /**
     * Requests camera permission. If given, automatically opens the scanner.
     */
    public static void requestCameraPermission(@NonNull ChargerHomeFragmentViewController controller) {
        if (PermissionUtils.hasSelfPermissions(controller.getActivity(), CAMERA_PERMISSIONS)) {
            // Camera permission already granted, open the scanner
            controller.openScanner();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(controller, CAMERA_PERMISSIONS)) {
            // show rationale and request permission when it is proceeded
            controller.showCameraRationale(new ControllerPermissionCallback(controller));
        } else {
            // request permission
            controller.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Optionally delegates the camera permission result here. If camera permission granted,
     * the scanner will open.
     */
    public static void onRequestPermissionsResult(@NonNull ChargerHomeFragmentViewController controller,
                                                  int requestCode, int[] grantResults) {
        // Results for other requests pass through untouched, so a host can forward every result
        // here without filtering first.
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        // The scanner opens only if every entry in grantResults is granted; a denied or cancelled
        // request leaves the screen as it is.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            // Camera permission granted, open the scanner
            controller.openScanner();
        }
    }
    /**
     * Weak reference wrapper for the rationale request.
     * Re-requests camera permission if the rationale was proceeded.
     */
    public static final class ControllerPermissionCallback implements PermissionRequest {

        /**
         * Held weakly so a rationale dialog that outlives its screen does not keep the controller
         * alive.
         */
        public final WeakReference<ChargerHomeFragmentViewController> controllerRef;

        public ControllerPermissionCallback(@NonNull ChargerHomeFragmentViewController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void proceed() {
            // Once the controller is collected the permission request is dropped; nothing is
            // requested again later.
            ChargerHomeFragmentViewController controller = this.controllerRef.get();
            if (controller == null) {
                // controller no longer referenced
                return;
            }
            controller.requestPermissions(getPermissions(), REQUEST_CODE_CAMERA);
        }

        /**
         * Declining the rationale does nothing, so the scanner stays closed until the user starts
         * again.
         */
        @Override
        public void cancel() {}
    }
}
