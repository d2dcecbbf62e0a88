/*
 * Binds FingerprintActivity's seven view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, so setContentView
 * must have run first. A missing id or wrong view type throws during lookup instead of leaving a
 * null field.
 */
package com.calmeria.boonterm.becharger.main.setting.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null state marks the bindings as cleared.
     */
    public FingerprintActivity target;

    @UiThread
    public FingerprintActivity_ViewBinding(FingerprintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnFingerprint = Utils.findRequiredViewAsType(source, R.id.btnFingerprint, "field 'btnFingerprint'", Button.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.edittextTelephone = Utils.findRequiredViewAsType(source, R.id.edittext_telephone, "field 'edittextTelephone'", EditText.class);
        target.edittextPin = Utils.findRequiredViewAsType(source, R.id.edittext_pin, "field 'edittextPin'", EditText.class);
        target.viewConfirm = Utils.findRequiredViewAsType(source, R.id.view_confirm, "field 'viewConfirm'", LinearLayout.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerprintActivity target = this.target;
        // A second unbind fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbinding.
        target.toolbar = null;
        target.btnFingerprint = null;
        target.btnConfirm = null;
        target.edittextTelephone = null;
        target.edittextPin = null;
        target.viewConfirm = null;
        target.textContent = null;
    }
}
