/*
 * Turns incoming transaction code 1 into a call to onCameraChange, which a subclass supplies. The
 * CameraPosition argument is read from the data Parcel through j0.a with CameraPosition.CREATOR.
 * Only after the listener returns is the success header written to the reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import f.m.a.b.m.g.b0;
import f.m.a.b.m.g.j0;

public abstract class CameraChangeListenerStub extends b0 implements CameraChangeListener {
    public CameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this listener handles.
        if (code != 1) {
            return false;
        }
        // The cast throws ClassCastException if the value read is not a CameraPosition.
        CameraPosition position = (CameraPosition) j0.a(data, CameraPosition.CREATOR);
        j0.b(data);
        onCameraChange(position);
        // Reached only when onCameraChange returns normally; a thrown exception leaves this
        // success header unwritten.
        reply.writeNoException();
        return true;
    }
}
