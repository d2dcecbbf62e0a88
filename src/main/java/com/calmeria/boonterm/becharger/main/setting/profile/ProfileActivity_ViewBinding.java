/*
 * Connects ProfileActivity's annotated fields to the views in its layout and routes taps on the
 * picture to onProfileImageClick. Construction finds every view by id and casts it, and unbind
 * later clears each of these references and the click listener.
 */
package com.calmeria.boonterm.becharger.main.setting.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  public View imgProfileView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Binds against the activity's decor view, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all of these ids.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    target.textSubPro = Utils.findRequiredViewAsType(source, R.id.textSubPro, "field 'textSubPro'", TextView.class);
    target.textDis = Utils.findRequiredViewAsType(source, R.id.textDis, "field 'textDis'", TextView.class);
    target.textPro = Utils.findRequiredViewAsType(source, R.id.textPro, "field 'textPro'", TextView.class);
    target.textPostCode = Utils.findRequiredViewAsType(source, R.id.textPostCode, "field 'textPostCode'", TextView.class);
    target.textJob = Utils.findRequiredViewAsType(source, R.id.textJob, "field 'textJob'", TextView.class);
    target.textIdCard = Utils.findRequiredViewAsType(source, R.id.textIdCard, "field 'textIdCard'", TextView.class);
    target.textBirth = Utils.findRequiredViewAsType(source, R.id.textBirth, "field 'textBirth'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", TextView.class);
    target.textGender = Utils.findRequiredViewAsType(source, R.id.textGender, "field 'textGender'", TextView.class);
    target.viewImgProfile = Utils.findRequiredViewAsType(source, R.id.viewImgProfile, "field 'viewImgProfile'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'onProfileImageClick'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", CircularImageView.class);
    imgProfileView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap starts only one permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.textName = null;
    target.textAddress = null;
    target.textSubPro = null;
    target.textDis = null;
    target.textPro = null;
    target.textPostCode = null;
    target.textJob = null;
    target.textIdCard = null;
    target.textBirth = null;
    target.textEmail = null;
    target.textGender = null;
    target.viewImgProfile = null;
    target.imgProfile = null;

    // Removing the listener drops its reference to the activity.
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
  }
}
