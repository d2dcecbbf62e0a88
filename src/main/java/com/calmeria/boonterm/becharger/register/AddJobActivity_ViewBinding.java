/*
 * Binds AddJobActivity's back button and title view by their layout ids and clears both again on
 * unbind.
 */
package com.calmeria.boonterm.becharger.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class AddJobActivity_ViewBinding implements Unbinder {
  public AddJobActivity target;

  @UiThread
  public AddJobActivity_ViewBinding(AddJobActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddJobActivity_ViewBinding(AddJobActivity target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout or the found view has a different type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddJobActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.textTitle = null;
  }
}
