/*
 * Contract for a parameterless map-loaded notification delivered across processes.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapLoadedCallback extends IInterface {
    void onMapLoaded() throws RemoteException;
}
