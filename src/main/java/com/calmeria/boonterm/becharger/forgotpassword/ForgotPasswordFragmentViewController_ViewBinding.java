/*
 * Binds the back button, title and pager of ForgotPasswordFragmentViewController to views in the
 * inflated layout, and sends back-button clicks to onClickBtnBack. unbind clears all of it and may
 * be called only once.
 */
package com.calmeria.boonterm.becharger.forgotpassword;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ViewPagerCustom;

public class ForgotPasswordFragmentViewController_ViewBinding implements Unbinder {
  public ForgotPasswordFragmentViewController target;

  public View viewBtnBack;

  @UiThread
  public ForgotPasswordFragmentViewController_ViewBinding(
      final ForgotPasswordFragmentViewController target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once as a plain View. The same reference gets the click
    // listener and is kept in viewBtnBack for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClickBtnBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener ignores a repeat tap that arrives before the first has been handled,
    // so a quick double tap produces one back step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnBack();
      }
    });
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textviewTitle, "field 'textviewTitle'", TextView.class);
    target.viewPagerCustom = Utils.findRequiredViewAsType(source, R.id.view_pager_custom, "field 'viewPagerCustom'", ViewPagerCustom.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ForgotPasswordFragmentViewController target = this.target;
    // Guards against unbinding twice by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.textviewTitle = null;
    target.viewPagerCustom = null;

    // Clearing the listener keeps the view from referencing the fragment after unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
