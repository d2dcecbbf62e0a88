/*
 * Remote interface to a map hosted in a fragment. The host forwards its lifecycle events,
 * including onInflate, onCreateView and onDestroyView, through the on* methods. Inflation options
 * arrive as GoogleMapOptions, and views and contexts cross the interface as d_2 values. The map
 * itself is reached either directly through getMapDelegate or later through a MapReadyCallback.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import b.b.o0;
import com.google.android.gms.maps.GoogleMapOptions;
import f.m.a.b.k.d_2;
import k.a.h_2;

public interface MapFragmentDelegate extends IInterface {
    void getMapAsync(MapReadyCallback p0) throws RemoteException;

    @o0
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    boolean isReady() throws RemoteException;

    void onCreate(@o0 Bundle p0) throws RemoteException;

    /**
     * Takes two d_2 values and a Bundle and returns its result as a d_2 rather than a platform
     * type.
     */
    @o0
    d_2 onCreateView(@o0 d_2 p0, @o0 d_2 p1, @o0 Bundle p2) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onEnterAmbient(@o0 Bundle p0) throws RemoteException;

    void onExitAmbient() throws RemoteException;

    void onInflate(@o0 d_2 p0, @h_2 GoogleMapOptions p1, @o0 Bundle p2) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@o0 Bundle p0) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
