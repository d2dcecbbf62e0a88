/*
 * Binds the toolbar, title, progress bar and pager of NewKycActivity, and sets them back to null
 * on unbind.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ViewPagerCustom;
import com.kofigyan.stateprogressbar.StateProgressBar;

public class NewKycActivity_ViewBinding implements Unbinder {
    public NewKycActivity target;

    @UiThread
    public NewKycActivity_ViewBinding(NewKycActivity target) {
        // With no view given, lookups run against the window's decor view, which contains the
        // activity's whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewKycActivity_ViewBinding(NewKycActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or the view has another class, so a
        // layout that drops one of these ids fails at bind time rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textTilte = Utils.findRequiredViewAsType(source, R.id.textTilte, "field 'textTilte'", TextView.class);
        target.stateProgressBar = Utils.findRequiredViewAsType(source, R.id.state_progress_bar_id, "field 'stateProgressBar'", StateProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager,"field 'viewPager'",ViewPagerCustom.class);
    }

    @CallSuper
    @Override public void unbind() {
        NewKycActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textTilte = null;
        target.stateProgressBar = null;
        target.viewPager = null;
    }
}
