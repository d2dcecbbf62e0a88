/*
 * Fragment screen where the user enters a one-time code sent to a phone. It shows the phone and a
 * reference code, and its resend link stays locked during a 60-second countdown. newInstance
 * stores phone and ref code as arguments and onCreate reads them back. Views are bound in
 * onContentCreated, then onActivityCreated fills the texts, wires clicks and starts the first
 * countdown. Resend and submit go to the OtpListener taken in onAttach. From onStart on, a bus
 * subscription restarts the countdown for each RestartCountdownEvent.
 */
package com.calmeria.boonterm.becharger.otp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;

import app.bus.RxBus;
import app.otp.RestartCountdownEvent;
import app.ui.fragment.ContentFragment;

import rx.subscriptions.CompositeSubscription;

public class ConfirmOTP extends ContentFragment implements View.OnClickListener {
    // the fragment initialization parameters
    public static final String ARG_PHONE = "param1";
    public static final String ARG_REF_CODE = "param2";

    /**
     * Raw argument values read in onCreate. initViews copies them into phone and refCode.
     */
    public String phoneArg, refCodeArg;

    /**
     * renewText is the base label of the resend link, which the countdown suffixes with seconds.
     * otpInput holds the last trimmed code submitted, or an empty string after a resend.
     */
    public String phone, refCode, renewText, otpInput;

    /**
     * Replaced on every onStart, so at most one bus subscription from this fragment is live at a
     * time.
     */
    public CompositeSubscription subscriptions;

    @BindView(R.id.text_phone)
    public TextView textPhone;

    @BindView(R.id.text_ref_code)
    public TextView textRefCode;

    @BindView(R.id.text_resend)
    public TextView btnRenewOtb;

    @BindView(R.id.btn_next)
    public Button btnNext;

    @BindView(R.id.inputOtp)
    public ClearableEditText inputOtp;

    /**
     * The running timer is kept so that a new countdown cancels it first; otherwise two timers
     * would overwrite the same label.
     */
    public CountDownTimer countdownTimer;

    /**
     * Receives resend and submit. It must be non-null before either button is clicked, because
     * both paths call it directly.
     */
    public OtpListener listener;

    public ConfirmOTP() {
        // Required empty public constructor
    }

    public interface OtpListener {
        void onResendRequested();
        void onOtpSubmitted(String otp);
    }

    public static ConfirmOTP newInstance(String phone, String refCode) {
        ConfirmOTP fragment = new ConfirmOTP();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        args.putString(ARG_REF_CODE, refCode);
        // Arguments are set before the fragment is attached, so they can be read back in onCreate() when
        // the fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onContentCreated(View view, Bundle savedState) {
        super.onContentCreated(view, savedState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because it needs both the views bound in onContentCreated and the arguments
        // read in onCreate.
        initViews();
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_confirm_otp, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty areas of this screen do not reach
        // views underneath it.
        view.setClickable(true);
        return view;
    }

    private void initViews() {
        renewText = getString(R.string.text_req_otp);
        // The phone and ref code come from the arguments read in onCreate(). Either can be null if the
        // fragment was built without newInstance.
        this.phone = phoneArg;
        this.refCode = refCodeArg;
        textPhone.setText(getString(R.string.text_content_otp) + " " + this.phone);
        textRefCode.setText("REF : " + refCode);
        btnNext.setOnClickListener(this);
        btnRenewOtb.setOnClickListener(this);
        startCountdown();
    }

    /**
     * Only the label changes; the refCode field keeps the value it got in initViews.
     */
    public void updateRefCode(String refCode){
        textRefCode.setText("REF : " + refCode);
    }

    /**
     * Disables the link, restarts the 60-second lock, clears any typed code, and only then asks
     * the listener to send a new code.
     */
    private void resend() {
        btnRenewOtb.setEnabled(false);
        startCountdown();
        otpInput = "";
        inputOtp.setText(otpInput);

        listener.onResendRequested();
    }

    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        btnRenewOtb.setEnabled(false);

        // Counts down 60,000 ms in 1,000 ms ticks. The label shows whole seconds rounded down: for
        // example, 12,400 ms left shows "(12)".
        countdownTimer = new CountDownTimer(60000L, 1000) {
            public void onTick(long millisUntilFinished) {
                if (btnRenewOtb != null)
                    btnRenewOtb.setText(String.format("%s (%d)", renewText, (millisUntilFinished / 1000)));

            }

            // When time runs out the plain label returns and resend is allowed again.
            public void onFinish() {
                countdownTimer.cancel();
                btnRenewOtb.setText(renewText);
                btnRenewOtb.setEnabled(true);
            }
        };

        countdownTimer.start();

    }


    public void setListener(OtpListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A nested fragment takes its parent as listener; otherwise the host activity is used. A
        // host that does not implement OtpListener raises ClassCastException naming its class. A
        // listener passed earlier through setListener is overwritten here.
        if (getParentFragment() != null) {
            try {
                listener = (OtpListener) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement " + ConfirmOTP.class.getName());
            }
        } else {
            try {
                listener = (OtpListener) ((Activity) context);
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + ConfirmOTP.class.getName());
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null, and initViews shows "null" in the labels.
        if (getArguments() != null) {
            phoneArg = getArguments().getString(ARG_PHONE);
            refCodeArg = getArguments().getString(ARG_REF_CODE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscription made in onStart(). That subscription must be released here, or
        // the bus keeps this fragment alive.
        subscriptions.unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run several times in the fragment's life. The previous subscription is
        // released first so that each event restarts the countdown only once.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();

        subscriptions.add(RxBus.getInstance().getObservable().subscribe(event -> {

            // Every other bus event type is ignored.
            if (event instanceof RestartCountdownEvent) {
                startCountdown();
            }

        }));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.text_resend:
                resend();
                break;
            case R.id.btn_next:


                // The code is only trimmed, with no length check, so the listener can receive an
                // empty string.
                otpInput = inputOtp.getText().toString().trim();

                listener.onOtpSubmitted(otpInput);
                break;
            case R.id.btnBack:
                activity.onBackPressed();
                break;

        }
    }
}
