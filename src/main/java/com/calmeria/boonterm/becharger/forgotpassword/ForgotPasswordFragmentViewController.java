/*
 * Owns the forgot-password pager, a ViewPagerCustom filled by ForgotPasswordPagerAdapter, along
 * with a back button and a title. Pages advance only through NextPageEvent messages on RxBus,
 * which it listens to between onStart and onStop. Such an event on the last page finishes the
 * activity. navigateBack holds the back logic shared by the on-screen button and the host
 * activity's onBackPressed. It returns true only when the pager is already on its first page.
 */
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

import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordFragmentViewController extends ContentFragment {

	@BindView(R.id.view_pager_custom) public ViewPagerCustom viewPagerCustom;
	@BindView(R.id.btnBack) public ImageView btnBack;
	@BindView(R.id.textviewTitle) public TextView textviewTitle;

	public ForgotPasswordPagerAdapter pagerAdapter;
	public CompositeSubscription subscriptions;

	public ForgotPasswordFragmentViewController() {

	}

	public static ForgotPasswordFragmentViewController newInstance() {
		ForgotPasswordFragmentViewController fragment = new ForgotPasswordFragmentViewController();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_forgot_password, container, false);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.setClickable(true);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		textviewTitle.setText("ลืมรหัสผ่าน");
		pagerAdapter = new ForgotPasswordPagerAdapter(getChildFragmentManager());
		viewPagerCustom.setAdapter(pagerAdapter);
		// Keeping every page alive means earlier pages keep their entered text when the user goes
		// back.
		viewPagerCustom.setOffscreenPageLimit(pagerAdapter.getPageCount());
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding happens here, before onActivityCreated touches the views.
		ButterKnife.bind(this, view);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override public void onDestroy() {
		super.onDestroy();

		// Already unsubscribed in onStop. Unsubscribing a CompositeSubscription again has no
		// further effect.
		subscriptions.unsubscribe();
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
	}

	@Override public void onDetach() {
		super.onDetach();
	}

	@Override public void onStart() {
		super.onStart();

		// A new CompositeSubscription is needed on every start, because one that has been
		// unsubscribed immediately unsubscribes anything added to it later.
		subscriptions = new CompositeSubscription();
		subscriptions.add(RxBus
			.getInstance()
			.getObservable()
			.subscribe(event -> {
				if (event instanceof NextPageEvent) {
					// Pages 0 to 2 advance by one, animated except for the step from 2 to 3. An
					// event that arrives on page 3 finishes the activity. For example, on page 1
					// the pager moves to 2 with smooth scrolling.
					if (viewPagerCustom.getCurrentItem() < 3) {
						viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() + 1,
							viewPagerCustom.getCurrentItem() != 2);
					} else {
						getActivity().finish();
					}
				}
			}));
	}

	@Override public void onStop() {
		super.onStop();

		subscriptions.unsubscribe();
	}

	/**
	 * Uses the pager's window token, so the keyboard is hidden whichever child view holds focus.
	 */
	private void hideKeyboard() {
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(viewPagerCustom.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public boolean navigateBack() {
		hideKeyboard();
		// Any page other than 0 and 1, that is 2 or 3, steps back one page. From 3 the move to 2
		// is not animated; from 2 to 1 it is.
		if (viewPagerCustom.getCurrentItem() != 0 && viewPagerCustom.getCurrentItem() != 1) {
			viewPagerCustom.setCurrentItem(viewPagerCustom.getCurrentItem() - 1,
				viewPagerCustom.getCurrentItem() != 3);
			return false;
		}
		// Page 1 returns to 0 with animation. Returning false tells callers the press was used up
		// by the pager.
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
		// Reached only on page 0, where the caller should leave the flow.
		return true;
	}

	//----------------------------------------------------------
	// BUTTERKNIFE
	//----------------------------------------------------------

	@OnClick(R.id.btnBack) public void onClickBtnBack() {
		// On the first page the press is forwarded to the activity. Its onBackPressed calls
		// navigateBack again, gets true, and runs the default back handling.
		if (navigateBack()) {
			getActivity().onBackPressed();
		}
	}

	//----------------------------------------------------------
	// EVENTS
	//----------------------------------------------------------

	public static class NextPageEvent {
	}
}
