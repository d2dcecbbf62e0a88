/*
 * Abstract receiver for parcel calls made under the circle-click listener descriptor: transaction
 * code 1 carries one strong binder, which is passed through r0.a and then handed to b, declared by
 * m2.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CircleClickStub extends f.m.a.b.m.g.b0 implements f.m.a.b.o.p.m2 {
    public CircleClickStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 returns false without reading data or writing a reply.
        if (code != 1) {
            return false;
        }
        f.m.a.b.m.g.s0 circle = f.m.a.b.m.g.r0.a(data.readStrongBinder());
        f.m.a.b.m.g.j0.b(data);
        b(circle);
        reply.writeNoException();
        return true;
    }
}
