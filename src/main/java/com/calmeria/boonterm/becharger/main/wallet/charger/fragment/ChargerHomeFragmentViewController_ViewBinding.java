/*
 * Wires the home screen's scan button, history button and balance label into a
 * ChargerHomeFragmentViewController, and unbind clears those three fields again so the views are
 * released.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ChargerHomeFragmentViewController_ViewBinding implements Unbinder {
  public ChargerHomeFragmentViewController target;

  @UiThread
  public ChargerHomeFragmentViewController_ViewBinding(ChargerHomeFragmentViewController target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails here with the field name in the message.
    target.btnScanQr = Utils.findRequiredViewAsType(source, R.id.btn_scan_qr, "field 'btnScanQr'", LinearLayout.class);
    target.btnChargerHistory = Utils.findRequiredViewAsType(source, R.id.btn_charger_history, "field 'btnChargerHistory'", LinearLayout.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargerHomeFragmentViewController target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScanQr = null;
    target.btnChargerHistory = null;
    target.txtBalance = null;
  }
}
