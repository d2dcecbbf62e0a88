/*
 * Gates the support phone call on the first forgot-password screen behind the CALL_PHONE runtime
 * permission. requestCallPermission calls callSupport at once when the permission is already held.
 * When PermissionDispatcher says a rationale is due, it hands the controller a PermissionCallback;
 * otherwise it asks the system directly. The system's answer comes back through the controller
 * into handlePermissionResult, which places the call only when the request was granted. Both
 * request paths and the result path must use the same REQUEST_CODE_CALL_PHONE, or the result is
 * ignored.
 */
package app.forgot;

import android.Manifest;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.forgotpassword.ForgotPasswordFirstFragmentViewController;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class CallPermissionHelper {

    /**
     * Request code sent by requestCallPermission and by PermissionCallback.proceed;
     * handlePermissionResult drops any result carrying another code.
     */
    public static final int REQUEST_CODE_CALL_PHONE = 5;

    public static final String[] CALL_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    public static String[] getCallPermissions() {
        return CALL_PERMISSIONS;
    }

    public static void requestCallPermission(@NonNull final ForgotPasswordFirstFragmentViewController forgotPasswordFirstFragmentViewController) {
        // The grant check comes first, so a user who already allowed calls is never shown the
        // rationale.
        if (PermissionUtils.hasSelfPermissions(forgotPasswordFirstFragmentViewController.requireActivity(), CALL_PERMISSIONS)) {
            forgotPasswordFirstFragmentViewController.callSupport();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(forgotPasswordFirstFragmentViewController, CALL_PERMISSIONS)) {
            // The controller decides when to resume: proceed() sends the system request, and
            // cancel() leaves the call unplaced.
            forgotPasswordFirstFragmentViewController.showCallPermissionRationale(new PermissionCallback(forgotPasswordFirstFragmentViewController));
        } else {
            forgotPasswordFirstFragmentViewController.requestPermissions(CALL_PERMISSIONS, REQUEST_CODE_CALL_PHONE);
        }
    }

    /**
     * Process onRequestPermissionsResult() callback, triggered by the request of getCallPermissions().
     * If permission is granted by the grantResults, invoke ForgotPasswordFirstFragmentViewController callSupport callback.
     * Otherwise, do nothing.
     */
    public static void handlePermissionResult(@NonNull final ForgotPasswordFirstFragmentViewController forgotPasswordFirstFragmentViewController, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                // The call is placed only when PermissionDispatcher reports the grant results as
                // granted; a denial ends the flow without feedback here.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    forgotPasswordFirstFragmentViewController.callSupport();
                }
                break;
            default:
                return;
        }
    }

    public static final class PermissionCallback implements PermissionRequest {

        /**
         * Held weakly so that a rationale dialog still waiting on the user does not keep the
         * controller alive.
         */
        public final WeakReference<ForgotPasswordFirstFragmentViewController> forgotPasswordFirstFragmentViewControllerRef;


        public PermissionCallback(@NonNull final ForgotPasswordFirstFragmentViewController forgotPasswordFirstFragmentViewController) {
            forgotPasswordFirstFragmentViewControllerRef = new WeakReference<>(forgotPasswordFirstFragmentViewController);

        }

        @Override
        public void proceed() {
            final ForgotPasswordFirstFragmentViewController forgotPasswordFirstFragmentViewController = forgotPasswordFirstFragmentViewControllerRef.get();
            // If the controller has already been collected, the request is dropped silently.
            if (forgotPasswordFirstFragmentViewController == null) return;

            forgotPasswordFirstFragmentViewController.requestPermissions(getCallPermissions(), REQUEST_CODE_CALL_PHONE);
        }

        /**
         * Declining the rationale sends no request and places no call.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }


    }

}
