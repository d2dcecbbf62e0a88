/*
 * Callback contract that receives a StreetViewPanoramaLocation across a process boundary;
 * StreetViewPanoramaChangeListenerStub decodes incoming calls into it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface StreetViewPanoramaChangeListener extends IInterface {
    void onStreetViewPanoramaChange(StreetViewPanoramaLocation p0) throws RemoteException;
}
