/*
 * Connects LoginPinActivity's view fields to the inflated layout and releases them again. The
 * one-argument constructor searches the window's decor view, and each lookup fails if its id is
 * missing or has the wrong type, so the layout must contain all five views. unbind nulls the
 * fields and clears target, and a second call throws IllegalStateException.
 */
package com.calmeria.boonterm.becharger.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.mukesh.OtpView;

public class LoginPinActivity_ViewBinding implements Unbinder {
  public LoginPinActivity target;

  @UiThread
  public LoginPinActivity_ViewBinding(LoginPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPinActivity_ViewBinding(LoginPinActivity target, View source) {
    this.target = target;

    target.textviewAppVersion = Utils.findRequiredViewAsType(source, R.id.textview_app_version, "field 'textviewAppVersion'", TextView.class);
    target.pin = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pin'", OtpView.class);
    target.textUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'textUser'", TextView.class);
    target.textChangeUser = Utils.findRequiredViewAsType(source, R.id.text_change_user, "field 'textChangeUser'", TextView.class);
    target.btnFingerprint = Utils.findRequiredViewAsType(source, R.id.btnFingerprint, "field 'btnFingerprint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPinActivity target = this.target;
    // target doubles as the bound marker: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewAppVersion = null;
    target.pin = null;
    target.textUser = null;
    target.textChangeUser = null;
    target.btnFingerprint = null;
  }
}
