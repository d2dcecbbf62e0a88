/*
 * Connects the list header's ViewHolder to its select icon, select-all label and delete icon, and
 * clears them again in unbind.
 */
package com.calmeria.boonterm.becharger.main.setting.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class MessageAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  public MessageAdapter.ViewHolderHeader target;

  @UiThread
  public MessageAdapter$ViewHolderHeader_ViewBinding(MessageAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ic_select, "field 'icSelect'", ImageView.class);
    // The select-all label uses the same textview_title id that the content row uses for its
    // title, and each layout holds its own view with that id.
    target.textViewSelectAll = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewSelectAll'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'btnDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.icSelect = null;
    target.textViewSelectAll = null;
    target.btnDelete = null;
  }
}
