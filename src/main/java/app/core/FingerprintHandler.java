package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Runs one fingerprint authentication at a time for the PIN login screen. {@link #create} keeps
 * the screen's callback as the current handler; {@link #authenticate} starts listening for a
 * finger with the given crypto object, and {@link #cancel()} stops listening (the screen does so
 * when it pauses or the user dismisses the scan dialog).
 */
@SuppressWarnings("deprecation")
public class FingerprintHandler {

    private static FingerprintHandler current;

    public final Context context;
    public final FingerprintManager.AuthenticationCallback callback;
    private CancellationSignal cancellationSignal;

    public FingerprintHandler(Context context, FingerprintManager.AuthenticationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Makes a handler reporting to callback and keeps it as the current one. */
    public static FingerprintHandler create(Context context, FingerprintManager.AuthenticationCallback callback) {
        cancel();
        current = new FingerprintHandler(context, callback);
        return current;
    }

    /** Starts listening for a finger; results go to the current handler's callback. */
    @SuppressLint("MissingPermission")
    public static void authenticate(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        if (current == null || manager == null) return;
        current.stopListening();
        current.cancellationSignal = new CancellationSignal();
        manager.authenticate(cryptoObject, current.cancellationSignal, 0, current.callback, null);
    }

    /** Stops a running authentication; does nothing when none runs. */
    public static void cancel() {
        if (current != null) current.stopListening();
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
