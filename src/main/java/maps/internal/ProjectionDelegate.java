/*
 * Remote conversion between LatLng coordinates and positions carried as d_2 values, plus a query
 * for the current VisibleRegion. toScreenLocationWithZoom adds a float zoom argument to the plain
 * conversion.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import b.b.o0;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import f.m.a.b.k.d_2;

public interface ProjectionDelegate extends IInterface {
    @o0
    LatLng fromScreenLocation(@o0 d_2 p0) throws RemoteException;

    @o0
    VisibleRegion getVisibleRegion() throws RemoteException;

    @o0
    d_2 toScreenLocation(@o0 LatLng p0) throws RemoteException;

    @o0
    d_2 toScreenLocationWithZoom(@o0 LatLng p0, float p1) throws RemoteException;
}
