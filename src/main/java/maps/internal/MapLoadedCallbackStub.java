/*
 * Routes transaction code 1 to onMapLoaded, which a subclass supplies. No arguments are read from
 * the incoming Parcel.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import f.m.a.b.m.g.b0;

public abstract class MapLoadedCallbackStub extends b0 implements MapLoadedCallback {
    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this callback handles.
        if (code != 1) {
            return false;
        }
        onMapLoaded();
        // Reached only when onMapLoaded returns normally; a thrown exception skips this success
        // header.
        reply.writeNoException();
        return true;
    }
}
