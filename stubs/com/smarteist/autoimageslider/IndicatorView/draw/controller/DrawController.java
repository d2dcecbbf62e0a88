// Stand-in for the autoimageslider library's indicator draw controller (not served here; not part of the app).
// Only its click listener type is used: SliderView tells it which indicator dot was tapped.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {

    /** Told the page position of a tapped indicator dot. */
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
