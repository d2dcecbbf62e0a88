/*
 * Fills ConsentActivity's three view fields by id from a source view and nulls them again on
 * unbind. The one-argument constructor uses the window's decor view as the source, so it must run
 * after setContentView.
 */
package com.calmeria.boonterm.becharger.main.setting.consent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ConsentActivity_ViewBinding implements Unbinder {
  public ConsentActivity target;

  @UiThread
  public ConsentActivity_ViewBinding(ConsentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsentActivity_ViewBinding(ConsentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.listConsent = Utils.findRequiredViewAsType(source, R.id.list_consent, "field 'listConsent'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsentActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listConsent = null;
    target.btnBack = null;
    target.textTitle = null;
  }
}
