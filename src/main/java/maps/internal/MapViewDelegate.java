/*
 * Remote interface to a map hosted in a view. The host forwards its lifecycle events through the
 * on* methods, and getView returns the view as a d_2. The map is reached directly through
 * getMapDelegate or later through a MapReadyCallback.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import b.b.o0;
import f.m.a.b.k.d_2;

public interface MapViewDelegate extends IInterface {
    void getMapAsync(MapReadyCallback p0) throws RemoteException;

    /**
     * Returns the delegate directly, whereas getMapAsync delivers it through
     * MapReadyCallback.onMapReady.
     */
    @o0
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    @o0
    d_2 getView() throws RemoteException;

    void onCreate(@o0 Bundle p0) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onEnterAmbient(@o0 Bundle p0) throws RemoteException;

    void onExitAmbient() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@o0 Bundle p0) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
