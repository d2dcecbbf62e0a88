/*
 * Decodes transaction code 1 into a single onMapReady call. The map arrives as a strong binder
 * rather than a parceled value. When the binder belongs to this process, the existing
 * GoogleMapDelegate object is passed straight through. Otherwise the binder is wrapped in a new
 * v1, and a missing binder becomes null.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import f.m.a.b.m.g.b0;
import f.m.a.b.m.g.j0;
import maps.internal.v1;

public abstract class MapReadyCallbackStub extends b0 implements MapReadyCallback {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this callback handles.
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        GoogleMapDelegate delegate;
        // A null binder reaches onMapReady as a null delegate, so implementations must accept
        // null.
        if (binder == null) {
            delegate = null;
        } else {
            // Use the local delegate when in-process, otherwise wrap the binder in a proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            delegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new v1(binder);
        }
        j0.b(data);
        onMapReady(delegate);
        // Written after onMapReady returns, so an exception thrown inside it skips the success
        // header.
        reply.writeNoException();
        return true;
    }
}
