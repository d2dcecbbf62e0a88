/*
 * Binds NewRegisterInformationFragment's view fields to the views of its inflated layout and later
 * sets them back to null. The constructor needs the root of that layout as source. unbind may run
 * only once, and afterwards every bound field is null.
 */
package com.calmeria.boonterm.becharger.register.newregister;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

/**
 * ButterKnife's binding of NewRegisterInformationFragment (the generated class was missing from
 * the tree, and no annotation processor runs): binds the fragment's annotated view fields to the
 * views of fragment_new_register__information and clears them again.
 */
public class NewRegisterInformationFragment_ViewBinding implements Unbinder {
  public NewRegisterInformationFragment target;

  @UiThread
  public NewRegisterInformationFragment_ViewBinding(NewRegisterInformationFragment target, View source) {
    // Kept so unbind knows which fragment to clear; a null target marks the bindings as already
    // cleared.
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error. The two id fields, the names and the email
    // are ClearableEditText; the birth date is a TextView and the gender a Spinner.
    target.editTextPersonalId = Utils.findRequiredViewAsType(source, R.id.edittext_personalIDCode, "field 'editTextPersonalId'", ClearableEditText.class);
    target.editTextLazerId = Utils.findRequiredViewAsType(source, R.id.edittext_lazerId, "field 'editTextLazerId'", ClearableEditText.class);
    target.edittextNameTH = Utils.findRequiredViewAsType(source, R.id.edittext_nameTH, "field 'edittextNameTH'", ClearableEditText.class);
    target.edittextlNameTH = Utils.findRequiredViewAsType(source, R.id.edittext_lnameTH, "field 'edittextlNameTH'", ClearableEditText.class);
    target.editTextNameEN = Utils.findRequiredViewAsType(source, R.id.edittext_nameEN, "field 'editTextNameEN'", ClearableEditText.class);
    target.edittextlNameEN = Utils.findRequiredViewAsType(source, R.id.edittext_lnameEN, "field 'edittextlNameEN'", ClearableEditText.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'editTextEmail'", ClearableEditText.class);
    target.editTextBirthdate = Utils.findRequiredViewAsType(source, R.id.edittext_birthdate, "field 'editTextBirthdate'", TextView.class);
    target.btnUsage = Utils.findRequiredViewAsType(source, R.id.btnUsage, "field 'btnUsage'", RelativeLayout.class);
    target.btnCondition = Utils.findRequiredViewAsType(source, R.id.btn_condition, "field 'btnCondition'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.conditionAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept_condition, "field 'conditionAccept'", CheckBox.class);
    target.textUsage = Utils.findRequiredViewAsType(source, R.id.usage_text, "field 'textUsage'", TextView.class);
  }

  /**
   * Clears the target reference before the fields, so a second call fails with the exception
   * instead of clearing again. Every field set in the constructor is set back to null here, so a
   * newly bound field needs a line in both places.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewRegisterInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPersonalId = null;
    target.editTextLazerId = null;
    target.edittextNameTH = null;
    target.edittextlNameTH = null;
    target.editTextNameEN = null;
    target.edittextlNameEN = null;
    target.spinnerGender = null;
    target.editTextEmail = null;
    target.editTextBirthdate = null;
    target.btnUsage = null;
    target.btnCondition = null;
    target.btnRegister = null;
    target.conditionAccept = null;
    target.textUsage = null;
  }
}
