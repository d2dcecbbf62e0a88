/*
 * Single remote-callable callback that hands a StreetViewPanoramaDelegate to its receiver and
 * returns nothing.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate streetViewPanoramaDelegate) throws RemoteException;
}
