/*
 * Abstract receiver that dispatches two transaction codes. Code 1 decodes a Bitmap from the
 * incoming parcel using Bitmap.CREATOR through j0.a. Code 2 turns a strong binder into a d_2
 * through d_2.a_2.a.
 */
package maps.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SnapshotReadyStub extends f.m.a.b.m.g.b0 implements SnapshotReadyCallback {
    public SnapshotReadyStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            Bitmap bitmap = (Bitmap) f.m.a.b.m.g.j0.a(data, Bitmap.CREATOR);
            f.m.a.b.m.g.j0.b(data);
            onSnapshotReady(bitmap);
        } else if (code != 2) {
            return false;
        } else {
            f.m.a.b.k.d_2 wrapper = f.m.a.b.k.d_2.a_2.a(data.readStrongBinder());
            f.m.a.b.m.g.j0.b(data);
            onSnapshotReadyBitmap(wrapper);
        }
        // Both handled codes share this empty success reply.
        reply.writeNoException();
        return true;
    }
}
