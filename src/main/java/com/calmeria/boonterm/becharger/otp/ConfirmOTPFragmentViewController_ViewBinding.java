/*
 * Binds the five view fields of ConfirmOTPFragmentViewController to views in a given root, looked
 * up by id, and releases them again. The constructor looks up and type-checks each id through
 * ButterKnife's Utils, failing if a required view is missing or of another type. unbind nulls the
 * same five fields and can succeed only once.
 */
package com.calmeria.boonterm.becharger.otp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

public class ConfirmOTPFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live. unbind clears it to mark the bindings as released.
   */
  public ConfirmOTPFragmentViewController target;

  @UiThread
  public ConfirmOTPFragmentViewController_ViewBinding(ConfirmOTPFragmentViewController target,
      View source) {
    this.target = target;

    // Each lookup passes a field description, which appears in the error if that view is missing.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ButtonOrange.class);
    target.edittextCode = Utils.findRequiredViewAsType(source, R.id.edittext_otp_code, "field 'edittextCode'", ClearableEditText.class);
    target.btnRenewOtb = Utils.findRequiredViewAsType(source, R.id.btn_renew_otb, "field 'btnRenewOtb'", TextView.class);
    target.textRefCode = Utils.findRequiredViewAsType(source, R.id.text_ref_code, "field 'textRefCode'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOTPFragmentViewController target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.edittextCode = null;
    target.btnRenewOtb = null;
    target.textRefCode = null;
    target.textPhone = null;
  }
}
