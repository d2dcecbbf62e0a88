/*
 * Remote contract with an activate call that takes a w argument and a parameterless deactivate
 * call; GoogleMapDelegate.setLocationSource accepts it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationSourceDelegate extends IInterface {
    void activate(f.m.a.b.o.p.w p0) throws RemoteException;

    void deactivate() throws RemoteException;
}
