/*
 * Callback contract that receives a new CameraPosition across a process boundary;
 * CameraChangeListenerStub decodes incoming calls into it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeListener extends IInterface {
    void onCameraChange(CameraPosition p0) throws RemoteException;
}
