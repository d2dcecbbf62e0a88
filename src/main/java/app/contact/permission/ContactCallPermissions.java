/*
 * Runtime-permission flow for placing a phone call from the contact screen, built on
 * PermissionsDispatcher helpers. requestCallPermission calls callTelephone at once if CALL_PHONE
 * is granted. Otherwise it shows a rationale carrying a ContactCallRequest when the system says
 * one is due, or else asks for the permission directly. The controller must pass the grant results
 * back through handlePermissionResult, which places the call only when everything was granted.
 */
package app.contact.permission;

import android.Manifest;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.main.setting.contact.ContactFragmentViewController;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class ContactCallPermissions {

    /**
     * Shared by the request and the result check; results arriving with any other code are
     * ignored.
     */
    public static final int REQUEST_CODE = 4;
    public static final String[] CALL_PERMISSIONS = new String[] {Manifest.permission.CALL_PHONE};

    public final static class ContactCallRequest implements PermissionRequest {
        /**
         * Weak, so a pending rationale does not keep the controller alive after it is destroyed.
         */
        public final WeakReference<ContactFragmentViewController> controllerRef;

        public ContactCallRequest(@NonNull ContactFragmentViewController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void proceed() {
            Fragment controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            // Uses the same REQUEST_CODE, so the answer is handled by handlePermissionResult.
            controller.requestPermissions(getPermissions(), REQUEST_CODE);
        }

        /**
         * Declining the rationale does nothing: no request is made and no call is placed.
         */
        @Override
        public void cancel() {
        }
    }

    /**
     * Returns the CALL_PERMISSIONS array itself, not a copy, so callers must not modify it.
     */
    public static String[] getPermissions() {
        return CALL_PERMISSIONS;
    }

    public static void requestCallPermission(@NonNull ContactFragmentViewController controller) {
        if (PermissionUtils.hasSelfPermissions(controller.requireActivity(), CALL_PERMISSIONS)) {

            // Permission already granted: place the call.
            controller.callTelephone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(controller, CALL_PERMISSIONS)) {
            controller.showRationale(new ContactCallRequest(controller));

        } else {
            // Call permission has not been granted yet. Request it directly.
            controller.requestPermissions(CALL_PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void handlePermissionResult(@NonNull ContactFragmentViewController controller,
                                              int requestCode, int[]grantResults) {

        if (requestCode == REQUEST_CODE) {

            // A denial places no call and shows nothing to the user.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Permission granted: place the call.
                controller.callTelephone();
            }
        }
    }

}
