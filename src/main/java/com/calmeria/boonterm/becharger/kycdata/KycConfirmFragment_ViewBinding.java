/*
 * Finds four views in a fragment's layout by resource ID and writes them into that fragment's
 * fields, then clears those fields again in unbind. The constructor does every lookup up front,
 * and unbind may run only once afterwards.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class KycConfirmFragment_ViewBinding implements Unbinder {
  public KycConfirmFragment boundFragment;

  @UiThread
  public KycConfirmFragment_ViewBinding(KycConfirmFragment boundFragment, View view) {
    this.boundFragment = boundFragment;
    // Each lookup fails at once if the ID is missing from the view tree or the view is not the
    // requested class, and the quoted field name appears in that error.
    boundFragment.btnConfirm = Utils.findRequiredViewAsType(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    boundFragment.viewImgIdcard = Utils.findRequiredViewAsType(view, R.id.view_img_idcard, "field 'viewImgIdcard'", ImageView.class);
    boundFragment.signatureImg = Utils.findRequiredViewAsType(view, R.id.signatureImg, "field 'signatureImg'", ImageView.class);
    boundFragment.viewImgPersonalId = Utils.findRequiredViewAsType(view, R.id.view_img_personal_id, "field 'viewImgPersonalId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycConfirmFragment boundFragment = this.boundFragment;
    if (boundFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The reference is dropped before the fields are cleared, so a repeated unbind hits the null
      // check above and throws.
      this.boundFragment = null;
      boundFragment.btnConfirm = null;
      boundFragment.viewImgIdcard = null;
      boundFragment.signatureImg = null;
      boundFragment.viewImgPersonalId = null;
    }
  }
}
