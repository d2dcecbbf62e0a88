/*
 * Connects a content row's ViewHolder to its three views by looking up each id inside the row
 * view, and clears those references again in unbind. The constructor fills the holder's fields,
 * and unbind undoes that once.
 */
package com.calmeria.boonterm.becharger.main.setting.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class MessageAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  public MessageAdapter.ViewHolderContent target;

  @UiThread
  public MessageAdapter$ViewHolderContent_ViewBinding(MessageAdapter.ViewHolderContent target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view is not of the requested class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ic_select, "field 'icSelect'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolderContent target = this.target;
    // Nulling target before the fields means a second unbind call finds null and throws, so a
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.icSelect = null;
    target.textViewTitle = null;
  }
}
