/*
 * Butter Knife binding for the account row holder. The constructor finds four child views of the
 * inflated row by id and assigns them to the holder's fields. unbind later nulls those same fields
 * and works once per instance.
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

public class AccountAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private AccountAdapter.AccountViewHolder target;

  @UiThread
  public AccountAdapter$AccountViewHolder_ViewBinding(AccountAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class,
    // so the row layout must contain all four ids with matching types.
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.textviewAccountNumber = Utils.findRequiredViewAsType(source, R.id.textview_account_number, "field 'textviewAccountNumber'", TextView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAdapter.AccountViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLogo = null;
    target.textviewBankName = null;
    target.textviewAccountNumber = null;
    target.layout_item = null;
  }
}
