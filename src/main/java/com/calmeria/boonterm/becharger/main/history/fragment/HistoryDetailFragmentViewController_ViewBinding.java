/*
 * Connects a HistoryDetailFragmentViewController to an inflated view tree. The constructor looks
 * up each required view by its resource id in source, casts it to the declared widget type and
 * stores it in the matching field of target. The share and save buttons also get click listeners
 * that call target.onClickShare() and target.onClickSaveImage(). unbind() reverses this by nulling
 * each field and detaching both listeners, and it may run only once per binding, because the
 * cleared target reference is what marks the binding as live.
 */
package com.calmeria.boonterm.becharger.main.history.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

/**
 * Implements Unbinder, whose single unbind() method is the owner's way to release the views bound
 * here.
 */
public class HistoryDetailFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can reach the controller later; null means the bindings were already cleared.
   */
  public HistoryDetailFragmentViewController target;

  /**
   * Kept only so unbind() can remove the click listener set on the share button; saveView plays
   * the same role for the save button.
   */
  public View shareView;

  public View saveView;

  @UiThread
  public HistoryDetailFragmentViewController_ViewBinding(
      final HistoryDetailFragmentViewController target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class. The quoted text names the field in that exception message, so a layout
    // change shows which binding failed.
    target.textviewSlipType = Utils.findRequiredViewAsType(source, R.id.textview_slip_type, "field 'textviewSlipType'", TextView.class);
    target.viewSlipSubType = Utils.findRequiredViewAsType(source, R.id.view_slip_sub_type, "field 'viewSlipSubType'", TextView.class);
    target.textviewSlipSubType = Utils.findRequiredViewAsType(source, R.id.textview_slip_sub_type, "field 'textviewSlipSubType'", TextView.class);
    target.textviewDateTime = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'textviewDateTime'", TextView.class);
    target.textviewAmount = Utils.findRequiredViewAsType(source, R.id.textview_amount, "field 'textviewAmount'", TextView.class);
    target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);
    target.textviewSumAmount = Utils.findRequiredViewAsType(source, R.id.textview_sum_amount, "field 'textviewSumAmount'", TextView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.textviewOrderId = Utils.findRequiredViewAsType(source, R.id.textview_order_id, "field 'textviewOrderId'", TextView.class);
    target.imageBottomLogo = Utils.findRequiredViewAsType(source, R.id.image_bottom_logo, "field 'imageBottomLogo'", AdjustableImageView.class);
    // The button is first looked up as a plain View because the same instance serves both the
    // btnShare field and the click listener; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    shareView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap starts one share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSaveImage'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LinearLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSaveImage();
      }
    });
    target.containerButton = Utils.findRequiredViewAsType(source, R.id.container_button, "field 'containerButton'", LinearLayout.class);
    target.viewCapture = Utils.findRequiredViewAsType(source, R.id.view_capture, "field 'viewCapture'", RelativeLayout.class);
    target.viewNote = Utils.findRequiredViewAsType(source, R.id.container_note, "field 'viewNote'", LinearLayout.class);
    target.textviewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textviewNote'", TextView.class);
    target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", TextView.class);
    target.imageMPayLogo = Utils.findRequiredViewAsType(source, R.id.image_mpay_logo, "field 'imageMPayLogo'", AdjustableImageView.class);
    target.icStatus = Utils.findRequiredViewAsType(source, R.id.ic_status, "field 'icStatus'", AdjustableImageView.class);
    target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
    target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    target.viewRefLogo = Utils.findRequiredViewAsType(source, R.id.view_ref_logo, "field 'viewRefLogo'", LinearLayout.class);
    target.viewRefLogo2 = Utils.findRequiredViewAsType(source, R.id.view_ref_logo2, "field 'viewRefLogo2'", LinearLayout.class);
    target.viewRef3 = Utils.findRequiredViewAsType(source, R.id.view_ref_3, "field 'viewRef3'", LinearLayout.class);
    target.viewRefLogo3 = Utils.findRequiredViewAsType(source, R.id.view_ref_logo3, "field 'viewRefLogo3'", LinearLayout.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.textRef1 = Utils.findRequiredViewAsType(source, R.id.textview_ref1, "field 'textRef1'", TextView.class);
    target.textRef2 = Utils.findRequiredViewAsType(source, R.id.textview_ref2, "field 'textRef2'", TextView.class);
    target.textRef3 = Utils.findRequiredViewAsType(source, R.id.textview_ref3, "field 'textRef3'", TextView.class);
    target.textLogo = Utils.findRequiredViewAsType(source, R.id.view_logo, "field 'textLogo'", ImageView.class);
    target.textRefMain1 = Utils.findRequiredViewAsType(source, R.id.text_ref1, "field 'textRefMain1'", TextView.class);
    target.textRefMain2 = Utils.findRequiredViewAsType(source, R.id.text_ref2, "field 'textRefMain2'", TextView.class);
    target.textviewSlipName = Utils.findRequiredViewAsType(source, R.id.textview_slip_name, "field 'textviewSlipName'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailFragmentViewController target = this.target;
    // A second unbind() throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the local copy is used for the resets, since this.target is already null.
    this.target = null;

    // Nulling each field drops the controller's references into the view tree, so the views are no
    // longer reached through it after unbind.
    target.textviewSlipType = null;
    target.viewSlipSubType = null;
    target.textviewSlipSubType = null;
    target.textviewDateTime = null;
    target.textviewAmount = null;
    target.textviewFee = null;
    target.textviewSumAmount = null;
    target.textviewCampaignDiscount = null;
    target.textviewCampaignCashback = null;
    target.textviewOrderId = null;
    target.imageBottomLogo = null;
    target.btnShare = null;
    target.btnSave = null;
    target.containerButton = null;
    target.viewCapture = null;
    target.viewNote = null;
    target.textviewNote = null;
    target.textviewStatus = null;
    target.imageMPayLogo = null;
    target.icStatus = null;
    target.viewCampaignCashback = null;
    target.viewCampaignDiscount = null;
    target.viewRefLogo = null;
    target.viewRefLogo2 = null;
    target.viewRef3 = null;
    target.viewRefLogo3 = null;
    target.linearName = null;
    target.textRef1 = null;
    target.textRef2 = null;
    target.textRef3 = null;
    target.textLogo = null;
    target.textRefMain1 = null;
    target.textRefMain2 = null;
    target.textviewSlipName = null;
    target.textAmount = null;

    // The listeners capture the constructor's target parameter directly, so they must be removed
    // here; otherwise a click after unbind would still call the controller.
    shareView.setOnClickListener(null);
    shareView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
