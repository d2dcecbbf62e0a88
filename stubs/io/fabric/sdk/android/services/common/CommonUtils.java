/*
 * Stand-in for Fabric's CommonUtils (not served): the one member the app calls, a root check.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class CommonUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};

    /**
     * True on a build signed with test keys or where an su binary or Superuser app is present.
     */
    public static boolean isRooted(Context context) {
        // Context unused: unlike Fabric, an emulator is not exempted here from the test-keys and
        // su checks.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
