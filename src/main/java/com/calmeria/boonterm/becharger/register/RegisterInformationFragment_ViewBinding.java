/*
 * Connects the fragment's bound fields to views in an inflated layout and clears them again. The
 * constructor looks up each id in the given source view and stores the cast view in the matching
 * public field of the target. unbind nulls the same fields and forgets the target.
 */
package com.calmeria.boonterm.becharger.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

public class RegisterInformationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public RegisterInformationFragment target;

  @UiThread
  public RegisterInformationFragment_ViewBinding(RegisterInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout missing any of these views fails at bind time.
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.postcardLayout = Utils.findRequiredViewAsType(source, R.id.postcard_layout, "field 'postcardLayout'", LinearLayout.class);
    target.birthLayout = Utils.findRequiredViewAsType(source, R.id.birth_layout, "field 'birthLayout'", LinearLayout.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", ClearableEditText.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.inputLastName, "field 'inputLastName'", ClearableEditText.class);
    target.inputPostCard = Utils.findRequiredViewAsType(source, R.id.inputPostCard, "field 'inputPostCard'", ClearableEditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", ClearableEditText.class);
    target.inputBirthday = Utils.findRequiredViewAsType(source, R.id.inputBirthday, "field 'inputBirthday'", ClearableEditText.class);
    target.inputRegion = Utils.findRequiredViewAsType(source, R.id.inputRegion, "field 'inputRegion'", ClearableEditText.class);
    target.btnCondition = Utils.findRequiredViewAsType(source, R.id.btn_condition, "field 'btnCondition'", TextView.class);
    target.conditionAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept_condition, "field 'conditionAccept'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterInformationFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, so they must not be
    // used again until the next bind.
    target.btnRegister = null;
    target.postcardLayout = null;
    target.birthLayout = null;
    target.inputName = null;
    target.inputLastName = null;
    target.inputPostCard = null;
    target.inputEmail = null;
    target.inputBirthday = null;
    target.inputRegion = null;
    target.btnCondition = null;
    target.conditionAccept = null;
  }
}
