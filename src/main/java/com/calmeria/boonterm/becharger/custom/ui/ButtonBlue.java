/*
 * A compound button that inflates the button_blue layout into itself and sends all behaviour to
 * the inner TextView held in label. Every constructor runs init, which inflates before binding,
 * because label is looked up among the inflated children. The first attribute of the ButtonBlue
 * styleable, when set in XML, supplies the initial text. Click listeners, text and enabled state
 * all go to label rather than to the frame.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;

public class ButtonBlue extends FrameLayout {
    public TextView label;

    public ButtonBlue(Context context) {
        super(context);
        init(null);
    }

    public ButtonBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonBlue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(21)
    public ButtonBlue(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflation must come first; bindViews would find no textview_button_name before the
        // layout is added.
        inflateLayout();
        bindViews(attrs);
    }

    public void inflateLayout() {

        inflate(getContext(), R.layout.button_blue, this);
    }

    private void bindViews(AttributeSet attrs) {
        label = (TextView) findViewById(R.id.textview_button_name);

        if(attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonBlue);
            // Index 0 is the first attribute in the ButtonBlue styleable; when it is absent the
            // text from the layout stays.
            if (styled.hasValue(0)) {
                label.setText(styled.getString(0));
            }
        }
    }

    public void setListener(OnClickListener listener) {
        // The listener sits on label, so only touches that reach the TextView trigger it.
        label.setOnClickListener(listener);
    }

    /**
     * strId is passed straight to setText(String), so it is shown as literal text, not resolved as
     * a resource.
     */
    public void setContent(String strId, OnClickListener onClickListener) {
        this.label.setText(strId);
        this.label.setOnClickListener(onClickListener);
    }

    public void setEnableClick(boolean enable) {
        // Both flags are set, so a disabled label neither reacts to taps nor shows its enabled
        // look.
        label.setClickable(enable);
        label.setEnabled(enable);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
