/*
 * Binds the five view fields of ConfirmOTP to views in a given root, looked up by id, and releases
 * them again. Each id is looked up and type-checked through ButterKnife's Utils, which fails if a
 * required view is missing. unbind nulls the fields and throws if called a second time.
 */
package com.calmeria.boonterm.becharger.otp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

public class ConfirmOTP_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a repeated call.
   */
  public ConfirmOTP target;

  @UiThread
  public ConfirmOTP_ViewBinding(ConfirmOTP target, View source) {
    this.target = target;

    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textRefCode = Utils.findRequiredViewAsType(source, R.id.text_ref_code, "field 'textRefCode'", TextView.class);
    // The resend link's id is text_resend, although the field is named btnRenewOtb.
    target.btnRenewOtb = Utils.findRequiredViewAsType(source, R.id.text_resend, "field 'btnRenewOtb'", TextView.class);
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", ClearableEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOTP target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textRefCode = null;
    target.btnRenewOtb = null;
    target.inputOtp = null;
    target.btnNext = null;
  }
}
