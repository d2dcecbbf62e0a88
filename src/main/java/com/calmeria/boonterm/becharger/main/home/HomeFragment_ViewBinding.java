/*
 * Looks up HomeFragment's views in the inflated source view when it is constructed, stores each
 * one in the fragment's field and sends taps on the profile picture to the fragment. unbind later
 * clears those fields and the listener. Construct it once per view and unbind it once, because a
 * second unbind throws.
 */
package com.calmeria.boonterm.becharger.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.smarteist.autoimageslider.SliderView;

/**
 * ButterKnife's binding of HomeFragment (the generated code, written out as no annotation processor
 * runs): its @BindView fields from fragment_home, and the profile picture's tap to
 * onProfileImageClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  public HomeFragment target;

  /**
   * Kept apart from target.imgProfile so unbind can still remove the listener after the fragment's
   * field is nulled.
   */
  public View imgProfileView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'onProfileImageClick'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", CircularImageView.class);
    imgProfileView = view;
    // The debouncing listener drops taps that arrive before the main thread has run again after
    // the first one, so a quick double tap calls onProfileImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.btnCharger = Utils.findRequiredViewAsType(source, R.id.btnCharger, "field 'btnCharger'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SliderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls target, so a second unbind always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.imgProfile = null;
    target.txtBalance = null;
    target.btnCharger = null;
    target.banner = null;

    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
  }
}
