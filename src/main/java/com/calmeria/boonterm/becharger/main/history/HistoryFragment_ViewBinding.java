/*
 * Connects HistoryFragment's five @BindView fields to views in its inflated layout, and clears
 * them again on unbind. The constructor runs through ButterKnife.bind in onCreateView and looks up
 * each id in source, failing if a view is missing or of another type. unbind sets the fields back
 * to null and can run only once.
 */
package com.calmeria.boonterm.becharger.main.history;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HistoryFragment_ViewBinding implements Unbinder {
    public HistoryFragment target;

    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;
        // Each lookup is by id, and the quoted field name appears in the error if the view is
        // absent.
        target.recycleviewHistory = Utils.findRequiredViewAsType(source, R.id.recycleview_history, "field 'recycleviewHistory'", StickyListHeadersListView.class);
        target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
        target.textviewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'textviewNoData'", TextView.class);
        target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycleviewHistory = null;
        target.textviewTitle = null;
        target.textviewNoData = null;
        target.txtBalance = null;
        target.mSwipeRefreshLayout = null;
    }
}
