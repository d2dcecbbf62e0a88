// Stand-in for the kofigyan StateProgressBar library (not served here; not part of the app).
// Draws a row of numbered state circles joined by a line; the states up to the current one are
// drawn in the bar colour, the rest grey.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class StateProgressBar extends View {

    /** A state's place in the row, counted from one. */
    public enum StateNumber {
        /**
         * This stub's enum stops at FOUR. The library's enum also has FIVE, its largest number of
         * states.
         */
        ONE(1), TWO(2), THREE(3), FOUR(4);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The app's one bar (the KYC steps) has four states; the real view took the count from a layout
     * attribute, which the app's layouts here do not carry.
     */
    private static final int MAX_STATE_NUMBER = 4;

    /**
     * This stub fixes both colours. The library reads them from attributes such as
     * spb_stateForegroundColor and spb_stateBackgroundColor.
     */
    private static final int FOREGROUND = Color.parseColor("#F57C00");
    private static final int BACKGROUND = Color.parseColor("#BDBDBD");

    private int currentStateNumber = 1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StateProgressBar(Context context) {
        super(context);
        init();
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStrokeWidth(dp(3));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(14));
        updateDescription();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        this.currentStateNumber = stateNumber.getValue();
        updateDescription();
        invalidate();
    }

    private void updateDescription() {
        setContentDescription("State " + currentStateNumber + " of " + MAX_STATE_NUMBER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) dp(48), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dp(14);
        float cy = getHeight() / 2f;
        float cellWidth = (float) getWidth() / MAX_STATE_NUMBER;
        for (int i = 0; i < MAX_STATE_NUMBER - 1; i++) {
            linePaint.setColor(i + 2 <= currentStateNumber ? FOREGROUND : BACKGROUND);
            canvas.drawLine(cellWidth * (i + 0.5f), cy, cellWidth * (i + 1.5f), cy, linePaint);
        }
        for (int i = 0; i < MAX_STATE_NUMBER; i++) {
            float cx = cellWidth * (i + 0.5f);
            boolean reached = i + 1 <= currentStateNumber;
            circlePaint.setColor(reached ? FOREGROUND : BACKGROUND);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
