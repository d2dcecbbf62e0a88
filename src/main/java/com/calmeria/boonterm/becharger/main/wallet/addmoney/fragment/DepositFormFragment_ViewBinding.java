/*
 * Wires each view field of DepositFormFragment to its view in the layout and clears those fields
 * again later. The constructor looks up every id under the given root view and assigns the cast
 * result straight into the fragment's public fields. unbind drops the same nine references and
 * works only once per binding.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class DepositFormFragment_ViewBinding implements Unbinder {
  public DepositFormFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has a different type, so the
   * layout must contain all nine ids with these view classes.
   */
  @UiThread public DepositFormFragment_ViewBinding(DepositFormFragment target, View source) {
    this.target = target;

    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.imageBank = Utils.findRequiredViewAsType(source, R.id.image_bank, "field 'imageBank'", CircleImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    target.edittextMoney = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'edittextMoney'", EditText.class);
    target.edittextNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'edittextNote'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.textMobileNo = Utils.findRequiredViewAsType(source, R.id.textMobileNo, "field 'textMobileNo'", TextView.class);
    target.textAccountName = Utils.findRequiredViewAsType(source, R.id.textAccountName, "field 'textAccountName'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    DepositFormFragment target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewBankName = null;
    target.imageBank = null;
    target.imgProfile = null;
    target.edittextMoney = null;
    target.edittextNote = null;
    target.btnConfirm = null;
    target.textMobileNo = null;
    target.textAccountName = null;
    target.textUserName = null;
  }
}
