/*
 * Callback contract that receives the LatLng of a long click across a process boundary;
 * MapLongClickListenerStub decodes incoming calls into it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MapLongClickListener extends IInterface {
    void onMapLongClick(LatLng p0) throws RemoteException;
}
