/*
 * Looks up the loading overlay, the web view and the title view of a
 * FaqDialogFragmentViewController in an inflated layout and stores them in its fields. It also
 * hooks the close button to onClickClose. The button view is kept so that unbind can remove its
 * listener. unbind clears every reference it set, and a second call throws.
 */
package com.calmeria.boonterm.becharger.main.setting.faq;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class FaqDialogFragmentViewController_ViewBinding implements Unbinder {
  public FaqDialogFragmentViewController target;

  public View btnCloseView;

  @UiThread
  public FaqDialogFragmentViewController_ViewBinding(
      final FaqDialogFragmentViewController target, View source) {
    this.target = target;

    View view;
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    btnCloseView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqDialogFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLoading = null;
    target.webView = null;
    target.textviewTitle = null;

    // The listener is removed from the button as well, because it holds the fragment through
    // target.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
