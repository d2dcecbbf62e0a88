/*
 * Binds PaymentCreditActivity's WebView and close button to their layout views, failing if either
 * id is missing, and clears both references on unbind.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class PaymentCreditActivity_ViewBinding implements Unbinder {
    public PaymentCreditActivity target;

    @UiThread
    public PaymentCreditActivity_ViewBinding(PaymentCreditActivity target) {
        // Binds against the window's decor view, so it has to run after setContentView has
        // installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentCreditActivity_ViewBinding(PaymentCreditActivity target, View source) {
        this.target = target;

        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", AdjustableImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentCreditActivity target = this.target;
        // Unbinding is one-shot: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.webView = null;
    }
}
