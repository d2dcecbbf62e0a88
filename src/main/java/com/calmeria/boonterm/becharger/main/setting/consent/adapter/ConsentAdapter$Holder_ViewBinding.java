/*
 * Fills a ConsentAdapter.Holder's title, two choice views and image from a row view, and nulls
 * them on unbind. Every lookup is required, so a row layout missing any of these ids fails when
 * the holder is created.
 */
package com.calmeria.boonterm.becharger.main.setting.consent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ConsentAdapter$Holder_ViewBinding implements Unbinder {
  public ConsentAdapter.Holder target;

  @UiThread
  public ConsentAdapter$Holder_ViewBinding(ConsentAdapter.Holder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Both choices are bound as TextView, so the adapter marks them with setSelected and text
    // color rather than a checked state.
    target.radioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'radioAccept'", TextView.class);
    target.radioNoAccept = Utils.findRequiredViewAsType(source, R.id.radioNoAccept, "field 'radioNoAccept'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsentAdapter.Holder target = this.target;
    // unbind is single-use: target is nulled, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.radioAccept = null;
    target.radioNoAccept = null;
    target.img = null;
  }
}
