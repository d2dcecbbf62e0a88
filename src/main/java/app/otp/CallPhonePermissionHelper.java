/*
 * Runs the CALL_PHONE permission flow for the OTP confirmation controller before it calls the
 * hotline. requestCallPhonePermission takes one of three paths. If the permission is already held,
 * it calls the hotline at once. If a rationale is due, it gives the controller a request object to
 * show with it. Otherwise it asks the system. handlePermissionResult finishes the system request
 * and calls the hotline only when the results grant it. Every request uses the same request code,
 * so the controller must forward its permission results here unchanged. The nested request holds
 * the controller weakly, so a rationale that outlives the controller does nothing.
 */
package app.otp;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.otp.ConfirmOTPFragmentViewController;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class CallPhonePermissionHelper {

    /**
     * The code sent with every request and the only one handlePermissionResult acts on. Changing
     * it here keeps both sides in step.
     */
    public final static int callPhonePermissionRequestCode = 0x3;
    public final static String[] callPhonePermissions = new String[]{
            android.Manifest.permission.CALL_PHONE
    };

    public static String[] getCallPhonePermissions() {
        return callPhonePermissions;
    }

    public static void requestCallPhonePermission(@NonNull ConfirmOTPFragmentViewController confirm) {
        // Already granted: call straight away; otherwise show the rationale or ask for the permission.
        if (PermissionUtils.hasSelfPermissions(confirm.requireActivity(), getCallPhonePermissions())) {
                confirm.callHotline();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(confirm, getCallPhonePermissions())) {
            confirm.showCallPermissionRationale(new CallPhonePermissionRequest(confirm));
        } else {
            confirm.requestPermissions(getCallPhonePermissions(), callPhonePermissionRequestCode);
        }
    }

    public static void handlePermissionResult(@NonNull ConfirmOTPFragmentViewController confirm, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case callPhonePermissionRequestCode:
                // Denied results leave the call undone, and nothing else is shown.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    confirm.callHotline();
                }
                break;

            // Results for other request codes are ignored, so the controller can route all of its
            // permission results through this method.
            default:
                break;
        }
    }
    
    public static final class CallPhonePermissionRequest implements PermissionRequest {
        
        /**
         * A weak reference, so the request does not keep the controller alive while the rationale
         * is on screen.
         */
        public final WeakReference<ConfirmOTPFragmentViewController> controllerRef;

        public CallPhonePermissionRequest(@NonNull ConfirmOTPFragmentViewController confirm) {
            controllerRef = new WeakReference<>(confirm);
        }

        // Asks for the permission again after the rationale was shown.
        @Override
        public void proceed() {
            final ConfirmOTPFragmentViewController confirm = controllerRef.get();
            // The controller may have been collected while the rationale was shown. In that case
            // nothing is requested.
            if (confirm == null) {
                return;
            }
            confirm.requestPermissions(getCallPhonePermissions(), callPhonePermissionRequestCode);
        }

        /**
         * Declining the rationale does nothing: no call and no new request.
         */
        @Override
        public void cancel() {

        }
    }
    
}
