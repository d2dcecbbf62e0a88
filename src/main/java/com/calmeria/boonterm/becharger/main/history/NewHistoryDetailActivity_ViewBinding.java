/*
 * Binds the activity's toolbar, refresh panel and progress bar fields to their views by id, and
 * clears those fields again on unbind.
 */
package com.calmeria.boonterm.becharger.main.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class NewHistoryDetailActivity_ViewBinding implements Unbinder {
  public NewHistoryDetailActivity target;

  @UiThread
  public NewHistoryDetailActivity_ViewBinding(NewHistoryDetailActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHistoryDetailActivity_ViewBinding(NewHistoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshPage = Utils.findRequiredViewAsType(source, R.id.refreshPage, "field 'refreshPage'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHistoryDetailActivity target = this.target;
    // Unbinding twice throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshPage = null;
    target.loading = null;
  }
}
