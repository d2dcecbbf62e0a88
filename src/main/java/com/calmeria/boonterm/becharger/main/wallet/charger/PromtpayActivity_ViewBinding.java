/*
 * Wires PromtpayActivity's five view fields to their layout views and routes btn_save clicks to
 * onClickSaveImage through a debouncing listener. unbind nulls the fields and detaches that
 * listener.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class PromtpayActivity_ViewBinding implements Unbinder {
    public PromtpayActivity target;

    public View viewBtnSave;

    @UiThread
    public PromtpayActivity_ViewBinding(PromtpayActivity target) {
        // Uses the decor view as the root, so it has to run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromtpayActivity_ViewBinding(final PromtpayActivity target, View source) {
        this.target = target;

        View view;
        // The raw view is kept in viewBtnSave so that unbind can later remove the click listener
        // it receives here.
        target.btnSave = Utils.castView(
                view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSaveImage'"), R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap starts only
        // one save request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveImage();
            }
        });
        target.viewCapture = Utils.findRequiredViewAsType(source, R.id.view_capture, "field 'viewCapture'", RelativeLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textviewTitle, "field 'textviewTitle'", TextView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromtpayActivity target = this.target;
        // Unbinding is one-shot: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSave = null;
        target.viewCapture = null;
        target.btnBack = null;
        target.textviewTitle = null;
        target.imgQr = null;

        // Clearing the listener stops the button from holding the anonymous class, which refers
        // back to target.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
