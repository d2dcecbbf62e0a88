/*
 * Connects a summary-row holder of HistoryAdapter to its four TextViews by resource id, and later
 * detaches them. The constructor looks up each view in source and fails if a view is absent or has
 * the wrong type. unbind may be called only once; it clears the holder's view references so the
 * views can be released.
 */
package com.calmeria.boonterm.becharger.main.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class HistoryAdapter$HistoryConcludeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which marks the binding as cleared.
   */
  public HistoryAdapter.HistoryConcludeViewHolder target;

  @UiThread
  public HistoryAdapter$HistoryConcludeViewHolder_ViewBinding(HistoryAdapter.HistoryConcludeViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the view is
    // not a TextView.
    target.textviewTotalItem = Utils.findRequiredViewAsType(source, R.id.textview_total_item, "field 'textviewTotalItem'", TextView.class);
    target.textviewIncome = Utils.findRequiredViewAsType(source, R.id.textview_income, "field 'textviewIncome'", TextView.class);
    target.textviewExpenditure = Utils.findRequiredViewAsType(source, R.id.textview_expenditure, "field 'textviewExpenditure'", TextView.class);
    target.textviewNotSuccess = Utils.findRequiredViewAsType(source, R.id.textview_not_success, "field 'textviewNotSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryConcludeViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTotalItem = null;
    target.textviewIncome = null;
    target.textviewExpenditure = null;
    target.textviewNotSuccess = null;
  }
}
