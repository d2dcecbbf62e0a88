/*
 * Binds the result screen's button to its field and clears it on unbind.
 */
package com.calmeria.boonterm.becharger.main.setting.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

public class ReportResultFragmentViewController_ViewBinding implements Unbinder {
  public ReportResultFragmentViewController target;

  @UiThread
  public ReportResultFragmentViewController_ViewBinding(ReportResultFragmentViewController target,
      View source) {
    this.target = target;

    // Throws if the layout has no btn_report view of type ButtonOrange.
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", ButtonOrange.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportResultFragmentViewController target = this.target;
    // Guards against a second unbind; the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReport = null;
  }
}
