/*
 * Butter Knife binding for the bank row holder. The constructor finds the logo, container and name
 * views by id and assigns them to the holder. unbind clears the stored holder first, then the
 * three fields.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class BankAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private BankAdapter.BankViewHolder target;

  @UiThread
  public BankAdapter$BankViewHolder_ViewBinding(BankAdapter.BankViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; here the container
    // must be a RelativeLayout, matching the holder's field.
    target.imageBankLogo = Utils.findRequiredViewAsType(source, R.id.image_bank_logo, "field 'imageBankLogo'", ImageView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", RelativeLayout.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.BankViewHolder target = this.target;
    // A second unbind call always ends here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBankLogo = null;
    target.layout_item = null;
    target.textviewBankName = null;
  }
}
