// Stand-in for the me.dm7 barcodescanner library's ZXingScannerView (not served here; not part of the app).
// The camera is a device and is never opened here: the "preview" is a dark panel under the view
// finder. Pictures come in through scanBitmap(Bitmap), which decodes them with zxing core as a camera
// frame would be, and hands a found code to the ResultHandler. As with a camera, a picture is only
// read while the camera is started and a handler is set, and the handler is dropped once it has
// been given a result: the caller sets it again to scan on.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;

public class ZXingScannerView extends FrameLayout {

    /** Given each code read. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final View preview;
    private final IViewFinder viewFinder;
    private ResultHandler resultHandler;
    private boolean cameraStarted;
    /** Kept for the camera preview's size choice; there is no camera here. */
    private float aspectTolerance = 0.1f;

    public ZXingScannerView(Context context) {
        super(context);
        preview = new View(context);
        preview.setBackgroundColor(Color.BLACK);
        preview.setVisibility(View.INVISIBLE);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewFinder = createViewFinderView(context);
        addView((View) viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The overlay drawn over the preview; subclasses give their own. */
    protected IViewFinder createViewFinderView(Context context) {
        return new ViewFinderView(context);
    }

    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
        preview.setVisibility(View.VISIBLE);
        viewFinder.setupViewFinder();
    }

    public void stopCamera() {
        cameraStarted = false;
        preview.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the picture as the camera's next frame: decodes it with zxing core and, when a code is
     * found while the camera is started and a handler is set, gives the Result to the handler (the
     * handler is dropped first, as after any read). Returns whether a code was handed over.
     */
    public boolean scanBitmap(Bitmap bitmap) {
        if (!cameraStarted || resultHandler == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            // The whole picture is searched, whatever the framing rect; the library crops each
            // camera frame to the view finder's framing rect before decoding.
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return false;
        }
        // Only the handler is dropped and the camera stays started; the library also stops the
        // camera preview here until resumeCameraPreview is called.
        ResultHandler handler = resultHandler;
        resultHandler = null;
        handler.handleResult(result);
        return true;
    }
}
