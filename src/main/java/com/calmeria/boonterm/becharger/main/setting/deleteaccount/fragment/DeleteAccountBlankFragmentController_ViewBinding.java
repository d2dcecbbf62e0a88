/*
 * Connects DeleteAccountBlankFragmentController's view fields to the views in a given layout and
 * later clears them, following the ButterKnife Unbinder contract. The constructor fills seven
 * fields by resource id, and unbind() nulls the same seven so the fragment holds no view
 * references after its layout is gone.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DeleteAccountBlankFragmentController_ViewBinding implements Unbinder {
  public DeleteAccountBlankFragmentController target;

  /**
   * Each lookup must find a view of the stated type under source; the quoted field name goes into
   * the exception ButterKnife raises when the id is missing or the type differs.
   */
  @UiThread
  public DeleteAccountBlankFragmentController_ViewBinding(
      DeleteAccountBlankFragmentController target,
      View source) {
    this.target = target;

    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.btnContitnue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContitnue'", Button.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  /**
   * Runs once only: target is cleared first, so a second call throws IllegalStateException instead
   * of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountBlankFragmentController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.textName = null;
    target.textPhone = null;
    target.textBalance = null;
    target.checkBox = null;
    target.btnContitnue = null;
    target.textContent = null;
  }
}
