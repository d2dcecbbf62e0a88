/*
 * Connects RegisterOTPFragment's five view fields to the views of an inflated layout and
 * disconnects them again. The constructor looks up each view by id in the source view and stores
 * it in the matching public field. unbind clears its own target first and then nulls each field,
 * so the fragment must not touch these views after unbinding.
 */
package com.calmeria.boonterm.becharger.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

public class RegisterOTPFragment_ViewBinding implements Unbinder {
  public RegisterOTPFragment target;

  @UiThread
  public RegisterOTPFragment_ViewBinding(RegisterOTPFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is of
    // another type.
    target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'", TextView.class);
    target.textRef = Utils.findRequiredViewAsType(source, R.id.text_ref, "field 'textRef'", TextView.class);
    target.textResend = Utils.findRequiredViewAsType(source, R.id.text_resend, "field 'textResend'", TextView.class);
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", ClearableEditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOTPFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpText = null;
    target.textRef = null;
    target.textResend = null;
    target.inputOtp = null;
    target.btnRegister = null;
  }
}
