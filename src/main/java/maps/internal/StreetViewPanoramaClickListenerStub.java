/*
 * Turns transaction code 1 into a call to onStreetViewPanoramaClick, which a subclass supplies.
 * The StreetViewPanoramaOrientation is read from the data Parcel through j0.a with its CREATOR
 * before the listener runs.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import f.m.a.b.m.g.b0;
import f.m.a.b.m.g.j0;

public abstract class StreetViewPanoramaClickListenerStub extends b0 implements StreetViewPanoramaClickListener {
    public StreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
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
        onStreetViewPanoramaClick(orientation);
        // Written after the listener call, so an exception from it leaves no success header.
        reply.writeNoException();
        return true;
    }
}
