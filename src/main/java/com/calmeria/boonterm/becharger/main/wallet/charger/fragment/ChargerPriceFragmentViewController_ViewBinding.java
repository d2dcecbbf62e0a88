/*
 * Connects ChargerPriceFragmentViewController's four view fields to views found by id in the
 * inflated layout, and sets them back to null when unbind is called.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

public class ChargerPriceFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  public ChargerPriceFragmentViewController target;

  @UiThread
  public ChargerPriceFragmentViewController_ViewBinding(ChargerPriceFragmentViewController target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, and the quoted field name appears in that error.
    target.recycleviewChargerPrice = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'recycleviewChargerPrice'", GridView.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
    target.btnStartCharge = Utils.findRequiredViewAsType(source, R.id.btn_start_charge, "field 'btnStartCharge'", ButtonOrange.class);
    target.textviewChargerMachineNumber = Utils.findRequiredViewAsType(source, R.id.textview_charger_machine_number, "field 'textviewChargerMachineNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargerPriceFragmentViewController target = this.target;
    // unbind works once only. A second call finds target already null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the old layout.
    target.recycleviewChargerPrice = null;
    target.textviewTotalMoney = null;
    target.btnStartCharge = null;
    target.textviewChargerMachineNumber = null;
  }
}
