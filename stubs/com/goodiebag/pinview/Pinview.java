// Stand-in for the goodiebag Pinview library (not served here; not part of the app).
// A row of one-digit boxes; typing moves on to the next box, and once every box holds a digit the
// PinViewEventListener is told. Several digits typed or pasted into one box fill the following boxes.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Pinview extends LinearLayout {

    /** Told when the last empty box gets its digit. */
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    /**
     * The app's PINs are six digits; the real view took its box count from a layout attribute,
     * which the app's layouts here do not carry.
     */
    private static final int PIN_LENGTH = 6;

    private final List<EditText> boxes = new ArrayList<>();
    private PinViewEventListener listener;
    /** Set while this view itself rewrites the boxes, so those edits are not taken as typing. */
    private boolean updating;

    public Pinview(Context context) {
        super(context);
        init(context);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        for (int i = 0; i < PIN_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            box.setGravity(Gravity.CENTER);
            box.setSingleLine(true);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!updating) {
                        onBoxChanged(index, s.toString());
                    }
                }
            });
            boxes.add(box);
            addView(box, new LayoutParams(size, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Spreads what was typed into box index over it and the boxes after it, then moves focus on. */
    private void onBoxChanged(int index, String typed) {
        String digits = typed.replaceAll("[^0-9]", "");
        updating = true;
        int i = index;
        if (digits.isEmpty()) {
            boxes.get(index).setText("");
        } else {
            for (int k = 0; k < digits.length() && i < PIN_LENGTH; k++, i++) {
                EditText box = boxes.get(i);
                box.setText(String.valueOf(digits.charAt(k)));
                box.setSelection(1);
            }
        }
        updating = false;
        if (!digits.isEmpty() && i < PIN_LENGTH) {
            boxes.get(i).requestFocus();
        }
        if (!digits.isEmpty() && listener != null && getValue().length() == PIN_LENGTH) {
            listener.onDataEntered(this, true);
        }
    }

    /** The digits typed so far, box by box. */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) {
            value.append(box.getText());
        }
        return value.toString();
    }

    /** Empties every box and puts the focus back on the first. */
    public void clearValue() {
        updating = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        updating = false;
        boxes.get(0).requestFocus();
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}
