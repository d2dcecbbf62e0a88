/*
 * Attaches ResultFragmentViewController's result text view from a source view, and unbind sets
 * that field back to null.
 */
package com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ResultFragmentViewController_ViewBinding implements Unbinder {
  public ResultFragmentViewController target;

  @UiThread
  public ResultFragmentViewController_ViewBinding(ResultFragmentViewController target, View source) {
    this.target = target;

    // Throws if textview_result is missing from source or is not a TextView.
    target.textviewResult = Utils.findRequiredViewAsType(source, R.id.textview_result, "field 'textviewResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFragmentViewController target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewResult = null;
  }
}
