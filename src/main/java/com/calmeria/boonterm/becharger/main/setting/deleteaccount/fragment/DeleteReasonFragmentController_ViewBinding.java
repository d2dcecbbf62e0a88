/*
 * Binds and releases the view fields of DeleteReasonFragmentController: the radio group, its eight
 * radio buttons, the other-reason text field and the next button. The constructor must run before
 * the fragment touches those fields, and unbind() returns each of them to null.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class DeleteReasonFragmentController_ViewBinding implements Unbinder {
  public DeleteReasonFragmentController target;

  /**
   * Looks up each field by resource id under source; a missing id or a view of another type makes
   * ButterKnife throw, naming the field given in the quoted string. The eight buttons map in order
   * to radio_delete_1 through radio_delete_8.
   */
  @UiThread
  public DeleteReasonFragmentController_ViewBinding(DeleteReasonFragmentController target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_delete_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_delete_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_delete_3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radio_delete_4, "field 'radioButton4'", RadioButton.class);
    target.radioButton5 = Utils.findRequiredViewAsType(source, R.id.radio_delete_5, "field 'radioButton5'", RadioButton.class);
    target.radioButton6 = Utils.findRequiredViewAsType(source, R.id.radio_delete_6, "field 'radioButton6'", RadioButton.class);
    target.radioButton7 = Utils.findRequiredViewAsType(source, R.id.radio_delete_7, "field 'radioButton7'", RadioButton.class);
    target.radioButton8 = Utils.findRequiredViewAsType(source, R.id.radio_delete_8, "field 'radioButton8'", RadioButton.class);
    target.editTextOther = Utils.findRequiredViewAsType(source, R.id.edittext_other, "field 'editTextOther'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  /**
   * Clears target first so a repeated call throws IllegalStateException, then nulls all eleven
   * fields set by the constructor so the fragment holds no view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeleteReasonFragmentController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.radioButton6 = null;
    target.radioButton7 = null;
    target.radioButton8 = null;
    target.editTextOther = null;
    target.btnNext = null;
  }
}
