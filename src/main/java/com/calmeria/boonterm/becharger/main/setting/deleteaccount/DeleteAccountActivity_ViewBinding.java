/*
 * Connects DeleteAccountActivity's four view fields to views in its layout, and clears them again.
 * The constructors look up each view by id under a root view and store it in the matching field of
 * the target. The lookup fails if a view is missing or has another type.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ViewPagerCustom;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  public DeleteAccountActivity target;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
    this.target = target;

    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnBack'", ImageView.class);
    target.viewPagerCustom = Utils.findRequiredViewAsType(source, R.id.view_pager_custom, "field 'viewPagerCustom'", ViewPagerCustom.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnBack = null;
    target.viewPagerCustom = null;
    target.toolbarLayout = null;
  }
}
