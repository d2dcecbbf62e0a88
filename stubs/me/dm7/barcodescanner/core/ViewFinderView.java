// Stand-in for the me.dm7 barcodescanner library's ViewFinderView (not served here; not part of the app).
// The default view finder: a square framing rect in the middle, the rest masked, a border round it
// and a laser line across it.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewFinderView extends View implements IViewFinder {

    private Rect framingRect;
    private final Paint laserPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private boolean laserEnabled = true;
    private boolean squareViewFinder = true;
    private int offset;

    public ViewFinderView(Context context) {
        this(context, null);
    }

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        laserPaint.setColor(Color.RED);
        maskPaint.setColor(Color.parseColor("#60000000"));
        borderPaint.setColor(Color.GREEN);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);
    }

    @Override
    public void setLaserColor(int laserColor) {
        laserPaint.setColor(laserColor);
    }

    @Override
    public void setMaskColor(int maskColor) {
        maskPaint.setColor(maskColor);
    }

    @Override
    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
    }

    @Override
    public void setBorderStrokeWidth(int borderStrokeWidth) {
        borderPaint.setStrokeWidth(borderStrokeWidth);
    }

    @Override
    public void setBorderLineLength(int borderLineLength) {
        // The border is drawn as a whole rectangle here, not as corner lines.
    }

    @Override
    public void setLaserEnabled(boolean isLaserEnabled) {
        laserEnabled = isLaserEnabled;
    }

    @Override
    public void setBorderCornerRounded(boolean isBorderCornerRounded) {
        // Corners are always square here.
    }

    @Override
    public void setBorderAlpha(float alpha) {
        borderPaint.setAlpha((int) (alpha * 255));
    }

    @Override
    public void setBorderCornerRadius(int borderCornerRadius) {
        // Corners are always square here.
    }

    @Override
    public void setViewFinderOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void setSquareViewFinder(boolean isSquareViewFinder) {
        squareViewFinder = isSquareViewFinder;
    }

    @Override
    public void setupViewFinder() {
        updateFramingRect();
        invalidate();
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateFramingRect();
    }

    /** A centred rect five eighths of the shorter side (or of each side when not square), less the offset. */
    private void updateFramingRect() {
        int side = Math.min(getWidth(), getHeight()) * 5 / 8;
        int width = (squareViewFinder ? side : getWidth() * 5 / 8) - offset;
        int height = (squareViewFinder ? side : getHeight() * 5 / 8) - offset;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        framingRect = new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (framingRect == null) {
            return;
        }
        Rect frame = framingRect;
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(frame, borderPaint);
        if (laserEnabled) {
            int middle = frame.centerY();
            // A fixed line drawn once per draw; the library's laser blinks, redrawing itself on a
            // timer.
            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, laserPaint);
        }
    }
}
