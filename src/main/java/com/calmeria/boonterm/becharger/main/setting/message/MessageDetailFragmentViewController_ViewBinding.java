/*
 * Binds the detail fragment's four text views and routes clicks on the delete button to
 * onClickDelete, and unbind clears those fields and detaches the click listener. deleteView is
 * kept only so that unbind can reach the view it set the listener on.
 */
package com.calmeria.boonterm.becharger.main.setting.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class MessageDetailFragmentViewController_ViewBinding implements Unbinder {
  public MessageDetailFragmentViewController target;

  public View deleteView;

  @UiThread
  public MessageDetailFragmentViewController_ViewBinding(
      final MessageDetailFragmentViewController target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or the view has
    // the wrong class.
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textviewSendBy = Utils.findRequiredViewAsType(source, R.id.textview_send_by, "field 'textviewSendBy'", TextView.class);
    target.textviewSendDate = Utils.findRequiredViewAsType(source, R.id.textview_send_date, "field 'textviewSendDate'", TextView.class);
    target.textviewDetail = Utils.findRequiredViewAsType(source, R.id.textview_detail, "field 'textviewDetail'", TextView.class);
    // The description names the method that needs this view and appears in the exception if
    // btn_delete is missing.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickDelete'");
    deleteView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled, so a
    // quick double tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.textviewSendBy = null;
    target.textviewSendDate = null;
    target.textviewDetail = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // holds.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
