/*
 * Callback contract that hands over a GoogleMapDelegate once it is available; getMapAsync calls
 * accept it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate p0) throws RemoteException;
}
