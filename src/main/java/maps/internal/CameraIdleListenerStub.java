/*
 * Routes transaction code 1 to onCameraIdle, which a subclass supplies. Nothing is read from the
 * data Parcel because the notification has no arguments.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import f.m.a.b.m.g.b0;

public abstract class CameraIdleListenerStub extends b0 implements CameraIdleListener {
    public CameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this listener handles.
        if (code != 1) {
            return false;
        }
        onCameraIdle();
        // Reached only if onCameraIdle returns normally, so a thrown exception skips the success
        // header.
        reply.writeNoException();
        return true;
    }
}
