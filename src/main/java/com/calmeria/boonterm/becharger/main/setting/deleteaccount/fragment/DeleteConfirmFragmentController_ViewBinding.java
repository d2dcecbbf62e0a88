/*
 * Binds and releases the three view fields of DeleteConfirmFragmentController: the confirmation
 * text field and the delete and cancel buttons.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class DeleteConfirmFragmentController_ViewBinding implements Unbinder {
  public DeleteConfirmFragmentController target;

  /**
   * ButterKnife throws if any of the three ids is absent from source or has a different view type.
   */
  @UiThread
  public DeleteConfirmFragmentController_ViewBinding(DeleteConfirmFragmentController target,
      View source) {
    this.target = target;

    target.editTextDeleteAccount = Utils.findRequiredViewAsType(source, R.id.edittext_delete_account, "field 'editTextDeleteAccount'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  /**
   * Single use: target is cleared before the fields, so calling again throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeleteConfirmFragmentController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextDeleteAccount = null;
    target.btnDelete = null;
    target.btnCancel = null;
  }
}
