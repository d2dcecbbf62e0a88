/*
 * Abstract receiver that turns transaction code 1, which carries no arguments, into a call to
 * onCameraMove.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCameraMoveStub extends f.m.a.b.m.g.b0 implements OnCameraMoveListener {
    public OnCameraMoveStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false and leaves the reply parcel empty.
        if (code != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
