// Stand-in for the me.dm7 barcodescanner library's IViewFinder (not served here; not part of the app).
// What a scanner's view finder (the overlay over the camera picture) is asked to do.
package me.dm7.barcodescanner.core;

import android.graphics.Rect;

public interface IViewFinder {

    void setLaserColor(int laserColor);

    void setMaskColor(int maskColor);

    void setBorderColor(int borderColor);

    void setBorderStrokeWidth(int borderStrokeWidth);

    void setBorderLineLength(int borderLineLength);

    void setLaserEnabled(boolean isLaserEnabled);

    void setBorderCornerRounded(boolean isBorderCornerRounded);

    void setBorderAlpha(float alpha);

    void setBorderCornerRadius(int borderCornerRadius);

    void setViewFinderOffset(int offset);

    void setSquareViewFinder(boolean isSquareViewFinder);

    /** Lays the framing rect out for the view's present size and redraws. */
    void setupViewFinder();

    /** The area codes are read from, in view coordinates. */
    Rect getFramingRect();
}
