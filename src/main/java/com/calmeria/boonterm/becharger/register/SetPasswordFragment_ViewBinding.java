/*
 * Connects SetPasswordFragment's PIN input and label fields to the inflated layout, and clears
 * them on unbind. Each lookup throws, naming the field, when an id is missing or the view is of
 * another type. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.calmeria.boonterm.becharger.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.mukesh.OtpView;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  public SetPasswordFragment target;

  @UiThread
  public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
    this.target = target;

    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", OtpView.class);
    target.textPin = Utils.findRequiredViewAsType(source, R.id.text_pin, "field 'textPin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.textPin = null;
  }
}
