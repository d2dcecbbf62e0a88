/*
 * Implements StreetViewPanoramaDelegate by turning each call into a numbered request parcel
 * obtained from V0. Calls that return data pass the parcel to the inherited a(code, data), decode
 * the result from the parcel that comes back, and then recycle it. Calls that return nothing pass
 * the parcel to b(code, data) and read nothing back. Arguments are written in parameter order, so
 * changing that order or any code number changes what the other side of the call receives.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewPanoramaProxy extends f.m.a.b.m.g.a_2 implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    /**
     * Code 9 writes the camera first and then the duration as a long; no reply is read.
     */
    @Override
    public final void animateTo(StreetViewPanoramaCamera streetViewPanoramaCamera, long duration) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, streetViewPanoramaCamera);
        data.writeLong(duration);
        b(9, data);
    }

    /**
     * Code 10 sends an empty request and decodes the camera with its CREATOR before the reply is
     * recycled.
     */
    @Override
    public final StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException {
        Parcel reply = a(10, V0());
        StreetViewPanoramaCamera streetViewPanoramaCamera = (StreetViewPanoramaCamera) f.m.a.b.m.g.j0.a(reply, StreetViewPanoramaCamera.CREATOR);
        reply.recycle();
        return streetViewPanoramaCamera;
    }

    /**
     * Code 19 writes the orientation and reads a strong binder back, which d_2.a_2.a turns into a
     * d_2 point.
     */
    @Override
    public final f.m.a.b.k.d_2 getPointForOrientation(StreetViewPanoramaOrientation streetViewPanoramaOrientation) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, streetViewPanoramaOrientation);
        Parcel reply = a(19, data);
        f.m.a.b.k.d_2 point = f.m.a.b.k.d_2.a_2.a(reply.readStrongBinder());
        reply.recycle();
        return point;
    }

    /**
     * Code 18 is the reverse of code 19: a d_2 point goes in, and an orientation decoded with its
     * CREATOR comes out.
     */
    @Override
    public final StreetViewPanoramaOrientation getOrientationForPoint(f.m.a.b.k.d_2 point) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, point);
        Parcel reply = a(18, data);
        StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) f.m.a.b.m.g.j0.a(reply, StreetViewPanoramaOrientation.CREATOR);
        reply.recycle();
        return streetViewPanoramaOrientation;
    }

    /**
     * Code 14 takes no arguments, and the location is decoded with its CREATOR.
     */
    @Override
    public final StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException {
        Parcel reply = a(14, V0());
        StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) f.m.a.b.m.g.j0.a(reply, StreetViewPanoramaLocation.CREATOR);
        reply.recycle();
        return streetViewPanoramaLocation;
    }

    /**
     * The four flag getters share one shape: an empty request, a result read by j0.c, and a
     * recycled reply. Their codes are 6 for panning, 7 for street names, 8 for user navigation and
     * 5 for zoom.
     */
    @Override
    public final boolean isPanningEnabled() throws RemoteException {
        Parcel reply = a(6, V0());
        boolean c = f.m.a.b.m.g.j0.c(reply);
        reply.recycle();
        return c;
    }

    @Override
    public final boolean isStreetNamesEnabled() throws RemoteException {
        Parcel reply = a(7, V0());
        boolean c = f.m.a.b.m.g.j0.c(reply);
        reply.recycle();
        return c;
    }

    @Override
    public final boolean isUserNavigationEnabled() throws RemoteException {
        Parcel reply = a(8, V0());
        boolean c = f.m.a.b.m.g.j0.c(reply);
        reply.recycle();
        return c;
    }

    @Override
    public final boolean isZoomEnabled() throws RemoteException {
        Parcel reply = a(5, V0());
        boolean c = f.m.a.b.m.g.j0.c(reply);
        reply.recycle();
        return c;
    }

    /**
     * Listener setters write the listener through j0.a and use code 17 for camera change, 15 for
     * panorama change, 20 for click and 16 for long click.
     */
    @Override
    public final void setOnStreetViewPanoramaCameraChangeListener(f.m.a.b.o.p.d1 listener) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, listener);
        b(17, data);
    }

    @Override
    public final void setOnStreetViewPanoramaChangeListener(f.m.a.b.o.p.b1 listener) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, listener);
        b(15, data);
    }

    @Override
    public final void setOnStreetViewPanoramaClickListener(f.m.a.b.o.p.f1 listener) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, listener);
        b(20, data);
    }

    @Override
    public final void setOnStreetViewPanoramaLongClickListener(f.m.a.b.o.p.z0 listener) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, listener);
        b(16, data);
    }

    /**
     * Flag setters encode the boolean as an int, 1 for true and 0 for false; for example,
     * setPanningEnabled(false) writes 0 under code 4. The setter codes (4 panning, 2 street names,
     * 1 user navigation, 3 zoom) differ from the getter codes for the same flags.
     */
    @Override
    public final void setPanningEnabled(boolean enabled) throws RemoteException {
        Parcel data = V0();
        int i = f.m.a.b.m.g.j0.b;
        data.writeInt(enabled ? 1 : 0);
        b(4, data);
    }

    /**
     * Code 11 carries the id as a plain string written directly, not through j0.a.
     */
    @Override
    public final void setPanoramaId(String panoramaId) throws RemoteException {
        Parcel data = V0();
        data.writeString(panoramaId);
        b(11, data);
    }

    /**
     * Code 12 carries only the LatLng.
     */
    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, latLng);
        b(12, data);
    }

    /**
     * Code 13 writes the LatLng and then the radius as an int.
     */
    @Override
    public final void setPositionWithRadius(LatLng latLng, int radius) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, latLng);
        data.writeInt(radius);
        b(13, data);
    }

    /**
     * Code 22 writes the LatLng, then the radius, then the source. Code 21 below uses the same
     * order without the radius, so the two variants differ by code as well as by content.
     */
    @Override
    public final void setPositionWithRadiusAndSource(LatLng latLng, int radius, StreetViewSource streetViewSource) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, latLng);
        data.writeInt(radius);
        f.m.a.b.m.g.j0.a(data, streetViewSource);
        b(22, data);
    }

    @Override
    public final void setPositionWithSource(LatLng latLng, StreetViewSource streetViewSource) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, latLng);
        f.m.a.b.m.g.j0.a(data, streetViewSource);
        b(21, data);
    }

    /**
     * Code 2 uses the same 1/0 int encoding as setPanningEnabled.
     */
    @Override
    public final void setStreetNamesEnabled(boolean enabled) throws RemoteException {
        Parcel data = V0();
        int i = f.m.a.b.m.g.j0.b;
        data.writeInt(enabled ? 1 : 0);
        b(2, data);
    }

    /**
     * Code 1 is the user-navigation setter, while the matching getter uses code 8.
     */
    @Override
    public final void setUserNavigationEnabled(boolean enabled) throws RemoteException {
        Parcel data = V0();
        int i = f.m.a.b.m.g.j0.b;
        data.writeInt(enabled ? 1 : 0);
        b(1, data);
    }

    /**
     * Code 3 is the zoom setter, while isZoomEnabled reads through code 5.
     */
    @Override
    public final void setZoomEnabled(boolean enabled) throws RemoteException {
        Parcel data = V0();
        int i = f.m.a.b.m.g.j0.b;
        data.writeInt(enabled ? 1 : 0);
        b(3, data);
    }
}
