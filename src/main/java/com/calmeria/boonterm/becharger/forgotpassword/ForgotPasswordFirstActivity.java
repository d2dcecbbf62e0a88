/*
 * Hosts the forgot-password flow. It gives the window a white status bar with dark icons and
 * places one ForgotPasswordFragmentViewController in the fragment_content container. The system
 * back button is routed through that fragment, so back first steps through its pages and only then
 * closes the activity.
 */
package com.calmeria.boonterm.becharger.forgotpassword;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.core.AppUtils;

import com.calmeria.boonterm.becharger.R;

public class ForgotPasswordFirstActivity extends AppCompatActivity {

	public ForgotPasswordFragmentViewController fragmentController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password_first);

		ButterKnife.bind(this);

		initWindowAndFragment();
	}

	private void initWindowAndFragment() {
		Window window = getWindow();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
		}

		// This flag lets the window paint the status bar background itself, which the colour set
		// above needs in order to show.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		AppUtils.hideKeyboard(this);

		// initialize fragments
		Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		// After a configuration change the fragment manager restores the fragment. It is reused
		// here rather than adding a second copy on top.
		if (existing instanceof ForgotPasswordFragmentViewController) {
			fragmentController = (ForgotPasswordFragmentViewController) existing;
			return;
		}
		fragmentController = ForgotPasswordFragmentViewController.newInstance();

		// The four animations are enter, exit, pop enter and pop exit, in that order.
		getSupportFragmentManager().beginTransaction()
			.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left,
				R.anim.slide_out_right)
			.add(R.id.fragment_content, fragmentController)
			.commit();
	}

	/**
	 * Back reaches the default handling only when the pager is on its first page and navigateBack
	 * returns true. Otherwise the press just moves the pager back a page.
	 */
	@Override public void onBackPressed() {
		if (fragmentController != null && fragmentController.isAdded()) {
			if (fragmentController.navigateBack()) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}
}
