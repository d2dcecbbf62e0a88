/*
 * Binds the contact fragment's four TextViews, wires the call button to onClickContact, and undoes
 * both on unbind. The button view is also kept in contactButton, because unbind nulls the target's
 * field but still needs the view to remove its listener. The source view is passed in explicitly,
 * since a fragment has no window of its own to bind from.
 */
package com.calmeria.boonterm.becharger.main.setting.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class ContactFragmentViewController_ViewBinding implements Unbinder {
  public ContactFragmentViewController target;

  public View contactButton;

  @UiThread
  public ContactFragmentViewController_ViewBinding(final ContactFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    target.mApplicationNameText = Utils.findRequiredViewAsType(source, R.id.application_name_text, "field 'mApplicationNameText'", TextView.class);
    target.mCompanyAddressText = Utils.findRequiredViewAsType(source, R.id.company_address_text, "field 'mCompanyAddressText'", TextView.class);
    target.mTextRegisContact = Utils.findRequiredViewAsType(source, R.id.text_regis_contact, "field 'mTextRegisContact'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // method; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_contact_by_telephone, "field 'mBtnContactByTelephone' and method 'onClickContact'");
    target.mBtnContactByTelephone = Utils.castView(view, R.id.btn_contact_by_telephone, "field 'mBtnContactByTelephone'", TextView.class);
    contactButton = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
    // calls onClickContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragmentViewController target = this.target;
    // unbind is single-use: target is nulled, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplicationNameText = null;
    target.mCompanyAddressText = null;
    target.mTextRegisContact = null;
    target.mBtnContactByTelephone = null;

    // The anonymous listener holds the fragment, so removing it drops the button's reference to
    // the fragment.
    contactButton.setOnClickListener(null);
    contactButton = null;
  }
}
