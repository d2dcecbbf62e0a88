/*
 * Two remote-callable ways to deliver a snapshot, one with a Bitmap and one with a d_2 wrapper;
 * SnapshotReadyStub dispatches codes 1 and 2 to them.
 */
package maps.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

public interface SnapshotReadyCallback extends IInterface {
    void onSnapshotReady(Bitmap bitmap) throws RemoteException;

    void onSnapshotReadyBitmap(f.m.a.b.k.d_2 wrapper) throws RemoteException;
}
