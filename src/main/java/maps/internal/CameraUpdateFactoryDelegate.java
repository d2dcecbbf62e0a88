/*
 * Remote factory in which every method builds a camera change and returns it as a d_2 value. That
 * is the same type GoogleMapDelegate.moveCamera and animateCamera accept, so values produced here
 * feed those calls. Each method can fail with RemoteException, so callers must handle a failed
 * remote call even for simple zoom steps.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import b.b.o0;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import f.m.a.b.k.d_2;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @o0
    d_2 newCameraPosition(@o0 CameraPosition p0) throws RemoteException;

    @o0
    d_2 newLatLng(@o0 LatLng p0) throws RemoteException;

    /**
     * The two newLatLngBounds overloads differ only in arity: callers pass either one int or three
     * ints after the bounds.
     */
    @o0
    d_2 newLatLngBounds(@o0 LatLngBounds p0, int p1) throws RemoteException;

    @o0
    d_2 newLatLngBounds(@o0 LatLngBounds p0, int p1, int p2, int p3) throws RemoteException;

    @o0
    d_2 newLatLngZoom(@o0 LatLng p0, float p1) throws RemoteException;

    @o0
    d_2 scrollBy(float p0, float p1) throws RemoteException;

    @o0
    d_2 zoomBy(float p0) throws RemoteException;

    @o0
    d_2 zoomBy(float p0, int p1, int p2) throws RemoteException;

    @o0
    d_2 zoomIn() throws RemoteException;

    @o0
    d_2 zoomOut() throws RemoteException;

    @o0
    d_2 zoomTo(float p0) throws RemoteException;
}
