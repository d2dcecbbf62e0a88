/*
 * Binds the four views of KycPersonalFragment from an inflated layout and sets them back to null
 * on unbind.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class KycPersonalFragment_ViewBinding implements Unbinder {
    public KycPersonalFragment target;

    @UiThread
    public KycPersonalFragment_ViewBinding(KycPersonalFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has a different class,
        // naming the field in the message.
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.edittextPersonalIDCode = Utils.findRequiredViewAsType(source, R.id.edittext_personalIDCode, "field 'edittextPersonalIDCode'", EditText.class);
        target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
        target.personalID = Utils.findRequiredViewAsType(source, R.id.personalID, "field 'personalID'", TextView.class);
    }

    @CallSuper
    @Override public void unbind() {
        KycPersonalFragment target = this.target;
        // The first unbind nulls target, so a second call throws here; clearing target before the
        // fields keeps that check valid.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.edittextPersonalIDCode = null;
        target.textError = null;
        target.personalID = null;
    }
}
