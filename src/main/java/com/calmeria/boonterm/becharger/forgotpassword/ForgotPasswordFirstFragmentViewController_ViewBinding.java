/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends
 * contact-button clicks to onClickContact. unbind reverses all of this. The constructor needs a
 * source view whose layout holds all four ids, and unbind may run only once.
 */
package com.calmeria.boonterm.becharger.forgotpassword;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

public class ForgotPasswordFirstFragmentViewController_ViewBinding implements Unbinder {
  public ForgotPasswordFirstFragmentViewController target;

  public View viewBtnContactByTelephone;

  @UiThread
  public ForgotPasswordFirstFragmentViewController_ViewBinding(
      final ForgotPasswordFirstFragmentViewController target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from source or the view has another type. The
    // message names the field.
    target.edittextTelephone = Utils.findRequiredViewAsType(source, R.id.edittext_telephone, "field 'edittextTelephone'", ClearableEditText.class);
    target.edittextIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.edittext_identification_number, "field 'edittextIdentificationNumber'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_contact_by_telephone, "field 'btnContactByTelephone' and method 'onClickContact'");
    target.btnContactByTelephone = Utils.castView(view, R.id.btn_contact_by_telephone, "field 'btnContactByTelephone'", TextView.class);
    viewBtnContactByTelephone = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. A quick double tap therefore starts only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContact();
      }
    });
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ButtonOrange.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ForgotPasswordFirstFragmentViewController target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextTelephone = null;
    target.edittextIdentificationNumber = null;
    target.btnContactByTelephone = null;
    target.btnNext = null;

    // The listener is cleared through the saved view, so the view no longer holds this binding or
    // its target.
    viewBtnContactByTelephone.setOnClickListener(null);
    viewBtnContactByTelephone = null;
  }
}
