/*
 * Turns transaction code 1 into a call to onMapLongClick, which a subclass supplies. The LatLng
 * argument is read from the data Parcel through j0.a with LatLng.CREATOR before the listener runs.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import f.m.a.b.m.g.b0;
import f.m.a.b.m.g.j0;

public abstract class MapLongClickListenerStub extends b0 implements MapLongClickListener {
    public MapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this listener handles.
        if (code != 1) {
            return false;
        }
        // The cast throws ClassCastException if the value read is not a LatLng.
        LatLng point = (LatLng) j0.a(data, LatLng.CREATOR);
        j0.b(data);
        onMapLongClick(point);
        // Written only after the listener returns, so a thrown exception leaves no success header.
        reply.writeNoException();
        return true;
    }
}
