/*
 * Implements f_2 by building numbered request parcels from V0, handing them to the inherited
 * a(code, data) and decoding the parcel it returns. Code 1 turns a d_2 point into a LatLng, code 2
 * turns a LatLng into a d_2 point, code 3 yields the VisibleRegion, and code 4 turns a LatLng plus
 * a zoom into a d_2 point. Every method recycles the reply only after reading its result.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionProxy extends f.m.a.b.m.g.a_2 implements f.m.a.b.o.p.f_2 {
    public ProjectionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final LatLng n(f.m.a.b.k.d_2 point) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, point);
        Parcel reply = a(1, data);
        LatLng latLng = (LatLng) f.m.a.b.m.g.j0.a(reply, LatLng.CREATOR);
        // The LatLng is extracted before recycle, since a recycled parcel must not be read again.
        reply.recycle();
        return latLng;
    }

    @Override
    public final f.m.a.b.k.d_2 f(LatLng latLng) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, latLng);
        Parcel reply = a(2, data);
        f.m.a.b.k.d_2 point = f.m.a.b.k.d_2.a_2.a(reply.readStrongBinder());
        reply.recycle();
        return point;
    }

    @Override
    public final VisibleRegion r0() throws RemoteException {
        // Code 3 sends the bare parcel from V0 with no arguments written.
        Parcel reply = a(3, V0());
        VisibleRegion visibleRegion = (VisibleRegion) f.m.a.b.m.g.j0.a(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return visibleRegion;
    }

    @Override
    public final f.m.a.b.k.d_2 a(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = V0();
        f.m.a.b.m.g.j0.a(data, latLng);
        // The parcel holds the LatLng first and then the zoom float, so this order has to stay as
        // it is.
        data.writeFloat(zoom);
        Parcel reply = a(4, data);
        f.m.a.b.k.d_2 point = f.m.a.b.k.d_2.a_2.a(reply.readStrongBinder());
        reply.recycle();
        return point;
    }
}
