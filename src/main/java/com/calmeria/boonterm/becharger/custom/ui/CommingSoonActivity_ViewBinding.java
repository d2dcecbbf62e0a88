/*
 * Fills and clears the toolbar field of CommingSoonActivity. The one-argument constructor searches
 * the activity's window decor view, while the two-argument one searches a given view. unbind nulls
 * the field and works only once.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class CommingSoonActivity_ViewBinding implements Unbinder {
    public CommingSoonActivity target;

    @UiThread
    public CommingSoonActivity_ViewBinding(CommingSoonActivity target) {
        // The decor view holds the whole window content, so it contains the toolbar once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommingSoonActivity_ViewBinding(CommingSoonActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommingSoonActivity target = this.target;
        // this.target is nulled below, so a repeated unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
