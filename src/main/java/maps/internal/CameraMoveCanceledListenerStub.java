/*
 * Routes transaction code 1 to onCameraMoveCanceled, which a subclass supplies. No arguments are
 * read from the data Parcel, and any other code returns false without calling the listener.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import f.m.a.b.m.g.b0;

public abstract class CameraMoveCanceledListenerStub extends b0 implements CameraMoveCanceledListener {
    public CameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this listener handles.
        if (code != 1) {
            return false;
        }
        onCameraMoveCanceled();
        // Written after the listener call, so an exception from onCameraMoveCanceled means no
        // success header is written.
        reply.writeNoException();
        return true;
    }
}
