/*
 * Wires the views of a PIN keypad layout into a VerifyFragmentViewController and undoes that
 * wiring. The constructor looks up each required view in source and stores it in the target's
 * fields. It also routes clicks on the delete and next buttons to the target's handlers. unbind
 * reverses this by clearing the target's fields and both click listeners, and a second call to
 * unbind throws.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class VerifyFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value here means the binding has already been cleared.
   */
  public VerifyFragmentViewController target;

  /**
   * Kept so unbind can still detach the click listener after the target's own field has been
   * cleared.
   */
  public View viewBtnDelete;

  public View viewBtnNext;

  @UiThread
  public VerifyFragmentViewController_ViewBinding(final VerifyFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent, so a layout missing any of these views fails
    // here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    viewBtnDelete = view;
    // The debouncing listener drops taps that follow the first in quick succession, so a fast
    // double tap runs onClickDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    target.textPin = Utils.findRequiredViewAsType(source, R.id.text_pin, "field 'textPin'", TextView.class);
    target.textPinDetail = Utils.findRequiredViewAsType(source, R.id.text_pin_detail, "field 'textPinDetail'", TextView.class);
    // The ten digit keys are collected in id order btn_0 to btn_9, so list index n holds the view
    // with id btn_n. Each lookup is required, so all ten are present.
    target.list_button = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_6, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_8, "field 'list_button'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_9, "field 'list_button'", TextView.class));
    // Six indicator images in order key_1 to key_6, so index 0 holds key_1.
    target.list_pin = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.key_1, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_2, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_3, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_4, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_5, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_6, "field 'list_pin'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyFragmentViewController target = this.target;
    // The first call nulls this.target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
    target.btnNext = null;
    target.textPin = null;
    target.textPinDetail = null;
    target.list_button = null;
    target.list_pin = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
