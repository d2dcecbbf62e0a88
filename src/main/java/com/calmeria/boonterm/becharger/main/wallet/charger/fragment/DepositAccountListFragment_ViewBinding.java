/*
 * Connects DepositAccountListFragment's six view fields, covering the two container layouts, both
 * recycler views and two text views, to views found by id, and sets them back to null on unbind.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class DepositAccountListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  public DepositAccountListFragment target;

  @UiThread
  public DepositAccountListFragment_ViewBinding(DepositAccountListFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view is not of the
    // requested type, naming the field in the error, so a layout change that drops one of these
    // ids fails at bind time.
    target.viewListbank = Utils.findRequiredViewAsType(source, R.id.view_listbank, "field 'viewListbank'", LinearLayout.class);
    target.viewAccountList = Utils.findRequiredViewAsType(source, R.id.view_account_list, "field 'viewAccountList'", LinearLayout.class);
    target.recyclerViewListAccount = Utils.findRequiredViewAsType(source, R.id.recycleview_list_account, "field 'recyclerViewListAccount'", RecyclerView.class);
    target.textNoAccountAvailable = Utils.findRequiredViewAsType(source, R.id.text_no_account_available, "field 'textNoAccountAvailable'", TextView.class);
    target.recyclerViewBankList = Utils.findRequiredViewAsType(source, R.id.recycleview_list_bank, "field 'recyclerViewBankList'", RecyclerView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositAccountListFragment target = this.target;
    // unbind may run only once. After target is cleared, a second call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views of the destroyed layout.
    target.viewListbank = null;
    target.viewAccountList = null;
    target.recyclerViewListAccount = null;
    target.textNoAccountAvailable = null;
    target.recyclerViewBankList = null;
    target.txtBalance = null;
  }
}
