package com.calmeria.boonterm.becharger.forgotpassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ViewPagerCustom;

import app.forgot.ForgotPasswordPagerAdapter;
import app.bus.RxBus;
import app.ui.fragment.ContentFragment;

import t.w.b_2;

public class ForgotPasswordFragmentViewController extends ContentFragment {

	@BindView(R.id.view_pager_custom) public ViewPagerCustom viewPagerCustom;
	@BindView(R.id.btnBack) public ImageView btnBack;
	@BindView(R.id.textviewTitle) public TextView textviewTitle;

	public ForgotPasswordPagerAdapter pagerAdapter;
	public b_2 subscriptions;

	public ForgotPasswordFragmentViewController() {

	}

	public static ForgotPasswordFragmentViewController newInstance() {
		ForgotPasswordFragmentViewController fragment = new ForgotPasswordFragmentViewController();
		Bundle args = new Bundle();
		fragment.m(args);
		return fragment;
	}

	@Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_forgot_password, container, false);
	}

	@Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.a(inflater, container, savedInstanceState);
		view.setClickable(true);
		return view;
	}

	@Override
	public void b(@Nullable Bundle savedInstanceState) {
		super.b(savedInstanceState);

		textviewTitle.setText("ลืมรหัสผ่าน");
		pagerAdapter = new ForgotPasswordPagerAdapter(q());
		viewPagerCustom.setAdapter(pagerAdapter);
		viewPagerCustom.setOffscreenPageLimit(pagerAdapter.getPageCount());
	}

	@Override public void b(View view, Bundle savedInstanceState) {
		super.b(view, savedInstanceState);
		ButterKnife.bind(this, view);
	}

	@Override public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
	}

	@Override public void i0() {
		super.i0();

		subscriptions.unsubscribe();
	}

	@Override public void k0() {
		super.k0();
	}

	@Override public void l0() {
		super.l0();
	}

	@Override public void o0() {
		super.o0();

		subscriptions = new b_2();
		subscriptions.a(RxBus
			.getInstance()
			.getObservable()
			.g(event -> {
				if (event instanceof NextPageEvent) {
					if (viewPagerCustom.getCurrentItem() < 3) {
						viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() + 1,
							viewPagerCustom.getCurrentItem() != 2);
					} else {
						k().finish();
					}
				}
			}));
	}

	@Override public void p0() {
		super.p0();

		subscriptions.unsubscribe();
	}

	private void hideKeyboard() {
		((InputMethodManager) k().getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(viewPagerCustom.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public boolean navigateBack() {
		hideKeyboard();
		if (viewPagerCustom.getCurrentItem() != 0 && viewPagerCustom.getCurrentItem() != 1) {
			viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() - 1,
				viewPagerCustom.getCurrentItem() != 3);
			return false;
		}
		if (viewPagerCustom.getCurrentItem() == 1) {
			viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() - 1,
				viewPagerCustom.getCurrentItem() != 3);
			return false;
		}
		if (viewPagerCustom.getCurrentItem() == 2) {
			viewPagerCustom.setCurrentItem(0,
				viewPagerCustom.getCurrentItem() != 3);
			return false;
		}
		return true;
	}

	//----------------------------------------------------------
	// BUTTERKNIFE
	//----------------------------------------------------------

	@OnClick(R.id.btnBack) public void onClickBtnBack() {
		if (navigateBack()) {
			k().onBackPressed();
		}
	}

	//----------------------------------------------------------
	// EVENTS
	//----------------------------------------------------------

	public static class NextPageEvent {
	}
}
