/*
 * Abstract receiver for transaction code 1: it reads a strong binder, passes it through d_2.a to
 * get the e_2 marker, calls onMarkerClick, and replies with the result.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMarkerClickStub extends f.m.a.b.m.g.b0 implements OnMarkerClickListener {
    public OnMarkerClickStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        f.m.a.b.m.g.e_2 marker = f.m.a.b.m.g.d_2.a(data.readStrongBinder());
        f.m.a.b.m.g.j0.b(data);
        boolean onMarkerClick = onMarkerClick(marker);
        reply.writeNoException();
        // The boolean goes back as an int after writeNoException, with true as 1 and false as 0;
        // unknown codes have already returned false.
        reply.writeInt(onMarkerClick ? 1 : 0);
        return true;
    }
}
