/*
 * Finds the button and the animation view of a DeleteSuccessFragmentController in an inflated
 * layout and stores them in its public fields, then clears both fields again on unbind.
 * Construction must happen on the UI thread with a view tree that holds both ids.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.becharger.R;

public class DeleteSuccessFragmentController_ViewBinding implements Unbinder {
  public DeleteSuccessFragmentController target;

  @UiThread
  public DeleteSuccessFragmentController_ViewBinding(DeleteSuccessFragmentController target,
      View source) {
    this.target = target;

    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_anime, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteSuccessFragmentController target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.lottieAnimationView = null;
  }
}
