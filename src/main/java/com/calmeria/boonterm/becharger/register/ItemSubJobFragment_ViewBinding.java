/*
 * Binds ItemSubJobFragment's RecyclerView from the fragment's inflated view and clears it on
 * unbind.
 */
package com.calmeria.boonterm.becharger.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ItemSubJobFragment_ViewBinding implements Unbinder {
  public ItemSubJobFragment target;

  @UiThread
  public ItemSubJobFragment_ViewBinding(ItemSubJobFragment target, View source) {
    this.target = target;

    // Fails if the id is absent from the inflated layout or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubJobFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
