/*
 * Binds four child views of a given source view onto the fields of a
 * WebviewDialogFragmentViewController, and unbind releases them again. The constructor looks up
 * each id and casts it to the expected widget type, and it fails if an id is missing or has the
 * wrong type. The string passed with each lookup names the field in that error. unbind may run
 * only once per binding.
 */
package com.calmeria.boonterm.becharger.custom;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class WebviewDialogFragmentViewController_ViewBinding implements Unbinder {
    public WebviewDialogFragmentViewController target;

    @UiThread
    public WebviewDialogFragmentViewController_ViewBinding(WebviewDialogFragmentViewController target, View source) {
        this.target = target;

        // Order does not matter here; each lookup is independent and only writes one target field.
        target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", AdjustableImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewDialogFragmentViewController target = this.target;
        // The first unbind nulls this.target on the next line, so a second call lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textviewTitle = null;
        target.btnClose = null;
        target.webView = null;
        target.viewLoading = null;
    }
}
