// Stand-in for thecheeselibrary's AdjustableImageView (not served here; not part of the app).
// An ImageView that keeps its picture's aspect ratio by adjusting its bounds to it.
package com.inthecheesefactory.thecheeselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {

    public AdjustableImageView(Context context) {
        super(context);
        // This stub relies on the platform ImageView's own measuring. The library's class
        // overrides onMeasure itself to keep the ratio.
        setAdjustViewBounds(true);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
    }
}
