/*
 * Callback contract that receives a StreetViewPanoramaOrientation for a long click across a
 * process boundary.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface StreetViewPanoramaLongClickListener extends IInterface {
    void onStreetViewPanoramaLongClick(StreetViewPanoramaOrientation p0) throws RemoteException;
}
