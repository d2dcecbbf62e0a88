/*
 * Binds the single WebView of a WebviewFragmentViewController and clears it on unbind.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class WebviewFragmentViewController_ViewBinding implements Unbinder {
  public WebviewFragmentViewController target;

  @UiThread
  public WebviewFragmentViewController_ViewBinding(WebviewFragmentViewController target,
      View source) {
    this.target = target;

    // The lookup is required, so a layout without web_view throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewFragmentViewController target = this.target;
    // A second unbind throws, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
