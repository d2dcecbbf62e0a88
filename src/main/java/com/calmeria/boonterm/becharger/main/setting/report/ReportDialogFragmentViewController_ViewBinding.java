/*
 * Binds the report dialog's fields to views found in the inflated layout and wires the close
 * button to onClickClose. unbind clears all of them again and can run only once per binding.
 */
package com.calmeria.boonterm.becharger.main.setting.report;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

public class ReportDialogFragmentViewController_ViewBinding implements Unbinder {
  public ReportDialogFragmentViewController target;

  public View closeButtonView;

  @UiThread
  public ReportDialogFragmentViewController_ViewBinding(
      final ReportDialogFragmentViewController target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted name only
    // labels that error.
    target.edittextReport = Utils.findRequiredViewAsType(source, R.id.edittext_report, "field 'edittextReport'", EditText.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", ButtonOrange.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    // Kept so unbind can detach the listener later.
    closeButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls onClickClose
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDialogFragmentViewController target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextReport = null;
    target.btnReport = null;
    target.viewLoading = null;

    // Removing the listener drops the anonymous class's reference to the old target.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
