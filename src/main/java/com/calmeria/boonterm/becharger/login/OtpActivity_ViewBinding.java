/*
 * Connects OtpActivity's public view fields to the views in its window and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup requires the
 * id to exist and the view to match the given type, and the description string names the field in
 * the failure message.
 */
package com.calmeria.boonterm.becharger.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

public class OtpActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which marks the binding as cleared.
   */
  public OtpActivity target;

  @UiThread
  public OtpActivity_ViewBinding(OtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpActivity_ViewBinding(OtpActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textviewTitle, "field 'textviewTitle'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textRefCode = Utils.findRequiredViewAsType(source, R.id.text_ref_code, "field 'textRefCode'", TextView.class);
    target.btnRenewOtb = Utils.findRequiredViewAsType(source, R.id.text_resend, "field 'btnRenewOtb'", TextView.class);
    target.inputOtp = Utils.findRequiredViewAsType(source, R.id.inputOtp, "field 'inputOtp'", ClearableEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that uses them sees null.
    target.btnBack = null;
    target.textviewTitle = null;
    target.textPhone = null;
    target.textRefCode = null;
    target.btnRenewOtb = null;
    target.inputOtp = null;
    target.btnNext = null;
  }
}
