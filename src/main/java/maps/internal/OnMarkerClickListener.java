/*
 * Single remote-callable click callback that receives an e_2 marker and returns a boolean.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMarkerClickListener extends IInterface {
    boolean onMarkerClick(f.m.a.b.m.g.e_2 marker) throws RemoteException;
}
