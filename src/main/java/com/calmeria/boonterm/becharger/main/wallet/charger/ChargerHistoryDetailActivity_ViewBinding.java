/*
 * Connects ChargerHistoryDetailActivity to its layout using ButterKnife. The constructor finds
 * each view id in a source view, checks its type and stores it in the activity's public fields.
 * For the share and save buttons, it also attaches debounced click listeners that call the
 * activity's handler methods. unbind reverses this by clearing every field and listener, and a
 * second call fails.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class ChargerHistoryDetailActivity_ViewBinding implements Unbinder {

    /**
     * Acts as the "still bound" flag: unbind sets it to null and throws if it finds it already
     * null.
     */
    public ChargerHistoryDetailActivity target;

    /**
     * Kept only so unbind can detach the share listener after the activity's own field has been
     * cleared.
     */
    public View viewBtnShare;

    public View viewBtnSave;

    @UiThread
    public ChargerHistoryDetailActivity_ViewBinding(ChargerHistoryDetailActivity target) {

        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargerHistoryDetailActivity_ViewBinding(final ChargerHistoryDetailActivity target, View source) {

        this.target = target;

        // Each required lookup fails with an exception that includes the quoted description if the
        // id is missing from source or the view is not the expected class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.textviewSlipType = Utils.findRequiredViewAsType(source, R.id.textview_slip_type, "field 'textviewSlipType'", TextView.class);

        target.viewSlipSubType = Utils.findRequiredViewAsType(source, R.id.view_slip_sub_type, "field 'viewSlipSubType'", TextView.class);

        target.textviewSlipSubType = Utils.findRequiredViewAsType(source, R.id.textview_slip_sub_type, "field 'textviewSlipSubType'", TextView.class);

        target.textviewDateTime = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'textviewDateTime'", TextView.class);

        target.textviewAmount = Utils.findRequiredViewAsType(source, R.id.textview_amount, "field 'textviewAmount'", TextView.class);

        target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);

        target.textviewRefId = Utils.findRequiredViewAsType(source, R.id.textview_ref_id, "field 'textviewRefId'", TextView.class);

        target.textviewSumAmount = Utils.findRequiredViewAsType(source, R.id.textview_sum_amount, "field 'textviewSumAmount'", TextView.class);

        target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);

        target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);

        target.textviewOrderId = Utils.findRequiredViewAsType(source, R.id.textview_order_id, "field 'textviewOrderId'", TextView.class);

        View view;

        // Looked up as a plain View first because this one view serves both a field and a click
        // method; the cast for the field follows separately.
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");

        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);

        viewBtnShare = view;

        // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
        // double tap starts only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClickShare();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSaveImage'");

        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LinearLayout.class);

        viewBtnSave = view;

        // Same debouncing as the share button, so repeated taps do not start overlapping
        // permission requests and saves.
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

        target.icStatus = Utils.findRequiredViewAsType(source, R.id.ic_status, "field 'icStatus'", AdjustableImageView.class);

        target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);

        target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        ChargerHistoryDetailActivity target = this.target;

        // Guards against a second unbind, which would otherwise reach the listener views after
        // they have been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so any later unbind call hits the guard above even
        // if something below throws.
        this.target = null;

        target.toolbar = null;

        target.textviewSlipType = null;

        target.viewSlipSubType = null;

        target.textviewSlipSubType = null;

        target.textviewDateTime = null;

        target.textviewAmount = null;

        target.textviewFee = null;

        target.textviewRefId = null;

        target.textviewSumAmount = null;

        target.textviewCampaignDiscount = null;

        target.textviewCampaignCashback = null;

        target.textviewOrderId = null;

        target.btnShare = null;

        target.btnSave = null;

        target.containerButton = null;

        target.viewCapture = null;

        target.viewNote = null;

        target.textviewNote = null;

        target.textviewStatus = null;

        target.icStatus = null;

        target.viewCampaignCashback = null;

        target.viewCampaignDiscount = null;

        // Detaching the listeners removes the views' references to target, which the anonymous
        // listeners hold through onClickShare and onClickSaveImage.
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
