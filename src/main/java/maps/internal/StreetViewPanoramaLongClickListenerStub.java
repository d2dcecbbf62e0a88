/*
 * Turns transaction code 1 into a call to onStreetViewPanoramaLongClick, which a subclass
 * supplies. The StreetViewPanoramaOrientation is read from the data Parcel through j0.a with its
 * CREATOR, the same way the click stub reads it.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import f.m.a.b.m.g.b0;
import f.m.a.b.m.g.j0;

public abstract class StreetViewPanoramaLongClickListenerStub extends b0 implements StreetViewPanoramaLongClickListener {
    public StreetViewPanoramaLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this listener handles.
        if (code != 1) {
            return false;
        }
        // The cast throws ClassCastException if the value read is not a
        // StreetViewPanoramaOrientation.
        StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) j0.a(data, StreetViewPanoramaOrientation.CREATOR);
        j0.b(data);
        onStreetViewPanoramaLongClick(orientation);
        // Reached only if the listener returns normally.
        reply.writeNoException();
        return true;
    }
}
