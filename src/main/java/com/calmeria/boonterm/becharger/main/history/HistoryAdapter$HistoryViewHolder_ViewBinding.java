/*
 * Connects a detail-row holder of HistoryAdapter to its icon and four TextViews by resource id,
 * and detaches them again. Each lookup in the constructor fails at once if the id is missing from
 * source or the view has another type. unbind clears the five references and may run only once per
 * binding.
 */
package com.calmeria.boonterm.becharger.main.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, and a later unbind uses that to detect a
   * repeat.
   */
  public HistoryAdapter.HistoryViewHolder target;

  @UiThread
  public HistoryAdapter$HistoryViewHolder_ViewBinding(HistoryAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // The row layout must hold an AdjustableImageView under image_icon, or building the holder
    // fails here.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", AdjustableImageView.class);
    target.textviewValue = Utils.findRequiredViewAsType(source, R.id.textview_value, "field 'textviewValue'", TextView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textviewType = Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'textviewType'", TextView.class);
    target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryViewHolder target = this.target;
    // Calling unbind again after the bindings are cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textviewValue = null;
    target.textviewTitle = null;
    target.textviewType = null;
    target.textviewStatus = null;
  }
}
