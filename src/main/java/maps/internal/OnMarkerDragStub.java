/*
 * Abstract receiver that decodes an e_2 marker from a strong binder through d_2.a. It routes the
 * marker to one of the three drag callbacks according to the transaction code. Each handled code
 * then gets the same empty success reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMarkerDragStub extends f.m.a.b.m.g.b0 implements OnMarkerDragListener {
    public OnMarkerDragStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        f.m.a.b.m.g.e_2 marker;
        // The codes run end, start, drag: 1 calls onMarkerDragEnd, 2 calls onMarkerDragStart and 3
        // calls onMarkerDrag, while any other code returns false before a reply is written.
        if (code == 1) {
            marker = f.m.a.b.m.g.d_2.a(data.readStrongBinder());
            f.m.a.b.m.g.j0.b(data);
            onMarkerDragEnd(marker);
        } else if (code == 2) {
            marker = f.m.a.b.m.g.d_2.a(data.readStrongBinder());
            f.m.a.b.m.g.j0.b(data);
            onMarkerDragStart(marker);
        } else if (code != 3) {
            return false;
        } else {
            marker = f.m.a.b.m.g.d_2.a(data.readStrongBinder());
            f.m.a.b.m.g.j0.b(data);
            onMarkerDrag(marker);
        }
        reply.writeNoException();
        return true;
    }
}
