/*
 * Remote control surface for a single map. Map objects are added from options objects and come
 * back as handle types. The camera is moved with d_2 values, the type CameraUpdateFactoryDelegate
 * returns, and ProjectionDelegate converts between coordinates and d_2 positions. Map state is
 * read and set through plain getters and setters. Events come back through listener interfaces;
 * those declared in this package have Stub classes that decode incoming transactions. Every method
 * declares RemoteException, so any call, including a simple getter, can fail when the remote side
 * is gone.
 */
package maps.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import b.b.o0;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.zzd;
import f.m.a.b.k.d_2;
import k.a.h_2;

public interface GoogleMapDelegate extends IInterface {
    /**
     * Each add method takes an options object and returns a handle of its own distinct type for
     * the newly added map object.
     */
    f.m.a.b.m.g.s0 addCircle(CircleOptions p0) throws RemoteException;

    f.m.a.b.m.g.y0 addGroundOverlay(GroundOverlayOptions p0) throws RemoteException;

    /**
     * addListener and removeListener take the same parameter type, y.
     */
    void addListener(f.m.a.b.o.p.y p0) throws RemoteException;

    f.m.a.b.m.g.e_2 addMarker(MarkerOptions p0) throws RemoteException;

    f.m.a.b.m.g.v0 addOverlay(zzd p0) throws RemoteException;

    f.m.a.b.m.g.h_2 addPolygon(PolygonOptions p0) throws RemoteException;

    f.m.a.b.m.g.k_2 addPolyline(PolylineOptions p0) throws RemoteException;

    f.m.a.b.m.g.n_2 addTileOverlay(TileOverlayOptions p0) throws RemoteException;

    /**
     * Three animateCamera overloads exist: the update alone, the update with an int and an s1
     * argument, or the update with an s1 argument only.
     */
    void animateCamera(@o0 d_2 p0) throws RemoteException;

    void animateCamera(d_2 p0, int p1, @h_2 f.m.a.b.o.p.s1 p2) throws RemoteException;

    void animateCamera(d_2 p0, @h_2 f.m.a.b.o.p.s1 p1) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * getCameraPitch and getCameraZoom are separate remote calls, while getCameraPosition returns
     * a whole CameraPosition in one call.
     */
    float getCameraPitch() throws RemoteException;

    @o0
    CameraPosition getCameraPosition() throws RemoteException;

    float getCameraZoom() throws RemoteException;

    f.m.a.b.m.g.b1 getFocusedBuilding() throws RemoteException;

    boolean getIsBuildingsEnabled() throws RemoteException;

    /**
     * The map is not returned here. It arrives later through the callback's onMapReady, which
     * MapReadyCallbackStub decodes into a GoogleMapDelegate, or into null when no binder was sent.
     */
    void getMapAsync(MapReadyCallback p0) throws RemoteException;

    f.m.a.b.m.g.b_2 getMapCapabilities() throws RemoteException;

    int getMapType() throws RemoteException;

    @o0
    Location getMyLocation() throws RemoteException;

    @o0
    ProjectionDelegate getProjection() throws RemoteException;

    @o0
    f.m.a.b.o.p.j_2 getUiSettings() throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    boolean isPoiLabelsEnabled() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    /**
     * moveCamera takes the same d_2 type as animateCamera but has no int or s1 variants.
     */
    void moveCamera(@o0 d_2 p0) throws RemoteException;

    /**
     * The host forwards its own lifecycle events to these on* methods. The interface itself
     * enforces no order between them.
     */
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

    void removeListener(f.m.a.b.o.p.y p0) throws RemoteException;

    void resetMinMaxZoomPreference() throws RemoteException;

    void setBuildingsEnabled(boolean p0) throws RemoteException;

    void setContentDescription(@h_2 String p0) throws RemoteException;

    /**
     * Unlike the other setters here, setIndoorEnabled and setMapStyle return a boolean result to
     * the caller.
     */
    boolean setIndoorEnabled(boolean p0) throws RemoteException;

    void setLatLngBoundsForCameraTarget(@h_2 LatLngBounds p0) throws RemoteException;

    /**
     * setListener is overloaded on parameter type alone, so a bare null argument does not compile
     * as ambiguous. Cast null to the intended listener type to choose an overload.
     */
    void setListener(@h_2 f.m.a.b.o.p.i0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.i2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.k0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.k2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.m0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.m2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.o2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.o_2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.p0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.q_2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.r0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.s_2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.t0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.u_2 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.v0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.x0 p0) throws RemoteException;

    void setListener(@h_2 f.m.a.b.o.p.x1 p0) throws RemoteException;

    void setLocationSource(@h_2 LocationSourceDelegate p0) throws RemoteException;

    boolean setMapStyle(@h_2 MapStyleOptions p0) throws RemoteException;

    /**
     * setMapType takes the same int form that getMapType returns.
     */
    void setMapType(int p0) throws RemoteException;

    void setMaxZoomPreference(float p0) throws RemoteException;

    void setMinZoomPreference(float p0) throws RemoteException;

    void setMyLocationEnabled(boolean p0) throws RemoteException;

    /**
     * These setters take the listener interfaces declared in this package. Stub classes such as
     * CameraChangeListenerStub turn incoming transaction code 1 into calls on them.
     */
    void setOnCameraChangeListener(@h_2 CameraChangeListener p0) throws RemoteException;

    void setOnCameraIdleListener(@h_2 CameraIdleListener p0) throws RemoteException;

    void setOnCameraMoveCanceledListener(@h_2 CameraMoveCanceledListener p0) throws RemoteException;

    void setOnMapClickListener(@h_2 OnMapClickListener p0) throws RemoteException;

    void setOnMapLoadedCallback(@h_2 MapLoadedCallback p0) throws RemoteException;

    void setOnMapLongClickListener(@h_2 MapLongClickListener p0) throws RemoteException;

    void setPadding(int p0, int p1, int p2, int p3) throws RemoteException;

    void setPoiLabelsEnabled(boolean p0) throws RemoteException;

    void setTrafficEnabled(boolean p0) throws RemoteException;

    void snapshot(f.m.a.b.o.p.k1 p0) throws RemoteException;

    /**
     * The second snapshot overload adds a d_2 argument beside the same k1 argument.
     */
    void snapshot(f.m.a.b.o.p.k1 p0, @h_2 d_2 p1) throws RemoteException;

    void stopAnimation() throws RemoteException;
}
