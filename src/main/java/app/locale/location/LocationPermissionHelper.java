/*
 * Runs the fine-location permission flow for a LocationFragment. requestLocationPermission calls
 * showMyLocation at once when the permission is already held. Otherwise it shows the fragment's
 * rationale or asks the system directly. The fragment must pass its permission results to
 * onLocationPermissionResult, which calls showMyLocation on a grant and showDefaultLocation on a
 * denial. A rationale dialog gets a LocationPermissionRequest: its proceed asks the system again
 * and its cancel falls back to showDefaultLocation.
 */
package app.locale.location;

import android.Manifest;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.main.location.LocationFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class LocationPermissionHelper {


    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Tags the system request, and onLocationPermissionResult ignores results carrying any other
     * code, so the request and the result handler must share this value.
     */
    public static final int LOCATION_REQUEST_CODE = 8;


    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }

    public static void requestLocationPermission(@NonNull final LocationFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), LOCATION_PERMISSIONS)) {
            fragment.showMyLocation();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
                fragment.showLocationRationale(new LocationPermissionRequest(fragment));
            } else {
                fragment.requestPermissions(LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
            }
        }
    }

    public static void onLocationPermissionResult(@NonNull LocationFragment fragment, int requestCode
            , int[] grantResults) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.showMyLocation();
            } else {
                fragment.showDefaultLocation();
            }
        }

    }

    public static final class LocationPermissionRequest implements PermissionRequest {
        /**
         * Weak so that a dialog holding this request does not keep a destroyed fragment alive;
         * once the fragment is collected, proceed and cancel return without doing anything.
         */
        public final WeakReference<LocationFragment> fragmentRef;

        public LocationPermissionRequest(@NonNull LocationFragment fragment) {
            fragmentRef = new WeakReference<LocationFragment>(fragment);
        }

        @Override
        public void proceed() {
            LocationFragment fragment = fragmentRef.get();
            if(fragment == null) return;
            fragment.requestPermissions(getLocationPermissions(), LOCATION_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            LocationFragment fragment = fragmentRef.get();
            if(fragment == null) return;
            fragment.showDefaultLocation();

        }
    }
}
