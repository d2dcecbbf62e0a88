/*
 * A compound button that inflates the button_orange layout into itself and exposes the inner
 * TextView as label. Every constructor runs init, which inflates the layout and then finds label.
 * Text from the first attribute of the ButtonOrange styleable is applied when present. Listeners
 * and enabled state go to label; unlike ButtonBlue, there is no separate setText.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;

public class ButtonOrange extends FrameLayout {
    public TextView label;

    public ButtonOrange(Context context) {
        super(context);
        init(null);
    }

    public ButtonOrange(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonOrange(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(21)
    public ButtonOrange(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // bindViews depends on the children added by inflateLayout, so these two calls must stay
        // in this order.
        inflateLayout();
        bindViews(attrs);
    }

    public void inflateLayout() {

        inflate(getContext(), R.layout.button_orange, this);
    }

    private void bindViews(AttributeSet attrs) {
        label = (TextView) findViewById(R.id.textview_button_name);

        if(attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonOrange);
            // Only a value set in XML replaces the layout's own text.
            if (styled.hasValue(0)) {
                label.setText(styled.getString(0));
            }
        }
    }

    public void setListener(OnClickListener listener) {
        label.setOnClickListener(listener);
    }

    /**
     * The parameter shadows the field, so this.label is needed to reach the TextView.
     */
    public void setContent(String label, OnClickListener onClickListener) {
        this.label.setText(label);
        this.label.setOnClickListener(onClickListener);
    }

    public void setEnableClick(boolean enable) {
        // setClickable and setEnabled are applied together so the label's look and its tap
        // handling stay in step.
        label.setClickable(enable);
        label.setEnabled(enable);
    }
}
