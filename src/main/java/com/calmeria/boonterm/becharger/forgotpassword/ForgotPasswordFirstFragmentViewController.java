/*
 * Collects a mobile number and a 13-digit identification number, checks them locally, and sends
 * them to the forgot-password service to get a reference code. The debounced Next button runs
 * validateInputs, and onClickNext then enqueues the request. On success the reference code and
 * inputs are saved to preferences, and RxBus events move the parent pager to its next page.
 * ButterKnife fills the view fields in onViewCreated, so listeners are attached only later, in
 * onActivityCreated. A second path lets the user call support once PermissionsDispatcher has
 * obtained CALL_PHONE.
 */
package com.calmeria.boonterm.becharger.forgotpassword;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.calmeria.boonterm.becharger.otp.ConfirmOTPFragmentViewController;
import com.calmeria.boonterm.becharger.service.forgot.ForgotService;

import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.forgot.ForgotPasswordRequest;
import app.api.otp.RefCodeResponse;
import app.bus.RxBus;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.forgot.CallPermissionHelper;
import app.forgot.ForgotOtpFragment;
import app.forgot.UserPrefs;
import app.ui.fragment.ContentFragment;
import app.ui.input.DebouncedClickListener;

import java.util.regex.Pattern;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks the class for PermissionsDispatcher, which handles the CALL_PHONE request around
 * callSupport and showCallPermissionRationale.
 */
@RuntimePermissions
public class ForgotPasswordFirstFragmentViewController extends ContentFragment {

	@BindView(R.id.edittext_telephone) public ClearableEditText edittextTelephone;
	@BindView(R.id.edittext_identification_number) public ClearableEditText edittextIdentificationNumber;
	@BindView(R.id.btn_contact_by_telephone) public TextView btnContactByTelephone;
	@BindView(R.id.btn_next) public ButtonOrange btnNext;

	public ForgotPasswordFirstFragmentViewController() {

	}

	public static ForgotPasswordFirstFragmentViewController newInstance() {

		ForgotPasswordFirstFragmentViewController fragment =
			new ForgotPasswordFirstFragmentViewController();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_forgot_first, container, false);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.setClickable(true);
		return view;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		btnNext.setContent(getContext().getString(R.string.text_regis_next),
			new DebouncedClickListener() {
				@Override public void onDebouncedClick(View view) {
					if (isInputChanged()) {
						onClickNext();
					} else {
						onClickNext();
					}
				}
			});

		edittextIdentificationNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The keyboard is hidden whenever a change leaves the trimmed text at exactly 13
				// characters, the only length isValidIdCard accepts. This includes deleting back
				// down to 13.
				if (s.toString().trim().length() == 13) {
					AppUtils.hideKeyboardFragment(ForgotPasswordFirstFragmentViewController.this);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edittextTelephone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The phone field works the same way at 10 characters. The trim means leading or
				// trailing spaces do not count toward the length.
				if (s.toString().trim().length() == 10) {
					AppUtils.hideKeyboardFragment(ForgotPasswordFirstFragmentViewController.this);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Compares the trimmed inputs with the mobile and identification numbers stored in UserPrefs,
	 * ignoring case. A stored null or empty value counts as the empty string. For example, an
	 * empty stored mobile with a blank field counts as unchanged, while any typed digit counts as
	 * changed. The ID field is compared only when the phone matches.
	 */
	public boolean isInputChanged() {
		boolean isChanged = false;
		String telephone = edittextTelephone.getText().toString().trim();
		if (!telephone.equalsIgnoreCase(
			TextUtils.isEmpty(UserPrefs.getPreferences().getMobileNumber()) ? ""
				: UserPrefs.getPreferences().getMobileNumber())) {
			isChanged = true;
		} else if (!edittextIdentificationNumber.getText().toString().trim().equalsIgnoreCase(
			!TextUtils.isEmpty(UserPrefs.getPreferences().getIdentificationNumber()) ?
				UserPrefs.getPreferences().getIdentificationNumber() : "")) {
			isChanged = true;
		}
		return isChanged;
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, showing one alert for it:
	 * phone empty, phone format through AppUtils.isValidMobileNumber, ID empty, then the checksum
	 * in isValidIdCard. Returns true only when every check passes.
	 */
	private boolean validateInputs() {
		boolean isComplete = false;
		// The empty checks use the untrimmed text. A field holding only spaces therefore gets past
		// them and fails the format check that follows.
		if (edittextTelephone.getText().toString().isEmpty()) {
			DialogUtils.showAlert(getActivity(),

				getContext().getResources().getString(R.string.text_dialog_title),

				getContext().getResources().getString(R.string.text_alert_enter_telephone_number), null);

		} else if (!AppUtils.isValidMobileNumber(edittextTelephone.getText().toString().trim())) {
			DialogUtils.showAlert(getActivity(),
				getContext().getResources().getString(R.string.text_dialog_title),
				getContext().getResources().getString(R.string.text_alert_check_phone_number),
				null);

		} else if (edittextIdentificationNumber.getText().toString().isEmpty()) {
			DialogUtils.showAlert(getActivity(),
				getContext().getResources().getString(R.string.text_dialog_title),
				getContext().getResources().getString(R.string.text_alert_enter_identification_number),
				null);

		} else if (!isValidIdCard(edittextIdentificationNumber.getText().toString().trim())) {
			DialogUtils.showAlert(getActivity(),
				getContext().getResources().getString(R.string.text_dialog_title),
				getContext().getResources().getString(R.string.text_alert_check_identification_number),
				null);

		} else {
			isComplete = true;
		}
		return isComplete;
	}

	/**
	 * Nothing is sent unless validateInputs passes. Both callbacks dismiss the loading dialog
	 * shown here, but only when activity is non-null.
	 */
	public void onClickNext() {
		if (validateInputs()) {
			DialogUtils.showLoading(getActivity());
			// A new service is built for each call and bound to the current JobHolder id.
			ForgotService service = ServiceFactory.create(
				ForgotService.class,
				JobHolder.getInstance().getId());

			Call<RefCodeResponse> response = service.checkData(new ForgotPasswordRequest(
				edittextTelephone.getText().toString().trim(),
				edittextIdentificationNumber.getText().toString().trim()));
			response.enqueue(
				new Callback<RefCodeResponse>() {
					@Override
					public void onResponse(
						Call<RefCodeResponse> call,
						Response<RefCodeResponse> response) {
						// The dismissal is posted to the UI thread through the activity stored in
						// onAttach. If that field is null, the loading dialog stays up.
						if (activity != null) {
							activity
								.runOnUiThread(
									() -> {
										DialogUtils.dismissLoading();
									});
						}
						RefCodeResponse otpResponse = response.body();
						// Retrofit gives a body only for successful HTTP codes, and the response's
						// own isSuccess flag must also be true. Anything else, including a null
						// body, goes to the error handler with the error body and the original
						// request.
						if (otpResponse != null && otpResponse.isSuccess()) {
							// The reference code is kept in both AppPreferences and UserPrefs,
							// along with the trimmed inputs. All of it is written before the
							// events below are posted, so a subscriber that reads these values
							// while handling an event sees the new ones.
							AppPreferences.getInstance().setRefForgotPassword(otpResponse.getResult().getRefCode());
							UserPrefs.getPreferences()
								.setMobileNumber(
									edittextTelephone.getText().toString().trim());
							UserPrefs.getPreferences()
								.setIdentificationNumber(
									edittextIdentificationNumber.getText().toString().trim());
							UserPrefs.getPreferences().setRef(otpResponse.getResult().getRefCode());
							// Events are posted in this order: an ErrorEvent carrying 60, an
							// OtpVerifiedEvent with the reference code, and last NextPageEvent.
							// The parent ForgotPasswordFragmentViewController turns NextPageEvent
							// into a pager move.
							RxBus.getInstance()
								.post(new ConfirmOTPFragmentViewController.ErrorEvent(60));
							RxBus.getInstance().post(
								new ForgotOtpFragment.OtpVerifiedEvent(otpResponse.getResult().getRefCode()));
							RxBus.getInstance().post(new ForgotPasswordFragmentViewController.NextPageEvent());
						} else {
							ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(),
								call.request());
						}
					}

					@Override
					public void onFailure(Call<RefCodeResponse> call, Throwable t) {
						// On a network failure the loading dialog is closed and a connection error
						// with the throwable's message is shown, both on the UI thread. When
						// activity is null, nothing is shown.
						if (activity != null) {
							activity
								.runOnUiThread(
									() -> {
										DialogUtils.dismissLoading();
										ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
									});
						}
					}
				});
		}
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);

		// Stores the host in the inherited activity field, which the network callbacks use to
		// reach the UI thread.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
	}

	@Override public void onDetach() {
		super.onDetach();
	}

	private String encrypt(String raw) {
		CryptoHelper crypto =
			CryptoHelper.create(
				"Key",
				"salt",
				new byte[16]);
		return crypto.encrypt(raw);
	}

	//----------------------------------------------------------
	// BUTTERKNIFE CALLBACKS
	//----------------------------------------------------------

	@OnClick(R.id.btn_contact_by_telephone) public void onClickContact() {
		// Hands the CALL_PHONE request to CallPermissionHelper, with this fragment as the
		// requester.
		CallPermissionHelper.requestCallPermission(ForgotPasswordFirstFragmentViewController.this);
	}

	// 13-digit ID whose last digit is a mod-11 check digit over the first 12
	public static boolean isValidIdCard(String thaiID) {

		// Rejects anything that is not exactly 13 ASCII digits, so the charAt and parseInt calls
		// below cannot fail for any index up to 12. A null argument throws from the matcher.
		if (!Pattern.compile("[0-9]{13}").matcher(thaiID).matches()) {
			return false;
		}
		int sum = 0;

		// The weights run from 13 for the first digit down to 2 for the twelfth.
		for (int i = 0; i < 12; i++) {
			sum += Integer.parseInt("" + thaiID.charAt(i)) * (13 - i);
		}
		// The check digit is 11 minus the remainder, taken mod 10 so that 10 and 11 become 0 and
		// 1. For example, first twelve digits 100000000000 give a sum of 13, 13 % 11 = 2 and 11 -
		// 2 = 9, so the last digit must be 9. A remainder of 0 gives 11 % 10 = 1.
		return (11 - sum % 11) % 10 == Integer.parseInt("" + thaiID.charAt(12));
	}

	//----------------------------------------------------------
	// RUNTIME PERMISSIONS CALLBACKS
	//----------------------------------------------------------

	@OnShowRationale(Manifest.permission.CALL_PHONE)
	public void showCallPermissionRationale(final PermissionRequest request) {
		// Shown when CALL_PHONE needs a rationale. Allow resumes the pending request and Deny
		// cancels it.
		new AlertDialog.Builder(getActivity()).setMessage(
			"Request permission call.")
			.setPositiveButton(
				R.string.text_allow,
				(dialog, button) -> request.proceed())
			.setNegativeButton(
				R.string.text_deny,
				(dialog, button) -> request.cancel())
			.show();
	}

	@Override public void onRequestPermissionsResult(
		int requestCode,
		String[] permissions,
		int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code and grant results go to CallPermissionHelper, with this fragment, so
		// the helper can act on the CALL_PHONE answer.
		CallPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	//----------------------------------------------------------
	// PERMISSIONS
	//----------------------------------------------------------

	@NeedsPermission(Manifest.permission.CALL_PHONE)
	public void callSupport() {

		// ACTION_CALL places the call directly instead of opening the dialer. That is why this
		// method is gated on CALL_PHONE; starting it without that permission throws a
		// SecurityException.
		startActivity(
			new Intent(
				Intent.ACTION_CALL,
				Uri.parse("tel:5550123")));
	}
}
