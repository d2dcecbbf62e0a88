/*
 * Binds the add-money screen's toolbar views to their fields and clears them on unbind.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class AddmoneyActivity_ViewBinding implements Unbinder {
  public AddmoneyActivity target;

  /**
   * An activity binding searches the window's decor view, which holds the whole content set in
   * onCreate.
   */
  @UiThread
  public AddmoneyActivity_ViewBinding(AddmoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddmoneyActivity_ViewBinding(AddmoneyActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textviewTitle, "field 'textviewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // line is a plain View, so only a lookup is needed, with no cast to check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddmoneyActivity target = this.target;
    // Throws on a repeat unbind, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.textviewTitle = null;
    target.toolbar = null;
    target.line = null;
  }
}
