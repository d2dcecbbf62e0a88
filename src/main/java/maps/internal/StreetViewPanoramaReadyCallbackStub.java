/*
 * Decodes transaction code 1 into a one-argument call to a, passing a g_2 built from a strong
 * binder. The binder is resolved the same way MapReadyCallbackStub resolves its map. The local g_2
 * object is used when the binder is in this process, it is otherwise wrapped in a new l1, and a
 * missing binder becomes null.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import f.m.a.b.m.g.b0;
import f.m.a.b.m.g.j0;
import maps.internal.g_2;
import maps.internal.h1;
import maps.internal.l1;

public abstract class StreetViewPanoramaReadyCallbackStub extends b0 implements h1 {
    public StreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this callback handles.
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        g_2 delegate;
        // A null binder is passed on as a null g_2, so the receiving a must accept null.
        if (binder == null) {
            delegate = null;
        } else {
            // Use the local delegate when in-process, otherwise wrap the binder in a proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            delegate = localInterface instanceof g_2 ? (g_2) localInterface : new l1(binder);
        }
        j0.b(data);
        // This is the one-argument a declared outside this class. Arity and argument type keep it
        // distinct from the four-argument a it is called from, so this line does not recurse.
        a(delegate);
        reply.writeNoException();
        return true;
    }
}
