/*
 * Interface for a street view panorama host that follows a fragment's lifecycle: inflate, create,
 * create view, activity created, start, resume, pause, stop, save state, low memory and destroy.
 * It also offers isCreated and two ways to reach the StreetViewPanoramaDelegate, either directly
 * or through a StreetViewPanoramaReadyCallback. Every method declares RemoteException.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface StreetViewFragmentDelegate extends IInterface {
    boolean isCreated() throws RemoteException;

    @b.b.o0
    StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    void getStreetViewPanoramaAsync(StreetViewPanoramaReadyCallback streetViewPanoramaReadyCallback) throws RemoteException;

    void onActivityCreated() throws RemoteException;

    /**
     * The inflater, the container and the returned view all travel as d_2 handles, while saved
     * state stays a plain Bundle.
     */
    @b.b.o0
    f.m.a.b.k.d_2 onCreateView(@b.b.o0 f.m.a.b.k.d_2 inflater, @b.b.o0 f.m.a.b.k.d_2 container, @b.b.o0 Bundle bundle) throws RemoteException;

    void onCreate(@b.b.o0 Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onInflate(@b.b.o0 f.m.a.b.k.d_2 activity, @k.a.h_2 StreetViewPanoramaOptions streetViewPanoramaOptions, @k.a.h_2 Bundle bundle) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@b.b.o0 Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
