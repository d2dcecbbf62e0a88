/*
 * Interface for a fragment-style component that exposes a StreetViewPanoramaDelegate in two ways:
 * asynchronously through a StreetViewPanoramaReadyCallback, or directly. It also offers a view
 * getter that returns a d_2 handle, and lifecycle hooks for create, start, resume, pause, stop,
 * save state, low memory and destroy. Every method declares RemoteException, so callers must
 * handle a failure on each call.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MapFragmentDelegate2 extends IInterface {
    void getMapAsync(StreetViewPanoramaReadyCallback streetViewPanoramaReadyCallback) throws RemoteException;

    @b.b.o0
    StreetViewPanoramaDelegate getMap() throws RemoteException;

    @b.b.o0
    f.m.a.b.k.d_2 getMapView() throws RemoteException;

    void onCreate(@b.b.o0 Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@b.b.o0 Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
