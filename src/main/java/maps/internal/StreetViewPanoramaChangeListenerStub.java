/*
 * Turns transaction code 1 into a call to onStreetViewPanoramaChange, which a subclass supplies.
 * The StreetViewPanoramaLocation is read from the data Parcel through j0.a with its CREATOR, and
 * the reply's success header follows the listener call.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import f.m.a.b.m.g.b0;
import f.m.a.b.m.g.j0;

public abstract class StreetViewPanoramaChangeListenerStub extends b0 implements StreetViewPanoramaChangeListener {
    public StreetViewPanoramaChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 is the only call this listener handles.
        if (code != 1) {
            return false;
        }
        // The cast throws ClassCastException if the value read is not a
        // StreetViewPanoramaLocation.
        StreetViewPanoramaLocation location = (StreetViewPanoramaLocation) j0.a(data, StreetViewPanoramaLocation.CREATOR);
        j0.b(data);
        onStreetViewPanoramaChange(location);
        // Reached only if the listener returns normally.
        reply.writeNoException();
        return true;
    }
}
