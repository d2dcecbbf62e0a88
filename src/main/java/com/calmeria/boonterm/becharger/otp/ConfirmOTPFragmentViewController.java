/*
 * Fragment screen for entering a six-digit one-time code. It shows the phone number and reference
 * code, and its resend link stays locked during a countdown. Arguments from newInstance are read
 * in onCreate and views are bound in onContentCreated. onActivityCreated then wires the buttons,
 * fills the texts, and starts a countdown from the argument seconds when a ref code is present.
 * Submission and resend go to the OtpFragmentListener from onAttach or setListener. From onStart
 * on, each ErrorEvent on RxBus restarts the countdown, and a CALL_PHONE-guarded hotline call is
 * handled through PermissionsDispatcher.
 */
package com.calmeria.boonterm.becharger.otp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.base.MyApplication;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

import app.bus.RxBus;
import app.core.DialogUtils;
import app.otp.CallPhonePermissionHelper;
import app.ui.fragment.ContentFragment;
import app.ui.input.DebouncedClickListener;

import permissions.dispatcher.RuntimePermissions;

import rx.subscriptions.CompositeSubscription;

@RuntimePermissions
public class ConfirmOTPFragmentViewController extends ContentFragment {

    /**
     * Seconds for the first countdown. 0 means no countdown starts when the screen opens.
     */
    public int secondsArg;
    public String phoneArg;
    public String refCodeArg;

    public String extraText, requestOtpText;

    /**
     * Bus event that restarts the countdown. A non-zero errorCode is used as the countdown length
     * in seconds, and 0 selects the default 60 seconds.
     */
    public static class ErrorEvent {
        public int errorCode;

        public ErrorEvent() {
        }

        public ErrorEvent(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    public CompositeSubscription subscriptions;

    @BindView(R.id.text_phone)
    public TextView textPhone;

    @BindView(R.id.text_ref_code)
    public TextView textRefCode;

    @BindView(R.id.btn_renew_otb)
    public TextView btnRenewOtb;

    @BindView(R.id.btn_next)
    public ButtonOrange btnNext;

    @BindView(R.id.edittext_otp_code)
    public ClearableEditText edittextCode;

    /**
     * Cancelled before each new countdown and again in onDestroyView.
     */
    public CountDownTimer countdownTimer;

    public OtpFragmentListener listener;

    /**
     * Root kept from onContentCreated so that view lookups can fall back to findViewById when a
     * bound field is null.
     */
    public View rootView;

    public ConfirmOTPFragmentViewController() {
        // Required empty public constructor
    }


    /**
     * Gives the fragment an empty Bundle, because onCreate calls getArguments() without a null
     * check. An instance made any other way would fail there.
     */
    public static ConfirmOTPFragmentViewController newInstance() {
        ConfirmOTPFragmentViewController fragment = new ConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys "refCode", "phone" and "second" must match what onCreate reads.
     */
    public static ConfirmOTPFragmentViewController newInstance(String refCode, String phone, int second) {
        ConfirmOTPFragmentViewController fragment = new ConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        args.putString("phone", phone);
        args.putInt("second", second);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentCreated(View root, Bundle savedState) {
        super.onContentCreated(root, savedState);
        ButterKnife.bind(this, root);
        rootView = root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys default to null and 0, as with the no-argument newInstance.
        refCodeArg = getArguments().getString("refCode", null);
        phoneArg = getArguments().getString("phone", null);
        secondsArg = getArguments().getInt("second", 0);
    }

    /**
     * Looks the view up from rootView if it is not bound yet, so onContentCreated must already
     * have run.
     */
    public void setPhoneText(String phone) {
        if (textPhone == null) {
            textPhone = rootView.findViewById(R.id.text_phone);
        }
        textPhone.setText(phone);
    }

    public void setRefCodeText(String refCode) {
        if (textRefCode == null) {
            textRefCode = rootView.findViewById(R.id.text_ref_code);
        }
        // The ref code is inserted into the text_regis_ref_code format string.
        textRefCode.setText(String.format(MyApplication.getInstance().getString(R.string.text_regis_ref_code), refCode));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestOtpText = getContext().getString(R.string.text_req_otp);
        // Next goes through ButtonOrange.setContent with a DebouncedClickListener that calls
        // onClickNext.
        btnNext.setContent(getContext().getString(R.string.text_regis_next), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onClickNext();
            }
        });
        btnRenewOtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtp();
            }
        });
        // The first countdown starts only if the ref code is non-empty and the seconds are
        // non-zero. Otherwise the resend link keeps the state the layout gives it.
        if (!TextUtils.isEmpty(refCodeArg)) {
            textRefCode.setText(String.format(getContext().getString(R.string.text_regis_ref_code), refCodeArg));
            if (secondsArg != 0) {
                startCountdown(secondsArg);
            }
        }

        edittextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching six characters after trimming, for example by typing the sixth digit,
                // only hides the keyboard; submitting still needs Next.
                if (s.toString().trim().length() == 6) {
                    hideKeyboard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textPhone.setText(phoneArg);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.new_fragment_confirm_otp, container, false);
    }

    public void onClickNext() {
        // The code must be exactly six characters after trimming: " 123456 " passes, while 5 or 7
        // characters show the alert dialog. The characters are not checked to be digits.
        if (edittextCode.getText().toString().trim().length() == 6) {
            hideKeyboard();
            listener.onOtpSubmitted(edittextCode.getText().toString().trim());
        } else {
            DialogUtils.showSimpleImageDialog(getActivity(), getContext().getString(R.string.text_dialog_title), getContext().getString(R.string.text_alert_enter_otp), null);
        }

    }


    private void hideKeyboard() {
                // The keyboard is touched only while the fragment is added, because getActivity() and getView()
                // need an attached host and a view.
                if (isAdded()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//hide keyboard
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    /**
     * Locks the link and restarts the 60-second countdown before asking the listener for a new
     * code.
     */
    private void resendOtp() {
        btnRenewOtb.setEnabled(false);
        startCountdown();
        listener.onResendRequested();

    }

    /**
     * Default 60-second countdown. It restores the input and the link from rootView if their bound
     * fields are null.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (edittextCode == null) {
            edittextCode = rootView.findViewById(R.id.edittext_otp_code);
        }
        // Every countdown start clears the code, so a resend or an ErrorEvent wipes any partial
        // input.
        edittextCode.setText("");
        if (btnRenewOtb == null) {
            btnRenewOtb = rootView.findViewById(R.id.btn_renew_otb);
        }
        btnRenewOtb.setEnabled(false);

        countdownTimer = new CountDownTimer(60000L, 1000) {
            public void onTick(long millisUntilFinished) {

                if (btnRenewOtb != null)
                    btnRenewOtb.setText(String.format("%s (%d)", requestOtpText, (millisUntilFinished / 1000)));

            }

            public void onFinish() {
                countdownTimer.cancel();
                btnRenewOtb.setText(requestOtpText);
                btnRenewOtb.setEnabled(true);
            }
        };

        countdownTimer.start();

    }

    /**
     * Same steps as the default countdown, but its length is given in seconds. For example, 30
     * gives 30,000 ms, and the label counts whole seconds down from there.
     */
    private void startCountdown(int seconds) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (edittextCode == null) {
            edittextCode = rootView.findViewById(R.id.edittext_otp_code);
        }
        edittextCode.setText("");
        if (btnRenewOtb == null) {
            btnRenewOtb = rootView.findViewById(R.id.btn_renew_otb);
        }
        btnRenewOtb.setEnabled(false);

        countdownTimer = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Looks the link up again on each tick, in case the bound field has been cleared.
                if (btnRenewOtb == null) {
                    btnRenewOtb = rootView.findViewById(R.id.btn_renew_otb);
                }

                if (btnRenewOtb != null)
                    btnRenewOtb.setText(String.format("%s (%d)", requestOtpText, (millisUntilFinished / 1000)));

            }

            public void onFinish() {
                countdownTimer.cancel();
                btnRenewOtb.setText(requestOtpText);
                btnRenewOtb.setEnabled(true);
            }
        };

        countdownTimer.start();

    }

    public void setListener(OtpFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment fragment = getParentFragment();

        // A host that is not an OtpFragmentListener is ignored, and the listener keeps its
        // previous value, which may be null. In that case setListener must supply one before Next
        // or resend is used.
        try {
            if (fragment != null) {
                listener = (OtpFragmentListener) getParentFragment();
            } else {
                listener = (OtpFragmentListener) ((Activity) context);
            }
        } catch (ClassCastException e) {
            // the host is not required to implement the listener
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Drops the subscription from an earlier onStart so that each ErrorEvent restarts the
        // countdown only once.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();

        subscriptions.add(RxBus.getInstance().getObservable().subscribe(event -> {
            // check events:
            if (event instanceof ErrorEvent) {
                // For example, ErrorEvent(30) restarts a 30-second countdown and ErrorEvent()
                // restarts the 60-second one. Both clear the typed code.
                int errorCode = ((ErrorEvent) event).errorCode;
                if (errorCode != 0) {
                    startCountdown(errorCode);
                } else {
                    startCountdown();
                }
            }


        }));
    }

    @permissions.dispatcher.OnShowRationale(android.Manifest.permission.CALL_PHONE)
    public void showCallPermissionRationale(final permissions.dispatcher.PermissionRequest request) {
        // Explains the call permission. Allow continues the pending request and Deny cancels it.
        new AlertDialog.Builder(getActivity())
                .setMessage("Request Call permission")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the helper
        CallPhonePermissionHelper.handlePermissionResult(this, requestCode, grantResults);

    }

    public interface OtpFragmentListener {
        void onResendRequested();

        void onOtpSubmitted(String otp);
    }

    @permissions.dispatcher.NeedsPermission(android.Manifest.permission.CALL_PHONE)
    public void callHotline() {
        // ACTION_CALL places the call immediately, without the dialer asking first, which is why
        // CALL_PHONE must be granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + 1220));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in onStart.
        subscriptions.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer together with the view, so its callbacks no longer change the resend
        // label after the view is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
