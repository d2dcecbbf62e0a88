/*
 * Attaches ChangePasswordOTPFragment's five view fields (the code prompt, the reference text, the
 * resend label, the input field and the submit button) to views in the given source. unbind sets
 * them back to null so the fragment holds no views once its layout is gone.
 */
package com.calmeria.boonterm.becharger.main.setting.changePassword.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

public class ChangePasswordOTPFragment_ViewBinding implements Unbinder {
  public ChangePasswordOTPFragment target;

  @UiThread
  public ChangePasswordOTPFragment_ViewBinding(ChangePasswordOTPFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'", TextView.class);
    target.textRef = Utils.findRequiredViewAsType(source, R.id.text_ref, "field 'textRef'", TextView.class);
    target.textResend = Utils.findRequiredViewAsType(source, R.id.text_resend, "field 'textResend'", TextView.class);
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", ClearableEditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordOTPFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpText = null;
    target.textRef = null;
    target.textResend = null;
    target.inputOtp = null;
    target.btnRegister = null;
  }
}
