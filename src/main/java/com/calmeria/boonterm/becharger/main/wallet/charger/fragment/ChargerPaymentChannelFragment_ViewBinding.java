/*
 * Wires the payment screen's balance label and four payment cards into a
 * ChargerPaymentChannelFragment, and unbind sets the same five fields back to null.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ChargerPaymentChannelFragment_ViewBinding implements Unbinder {
  public ChargerPaymentChannelFragment target;

  @UiThread
  public ChargerPaymentChannelFragment_ViewBinding(ChargerPaymentChannelFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if source lacks the id or holds a different
    // view type; a failure partway leaves the earlier fields already assigned.
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.btnBeWallet = Utils.findRequiredViewAsType(source, R.id.btnBeWallet, "field 'btnBeWallet'", CardView.class);
    target.btnBank = Utils.findRequiredViewAsType(source, R.id.btnBank, "field 'btnBank'", CardView.class);
    target.btnCredit = Utils.findRequiredViewAsType(source, R.id.btnCredit, "field 'btnCredit'", CardView.class);
    target.btnPromtpay = Utils.findRequiredViewAsType(source, R.id.btnPromtpay, "field 'btnPromtpay'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargerPaymentChannelFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBalance = null;
    target.btnBeWallet = null;
    target.btnBank = null;
    target.btnCredit = null;
    target.btnPromtpay = null;
  }
}
