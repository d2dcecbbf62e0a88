/*
 * Three remote-callable callbacks, each receiving one e_2 marker and returning nothing;
 * OnMarkerDragStub routes transaction codes 1, 2 and 3 to them.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMarkerDragListener extends IInterface {
    void onMarkerDrag(f.m.a.b.m.g.e_2 marker) throws RemoteException;

    void onMarkerDragEnd(f.m.a.b.m.g.e_2 marker) throws RemoteException;

    void onMarkerDragStart(f.m.a.b.m.g.e_2 marker) throws RemoteException;
}
