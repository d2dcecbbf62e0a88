/*
 * Draws the scanner overlay: it darkens everything outside a centred framing rectangle, marks the
 * frame's corners with orange brackets, and draws a horizontal laser line whose alpha cycles.
 * updateFramingRect derives the rectangle from the view size and screen orientation, and it runs
 * on each size change and on setupViewFinder. onDraw draws nothing until that rectangle exists.
 * drawLaser keeps the animation going by scheduling a delayed redraw of the frame area each time
 * it draws. Several IViewFinder setters here ignore their argument.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calmeria.boonterm.becharger.R;

import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.core.IViewFinder;

public class ScanQrView extends View implements IViewFinder {

    public static final String TAG = "ViewFinderView";
    /**
     * This margin widens the delayed redraw region past the frame edges, so the border strokes
     * drawn just outside the frame are refreshed too.
     */
    public static final int INVALIDATE_MARGIN = 10;
    /**
     * This amount is subtracted from a view dimension when the computed frame side would exceed
     * it.
     */
    public static final int MIN_MARGIN = 50;
    /**
     * Portrait, non-square frame width as a fraction of the view width; for example 1080 * 0.875 =
     * 945 pixels.
     */
    public static final float RATIO_WIDTH = 0.875f;
    /**
     * The frame height fraction, taken from the view height in landscape, or from the width for a
     * square frame in portrait.
     */
    public static final float RATIO_HEIGHT = 0.625f;
    public static final float RATIO_SQUARE = 1.0f;

    /**
     * There are eight alpha steps, rising to 255 and falling back. At 80 ms per step, one full
     * pulse takes 640 ms.
     */
    public static final int[] LASER_ALPHAS = {0, 64, 128, 192, 255, 192, 128, 64};

    public static final long LASER_INTERVAL_MS = 80L;
    public static final float LANDSCAPE_HEIGHT_RATIO = 5f / 8;
    public static final float ASPECT_SCALE = 7f / 5;
    public Rect framingRect;
    public boolean squareViewFinder;
    public Paint laserPaint;
    public Paint maskPaint;
    public Paint borderPaint;
    public int borderLineLength;
    public int laserIndex;
    /**
     * Field initializers run after the View superclass constructor and before initPaints, so these
     * resource values are ready when the paints are built.
     */
    public final int laserColor = getResources().getColor(R.color.viewfinder_laser);
    public final int maskColor = getResources().getColor(R.color.viewfinder_mask);
    public final int borderColor = getResources().getColor(R.color.viewfinder_border);
    public final int defaultBorderWidth = getResources().getInteger(R.integer.viewfinder_border_width);
    public final int defaultBorderLength = getResources().getInteger(R.integer.viewfinder_border_length);

    public ScanQrView(Context context) {
        super(context);
        initPaints();
    }

    public ScanQrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        this.laserPaint = new Paint();
        this.laserPaint.setColor(this.laserColor);
        this.laserPaint.setStyle(Paint.Style.FILL);

        this.maskPaint = new Paint();
        this.maskPaint.setColor(this.maskColor);

        this.borderPaint = new Paint();
        // The border paint starts from the orange color resource, not from borderColor;
        // setBorderColor can replace it later.
        this.borderPaint.setColor(getResources().getColor(R.color.orange));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.defaultBorderWidth);
        this.borderLineLength = this.defaultBorderLength;
    }

    public void drawLaser(Canvas canvas) {
        Rect frame = getFramingRect();
        // laserIndex wraps with the modulo, so after index 7 the next frame uses index 0 and the
        // pulse repeats.
        this.laserPaint.setAlpha(LASER_ALPHAS[this.laserIndex]);
        this.laserIndex = (this.laserIndex + 1) % LASER_ALPHAS.length;
        int middle = frame.height() / 2 + frame.top;
        // The bar spans from middle - 1 to middle + 2, making it 3 pixels tall across the frame
        // width.
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, this.laserPaint);
        // Only the frame plus INVALIDATE_MARGIN is redrawn after 80 ms. That redraw calls onDraw
        // and therefore drawLaser again, which is what keeps the animation running.
        postInvalidateDelayed(LASER_INTERVAL_MS, frame.left - INVALIDATE_MARGIN, frame.top - INVALIDATE_MARGIN, frame.right + INVALIDATE_MARGIN, frame.bottom + INVALIDATE_MARGIN);
    }

    public void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect frame = getFramingRect();
        // The four bands cover the areas above, left, right and below the frame. With frame (10,
        // 20, 110, 120), the right band starts at x = 111 and the bottom band at y = 121.
        canvas.drawRect(0.0f, 0.0f, width, frame.top, this.maskPaint);
        canvas.drawRect(0.0f, frame.top, frame.left, frame.bottom + 1, this.maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, this.maskPaint);
        canvas.drawRect(0.0f, frame.bottom + 1, width, height, this.maskPaint);
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // framingRect stays null until onSizeChanged or setupViewFinder computes it, so early
        // draws are skipped.
        if (getFramingRect() == null) {
            return;
        }
        drawMask(canvas);
        drawBorders(canvas);
        drawLaser(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Old sizes are ignored; the rectangle is recomputed from the current getWidth and
        // getHeight.
        updateFramingRect();
    }

    @Override
    public void setBorderAlpha(float alpha) {
    }

    @Override
    public void setBorderColor(int borderColor) {
        this.borderPaint.setColor(borderColor);
    }

    @Override
    public void setBorderCornerRadius(int borderCornerRadius) {
    }

    @Override
    public void setBorderCornerRounded(boolean isBorderCornerRounded) {
    }

    @Override
    public void setBorderLineLength(int borderLineLength) {
        this.borderLineLength = borderLineLength;
    }

    @Override
    public void setBorderStrokeWidth(int borderStrokeWidth) {
        this.borderPaint.setStrokeWidth(borderStrokeWidth);
    }

    @Override
    public void setLaserColor(int laserColor) {
        this.laserPaint.setColor(laserColor);
    }

    @Override
    public void setLaserEnabled(boolean isLaserEnabled) {
    }

    @Override
    public void setMaskColor(int maskColor) {
        this.maskPaint.setColor(maskColor);
    }

    @Override
    public void setSquareViewFinder(boolean isSquareViewFinder) {
        // The flag takes effect only at the next updateFramingRect.
        this.squareViewFinder = isSquareViewFinder;
    }

    @Override
    public void setViewFinderOffset(int offset) {
    }

    @Override
    public void setupViewFinder() {
        // Recomputing and then invalidating means the new rectangle is drawn on the next pass.
        updateFramingRect();
        invalidate();
    }

    /**
     * For a portrait, non-square 1080 x 1920 view, width = 945 and height = 945 * 1.0 = 945, so
     * left = 67, top = 487 and the rectangle is (67, 487, 1012, 1432). For a landscape 1920 x 1080
     * view, height = 675 and width = 1920, so left = 0 and top = 202. A square frame in landscape
     * is 675 by 675.
     */
    public synchronized void updateFramingRect() {
        Point viewResolution = new Point(getWidth(), getHeight());
        int width;
        int height;
        int orientation = DisplayUtils.getScreenOrientation(getContext());
        if (this.squareViewFinder) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = (int) (getHeight() * RATIO_HEIGHT);
            } else {
                height = (int) (getWidth() * RATIO_HEIGHT);
            }
            width = height;
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (getHeight() * RATIO_HEIGHT);
            width = getWidth();
        } else {
            width = (int) (getWidth() * RATIO_WIDTH);
            height = (int) (width * RATIO_SQUARE);
        }
        // The clamp applies only when a computed side exceeds the view, and it then leaves
        // MIN_MARGIN of slack.
        if (width > getWidth()) {
            width = getWidth() - MIN_MARGIN;
        }
        if (height > getHeight()) {
            height = getHeight() - MIN_MARGIN;
        }
        // Integer halving centres the rectangle; an odd leftover pixel goes to the right or bottom
        // side.
        int leftOffset = (viewResolution.x - width) / 2;
        int topOffset = (viewResolution.y - height) / 2;
        this.framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }

    /**
     * Each corner gets two strokes of borderLineLength, starting one pixel outside the frame and
     * running along its edges.
     */
    public void drawBorders(Canvas canvas) {
        Rect framingRect = getFramingRect();

        // top-left row
        canvas.drawLine(framingRect.left - 1, framingRect.top - 1, framingRect.left - 1, framingRect.top - 1 + this.borderLineLength, this.borderPaint);
        canvas.drawLine(framingRect.left - 1, framingRect.top - 1, framingRect.left - 1 + this.borderLineLength, framingRect.top - 1, this.borderPaint);
        // bottom-left row
        canvas.drawLine(framingRect.left - 1, framingRect.bottom + 1, framingRect.left - 1, framingRect.bottom + 1 - this.borderLineLength, this.borderPaint);
        canvas.drawLine(framingRect.left - 1, framingRect.bottom + 1, framingRect.left - 1 + this.borderLineLength, framingRect.bottom + 1, this.borderPaint);
        // top-right row
        canvas.drawLine(framingRect.right + 1, framingRect.top - 1, framingRect.right + 1, framingRect.top - 1 + this.borderLineLength, this.borderPaint);
        canvas.drawLine(framingRect.right + 1, framingRect.top - 1, framingRect.right + 1 - this.borderLineLength, framingRect.top - 1, this.borderPaint);
        // bottom-right row
        canvas.drawLine(framingRect.right + 1, framingRect.bottom + 1, framingRect.right + 1, framingRect.bottom + 1 - this.borderLineLength, this.borderPaint);
        canvas.drawLine(framingRect.right + 1, framingRect.bottom + 1, framingRect.right + 1 - this.borderLineLength, framingRect.bottom + 1, this.borderPaint);
    }
}
