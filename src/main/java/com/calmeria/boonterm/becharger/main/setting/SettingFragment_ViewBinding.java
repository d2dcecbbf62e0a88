/*
 * Attaches SettingFragment's list, profile image, name and mobile views from a source view, and
 * sends debounced taps on the profile image to onProfileImageClick. The constructor fills the
 * fragment's fields, and unbind later sets them to null and removes the click listener, so it can
 * run only once.
 */
package com.calmeria.boonterm.becharger.main.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SettingFragment target;

  /**
   * Holds the profile image view so unbind can remove its click listener after the fragment's own
   * field is cleared.
   */
  public View viewImgProfile;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // Throws if R.id.imgProfile is missing from source; the text names both the field and the
    // click method for that error message.
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'onProfileImageClick'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", CircularImageView.class);
    viewImgProfile = view;
    // The debouncing listener passes only the first of several rapid taps through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Calling unbind twice throws here rather than failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.imgProfile = null;
    target.name = null;
    target.mobile = null;

    viewImgProfile.setOnClickListener(null);
    viewImgProfile = null;
  }
}
