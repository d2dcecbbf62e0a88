/*
 * Contract for a camera-idle notification that carries no arguments and is delivered across
 * processes.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraIdleListener extends IInterface {
    void onCameraIdle() throws RemoteException;
}
