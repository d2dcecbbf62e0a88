// Stand-in for the meow-bottom-navigation library (not served here; not part of the app).
// A row of icon cells, one per added Model. A tap tells the click listener and shows that cell;
// showing a cell marks it selected and tells the show listener. The listeners are Kotlin function
// types, (Model) -> Unit, as the library's Kotlin callers pass lambdas.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MeowBottomNavigation extends LinearLayout {

    /** One menu entry: the id the listeners get back and its icon. */
    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public int getIcon() {
            return icon;
        }
    }

    private final List<Model> models = new ArrayList<>();
    private final List<ImageView> cells = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Function1<Model, Unit> onShowListener;
    private Function1<Model, Unit> onClickMenuListener;
    private int selectedId = -1;

    public MeowBottomNavigation(Context context) {
        super(context);
        init();
    }

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This stub always uses a white background and ignores layout attributes. The library
        // reads its colours from mbn_ attributes such as mbn_backgroundBottomColor.
        setBackgroundColor(Color.WHITE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Appends a cell for the model, in the order added. */
    public void add(final Model model) {
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.getIcon());
        cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cell.setPadding(dp(12), dp(12), dp(12), dp(12));
        cell.setTag(model.getId());
        cell.setOnClickListener(v -> {
            if (onClickMenuListener != null) {
                onClickMenuListener.invoke(model);
            }
            show(model.getId());
        });
        models.add(model);
        cells.add(cell);
        addView(cell, new LayoutParams(0, dp(56), 1f));
        updateCells();
    }

    /**
     * Selects the cell of the given id at once; the show listener is told on the next turn of the
     * main loop, as the selection animates in, so a listener set right after this call still hears
     * of it.
     */
    public void show(int id) {
        for (final Model model : models) {
            if (model.getId() == id) {
                selectedId = id;
                updateCells();
                mainHandler.post(() -> {
                    if (onShowListener != null) {
                        onShowListener.invoke(model);
                    }
                });
                return;
            }
        }
    }

    public void setOnShowListener(Function1<Model, Unit> listener) {
        this.onShowListener = listener;
    }

    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        this.onClickMenuListener = listener;
    }

    /** The selected cell is drawn full strength on a round tinted background, the rest faded. */
    private void updateCells() {
        for (int i = 0; i < cells.size(); i++) {
            ImageView cell = cells.get(i);
            boolean selected = models.get(i).getId() == selectedId;
            cell.setSelected(selected);
            cell.setAlpha(selected ? 1f : 0.5f);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // This stub fixes the circle colour. The library takes it from the mbn_circleColor
                // attribute.
                circle.setColor(Color.parseColor("#FFE0B2"));
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
        }
    }
}
