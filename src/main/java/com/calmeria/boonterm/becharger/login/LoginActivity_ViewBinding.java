/*
 * Fills LoginActivity's @BindView fields with type-checked view lookups in the decor view, and
 * clears them again in unbind. Each lookup throws if the id is missing or the view is not of the
 * stated class, naming the field in its message. A layout change therefore shows up at bind time
 * instead of as a null field later.
 */
package com.calmeria.boonterm.becharger.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.inputUsername, "field 'inputUsername'", ClearableEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", ClearableEditText.class);
    target.textviewAppVersion = Utils.findRequiredViewAsType(source, R.id.textview_app_version, "field 'textviewAppVersion'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.btnforgot = Utils.findRequiredViewAsType(source, R.id.btnforgot, "field 'btnforgot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is read into a local first, so its fields can still be nulled after this.target is
    // cleared. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUsername = null;
    target.inputPassword = null;
    target.textviewAppVersion = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.btnforgot = null;
  }
}
