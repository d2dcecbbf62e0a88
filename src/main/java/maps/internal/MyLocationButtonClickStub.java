/*
 * Abstract receiver that answers transaction code 1 by calling onMyLocationButtonClick, which
 * takes no arguments, and writes its outcome into the reply parcel.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class MyLocationButtonClickStub extends f.m.a.b.m.g.b0 implements MyLocationButtonClickListener {
    public MyLocationButtonClickStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        boolean onMyLocationButtonClick = onMyLocationButtonClick();
        reply.writeNoException();
        int i = f.m.a.b.m.g.j0.b;
        // The boolean goes back as an int after the no-exception header, with true written as 1
        // and false as 0.
        reply.writeInt(onMyLocationButtonClick ? 1 : 0);
        return true;
    }
}
