/*
 * Abstract receiver for transaction code 1: it reads one int reason from the incoming parcel and
 * forwards it to onCameraMoveStarted, then writes an empty success reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCameraMoveStartedStub extends f.m.a.b.m.g.b0 implements OnCameraMoveStartedListener {
    public OnCameraMoveStartedStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes other than 1 return false without reading data or writing a reply.
        if (code != 1) {
            return false;
        }
        int reason = data.readInt();
        f.m.a.b.m.g.j0.b(data);
        onCameraMoveStarted(reason);
        reply.writeNoException();
        return true;
    }
}
