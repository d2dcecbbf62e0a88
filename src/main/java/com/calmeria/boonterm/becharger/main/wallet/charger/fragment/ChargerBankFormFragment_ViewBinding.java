/*
 * Connects ChargerBankFormFragment's view fields to views in its inflated layout, and disconnects
 * them again. The constructor, run by ButterKnife.bind, looks up each id in the source view and
 * assigns it to the matching field. unbind nulls those same fields once the views are no longer
 * needed.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChargerBankFormFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    public ChargerBankFormFragment target;

    @UiThread
    public ChargerBankFormFragment_ViewBinding(ChargerBankFormFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has the wrong type; the
        // quoted field name appears in that error.
        target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
        target.imageBank = Utils.findRequiredViewAsType(source, R.id.image_bank, "field 'imageBank'", CircleImageView.class);
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
        // Bound as TextView to match the field's declared type, even though the id names an edit
        // text.
        target.edittextMoney = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'edittextMoney'", TextView.class);
        target.edittextNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'edittextNote'", EditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
        target.textview_from_account_number = Utils.findRequiredViewAsType(source, R.id.textview_from_account_number, "field 'textview_from_account_number'", TextView.class);
        target.textview_account_name = Utils.findRequiredViewAsType(source, R.id.textview_account_name, "field 'textview_account_name'", TextView.class);
        target.textview_name = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textview_name'", TextView.class);
        target.textview_phone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'textview_phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargerBankFormFragment target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to views from the torn-down layout.
        target.textviewBankName = null;
        target.imageBank = null;
        target.imgProfile = null;
        target.edittextMoney = null;
        target.edittextNote = null;
        target.btnConfirm = null;
        target.textview_from_account_number = null;
        target.textview_account_name = null;
        target.textview_name = null;
        target.textview_phone = null;
    }
}
