/*
 * Connects SignatureActivity's save, close and clear buttons to its click methods through
 * debouncing listeners, keeping the three views so unbind can detach them. The one-argument
 * constructor binds against the activity's decor view. unbind may run only once, because a second
 * call throws.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  public SignatureActivity target;

  public View saveButton;
  public View closeButton;
  public View clearButton;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks the id and names the method in its message.
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap triggers one save.
    saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSaveSignature'");
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveSignature();
      }
    });
    closeButton = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    clearButton = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClickClear'");
    clearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;
  }
}
