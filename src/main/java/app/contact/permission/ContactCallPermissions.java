package app.contact.permission;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.main.setting.contact.ContactFragmentViewController;

import java.lang.ref.WeakReference;

import r.a.f_2;
import r.a.g_2;

public final class ContactCallPermissions {

    public static final int REQUEST_CODE = 4;
    public static final String[] CALL_PERMISSIONS = new String[] {Manifest.permission.CALL_PHONE};

    public final static class ContactCallRequest implements f_2 {
        public final WeakReference<ContactFragmentViewController> controllerRef;

        public ContactCallRequest(@NonNull ContactFragmentViewController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void b() {
            Fragment controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            controller.a(getPermissions(), REQUEST_CODE);
        }

        @Override
        public void cancel() {
        }
    }

    public static String[] getPermissions() {
        return CALL_PERMISSIONS;
    }

    public static void requestCallPermission(@NonNull ContactFragmentViewController controller) {
        if (g_2.a((Context) controller.B0(), CALL_PERMISSIONS)) {

            // Permission already granted: place the call.
            controller.callPhone();
        } else if (g_2.a(controller, CALL_PERMISSIONS)) {
            controller.showCallRationale(new ContactCallRequest(controller));

        } else {
            // Call permission has not been granted yet. Request it directly.
            controller.a(CALL_PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void handlePermissionResult(@NonNull ContactFragmentViewController controller,
                                              int requestCode, int[]grantResults) {

        if (requestCode == REQUEST_CODE) {

            if (g_2.a(grantResults)) {
                // Permission granted: place the call.
                controller.callPhone();
            }
        }
    }

}
