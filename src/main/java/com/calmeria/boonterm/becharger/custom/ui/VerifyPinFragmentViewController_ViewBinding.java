/*
 * Binds the pin view and the two labels of a VerifyPinFragmentViewController, and clears them
 * again on unbind.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.goodiebag.pinview.Pinview;

public class VerifyPinFragmentViewController_ViewBinding implements Unbinder {
  public VerifyPinFragmentViewController target;

  @UiThread
  public VerifyPinFragmentViewController_ViewBinding(VerifyPinFragmentViewController target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, so a constructor that completes leaves
    // none of these fields null.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", Pinview.class);
    target.textPin = Utils.findRequiredViewAsType(source, R.id.text_pin, "field 'textPin'", TextView.class);
    target.textPinDetail = Utils.findRequiredViewAsType(source, R.id.text_pin_detail, "field 'textPinDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPinFragmentViewController target = this.target;
    // The first unbind nulls this.target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.textPin = null;
    target.textPinDetail = null;
  }
}
