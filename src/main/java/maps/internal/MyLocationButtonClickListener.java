/*
 * Single remote-callable method that returns a boolean to its caller.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface MyLocationButtonClickListener extends IInterface {
    boolean onMyLocationButtonClick() throws RemoteException;
}
