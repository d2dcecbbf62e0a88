/*
 * Butter Knife binding for the non-bank row holder. The constructor finds the logo, container and
 * name views by id and assigns them to the holder's fields. unbind clears the stored holder, then
 * the three fields, and may run only once.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class NonBankAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private NonBankAdapter.BankViewHolder target;

  @UiThread
  public NonBankAdapter$BankViewHolder_ViewBinding(NonBankAdapter.BankViewHolder target, View source) {
    this.target = target;

    target.imageBankLogo = Utils.findRequiredViewAsType(source, R.id.image_bank_logo, "field 'imageBankLogo'", ImageView.class);
    // Here the container must be a LinearLayout. Any lookup throws if its id is missing from the
    // row or the view has a different class.
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonBankAdapter.BankViewHolder target = this.target;
    // Reached on a second unbind call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBankLogo = null;
    target.layout_item = null;
    target.textviewBankName = null;
  }
}
