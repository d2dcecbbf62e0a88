/*
 * Connects AddmoneyFragment to its inflated layout: the constructor looks up each bound view by id
 * in the source view and writes it into the fragment's matching public field, and unbind later
 * nulls those same fields and drops the fragment reference. Binding must happen before the
 * fragment touches any of these views.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class AddmoneyFragment_ViewBinding implements Unbinder {
  public AddmoneyFragment target;

  @UiThread
  public AddmoneyFragment_ViewBinding(AddmoneyFragment target, View source) {
    this.target = target;

    target.recyclerViewBankList = Utils.findRequiredViewAsType(source, R.id.recycleview_list_bank, "field 'recyclerViewBankList'", RecyclerView.class);
    target.recyclerViewListAccount = Utils.findRequiredViewAsType(source, R.id.recyclerViewListAccount, "field 'recyclerViewListAccount'", RecyclerView.class);
    target.recycleviewAddMoneyBy = Utils.findRequiredViewAsType(source, R.id.recycleview_add_money_by, "field 'recycleviewAddMoneyBy'", RecyclerView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noBank = Utils.findRequiredViewAsType(source, R.id.no_bank, "field 'noBank'", TextView.class);
    target.btnDeleteAccount = Utils.findRequiredViewAsType(source, R.id.img_delete_account, "field 'btnDeleteAccount'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddmoneyFragment target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.recyclerViewBankList = null;
    target.recyclerViewListAccount = null;
    target.recycleviewAddMoneyBy = null;
    target.txtBalance = null;
    target.scroll = null;
    target.mSwipeRefreshLayout = null;
    target.noBank = null;
    target.btnDeleteAccount = null;
  }
}
