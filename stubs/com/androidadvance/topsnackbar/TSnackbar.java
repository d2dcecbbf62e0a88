// Stand-in for the androidadvance topsnackbar library (not served here; not part of the app).
// A message bar shown at the top of the screen for a while: make() builds its view (a TextView
// with the id "snackbar_text" and a hidden action button), show() puts it on top of the screen's
// content and takes it away when its duration is over.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {

    /** Durations: shown until taken away, about 1.5 s, about 2.75 s. */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final View anchor;
    private final LinearLayout view;
    private final Button actionView;
    private final int duration;

    private TSnackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        Context context = anchor.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(Color.parseColor("#323232"));

        TextView textView = new TextView(context);
        // The id callers look the message up by; the app's resources declare it.
        int textId = context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName());
        // The library declares snackbar_text itself; here the id is looked up in the app's
        // resources, and a generated id is used if none is found.
        textView.setId(textId != 0 ? textId : View.generateViewId());
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(context);
        // No method here ever shows this button, unlike the library, where setAction makes it
        // visible.
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(view, text, duration);
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    public View getView() {
        return view;
    }

    /** Puts the bar at the top of the screen's content, then takes it away after its duration. */
    public void show() {
        // The bar is added at once with no animation, unlike the library, which queues bars so one
        // shows at a time and slides each in and out.
        ViewGroup parent = findParent(anchor);
        if (parent == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (parent instanceof FrameLayout) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        } else {
            parent.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    private void dismiss() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The screen's content frame above the anchor, or else the topmost layout above it. */
    private static ViewGroup findParent(View anchor) {
        ViewGroup top = anchor instanceof ViewGroup ? (ViewGroup) anchor : null;
        View current = anchor;
        while (current != null) {
            if (current instanceof FrameLayout && current.getId() == android.R.id.content) {
                return (ViewGroup) current;
            }
            if (current instanceof ViewGroup) {
                top = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return top;
    }
}
