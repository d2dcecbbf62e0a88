/*
 * Callback contract that receives the LatLng of a map click across a process boundary.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener extends IInterface {
    void onMapClick(LatLng p0) throws RemoteException;
}
