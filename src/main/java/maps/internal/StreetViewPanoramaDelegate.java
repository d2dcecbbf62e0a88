/*
 * Interface for controlling a street view panorama. It covers camera animation and reading,
 * conversion between d_2 screen points and StreetViewPanoramaOrientation, location lookup, four
 * enable flags each with a getter and a setter, four listener setters, and positioning by panorama
 * id or LatLng. StreetViewPanoramaProxy implements it by encoding each call as a numbered request
 * parcel.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

public interface StreetViewPanoramaDelegate extends IInterface {
    /**
     * The duration is a long, and the proxy writes it after the camera.
     */
    void animateTo(@b.b.o0 StreetViewPanoramaCamera streetViewPanoramaCamera, long duration) throws RemoteException;

    @b.b.o0
    StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException;

    /**
     * The two conversions mirror each other: this one maps an orientation to a d_2 point, and
     * getOrientationForPoint maps a d_2 point back to an orientation.
     */
    @b.b.q0
    f.m.a.b.k.d_2 getPointForOrientation(@b.b.o0 StreetViewPanoramaOrientation streetViewPanoramaOrientation) throws RemoteException;

    @b.b.o0
    StreetViewPanoramaOrientation getOrientationForPoint(@b.b.o0 f.m.a.b.k.d_2 point) throws RemoteException;

    @b.b.o0
    StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException;

    boolean isPanningEnabled() throws RemoteException;

    boolean isStreetNamesEnabled() throws RemoteException;

    boolean isUserNavigationEnabled() throws RemoteException;

    boolean isZoomEnabled() throws RemoteException;

    /**
     * Each listener setter takes its own listener type from the p package (d1, b1, f1 and z0), and
     * each is marked h_2.
     */
    void setOnStreetViewPanoramaCameraChangeListener(@k.a.h_2 f.m.a.b.o.p.d1 listener) throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(@k.a.h_2 f.m.a.b.o.p.b1 listener) throws RemoteException;

    void setOnStreetViewPanoramaClickListener(@k.a.h_2 f.m.a.b.o.p.f1 listener) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(@k.a.h_2 f.m.a.b.o.p.z0 listener) throws RemoteException;

    void setPanningEnabled(boolean enabled) throws RemoteException;

    void setPanoramaId(@b.b.o0 String panoramaId) throws RemoteException;

    /**
     * There are four positioning overloads: plain LatLng, LatLng with an int radius, LatLng with a
     * StreetViewSource, and LatLng with both. The proxy gives them codes 12, 13, 21 and 22.
     */
    void setPosition(@b.b.o0 LatLng latLng) throws RemoteException;

    void setPositionWithRadius(@b.b.o0 LatLng latLng, int radius) throws RemoteException;

    void setPositionWithRadiusAndSource(@b.b.o0 LatLng latLng, int radius, @k.a.h_2 StreetViewSource streetViewSource) throws RemoteException;

    void setPositionWithSource(@b.b.o0 LatLng latLng, @k.a.h_2 StreetViewSource streetViewSource) throws RemoteException;

    void setStreetNamesEnabled(boolean enabled) throws RemoteException;

    void setUserNavigationEnabled(boolean enabled) throws RemoteException;

    void setZoomEnabled(boolean enabled) throws RemoteException;
}
