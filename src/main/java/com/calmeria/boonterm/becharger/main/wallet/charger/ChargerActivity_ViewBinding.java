/*
 * Wires the three view fields of ChargerActivity to their views and clears them again later;
 * unbind works only once per binding.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ChargerActivity_ViewBinding implements Unbinder {
  public ChargerActivity target;

  /**
   * With no root given, lookups search the window's decor view, so the ids can sit anywhere in the
   * activity layout.
   */
  @UiThread public ChargerActivity_ViewBinding(ChargerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ChargerActivity_ViewBinding(ChargerActivity target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.btnRefreshCharging = Utils.findRequiredViewAsType(source, R.id.btn_refresh_charging, "field 'btnRefreshCharging'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    ChargerActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.textviewTitle = null;
    target.btnRefreshCharging = null;
  }
}
