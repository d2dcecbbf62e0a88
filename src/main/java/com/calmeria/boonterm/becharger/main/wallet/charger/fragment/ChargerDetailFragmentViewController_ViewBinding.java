/*
 * Connects the fragment's @BindView fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type;
 * Utils.findRequiredViewAsType throws if a view is missing or has a different type. unbind sets
 * the same fields to null and can succeed only once.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

public class ChargerDetailFragmentViewController_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; it is null afterwards, which is how a repeated unbind is
     * detected.
     */
    public ChargerDetailFragmentViewController target;

    @UiThread
    public ChargerDetailFragmentViewController_ViewBinding(ChargerDetailFragmentViewController target, View source) {
        this.target = target;

        // Ten fields are bound, one for each @BindView in the fragment. The snackbar, callback and
        // polling fields are left alone.
        target.btnStopCharge = Utils.findRequiredViewAsType(source, R.id.btn_stop_charge, "field 'btnStopCharge'", ButtonOrange.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
        target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", TextView.class);
        target.tvWatt = Utils.findRequiredViewAsType(source, R.id.tvWatt, "field 'tvWatt'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tvElectric, "field 'tvElectric'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargerDetailFragmentViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second call throws instead of clearing the
        // fields twice.
        this.target = null;

        target.btnStopCharge = null;
        target.progress = null;
        target.rl = null;
        target.tvStation = null;
        target.tvWatt = null;
        target.tvUnit = null;
        target.tvElectric = null;
        target.tvTime = null;
        target.tvFinishTime = null;
        target.tvRefund = null;
    }
}
