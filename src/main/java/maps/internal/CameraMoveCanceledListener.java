/*
 * Contract for a camera-move-canceled notification that carries no arguments and is delivered
 * across processes.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraMoveCanceledListener extends IInterface {
    void onCameraMoveCanceled() throws RemoteException;
}
