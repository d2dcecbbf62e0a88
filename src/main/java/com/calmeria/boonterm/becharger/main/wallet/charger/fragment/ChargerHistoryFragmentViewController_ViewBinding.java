/*
 * Wires the history screen's views into a ChargerHistoryFragmentViewController and clears them
 * again. The constructor looks up the list, empty-data label, balance label and refresh layout in
 * the source view and stores each on the target; unbind nulls the same fields so the target stops
 * holding the views.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChargerHistoryFragmentViewController_ViewBinding implements Unbinder {
  public ChargerHistoryFragmentViewController target;

  @UiThread
  public ChargerHistoryFragmentViewController_ViewBinding(ChargerHistoryFragmentViewController target,
      View source) {
    this.target = target;

    // If source lacks the id or holds a different view type, each lookup fails at once and names
    // the field in its message.
    target.recycleviewHistory = Utils.findRequiredViewAsType(source, R.id.recycleview_history, "field 'recycleviewHistory'", StickyListHeadersListView.class);
    target.textviewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'textviewNoData'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargerHistoryFragmentViewController target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewHistory = null;
    target.textviewNoData = null;
    target.txtBalance = null;
    target.mSwipeRefreshLayout = null;
  }
}
