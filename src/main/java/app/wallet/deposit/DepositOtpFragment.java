/*
 * Runs the OTP step of the add-money deposit flow. It embeds a ConfirmOTPFragmentViewController,
 * checks the entered code against the user's mobile number and, on success, moves on to the PIN
 * screen. The host activity must implement DepositOtpCallback, which onAttach checks, and it gets
 * title updates when this view is created and destroyed. A resend countdown is kept as an OTP
 * deadline in AppPreferences: onCreate clears it, onActivityCreated sets or reads it, and a
 * successful resend moves it forward. The reference code comes from the newInstance arguments and
 * is replaced whenever a new OTP is requested.
 */
package app.wallet.deposit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.otp.ConfirmOTPFragmentViewController;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import app.api.ApiResponse;
import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.OtpValidateRequest;
import app.api.otp.RefCodeResponse;
import app.bus.RxBus;
import app.core.AppPreferences;
import app.core.DialogUtils;
import app.otp.OtpRequestedEvent;
import app.ui.fragment.ContentFragment;
import app.wallet.addmoney.AddMoneyData;
import session.menu.UserSession;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositOtpFragment extends ContentFragment implements ConfirmOTPFragmentViewController.OtpFragmentListener {

    /**
     * Seconds handed to the controller's timer. It stays 60 unless onActivityCreated finds a
     * stored deadline.
     */
    public int countdownSeconds = 60;

    public DepositOtpCallback callback;

    /**
     * Set from the arguments in onCreate and replaced by a successful resend, so a submitted code
     * is always checked against the newest reference.
     */
    public String refCode;

    public ConfirmOTPFragmentViewController otpController;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_otp, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The context is cast to Activity and then to DepositOtpCallback, so a host that lacks
            // the callback fails here, at attach time.
            callback = (DepositOtpCallback)(Activity) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " );
        }

        if (context instanceof Activity) {
            // Keeps the activity that the network callbacks use to post work to the UI thread.
            this.activity = (Activity) context;
        }

    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
    }

    /**
     * Passes the reference code in the fragment arguments so it survives recreation; onCreate
     * reads it back under the "refCode" key.
     */
    public static DepositOtpFragment newInstance(String refCode) {
        DepositOtpFragment fragmentView = new DepositOtpFragment();

        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        fragmentView.setArguments(args);

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.refCode = getArguments().getString("refCode");

        // Clears the stored deadline each time the fragment is created, so a new instance starts a
        // full countdown. onActivityCreated then stores a fresh deadline.
        AppPreferences.getInstance().setOtpTimeRequest(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Puts the add-money title back whenever this fragment's view is destroyed.
        callback.onTitleChanged(getString(R.string.text_wallet_add_money_title));
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root takes in touches, so they don't reach the views beneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Continue the countdown of an OTP that was already requested
        if(AppPreferences.getInstance().getOtpTimeRequest() != 0){
            DateTime dateTime1 = new DateTime();
            DateTime dateTime2 = new DateTime(AppPreferences.getInstance().getOtpTimeRequest());
            int start = dateTime2.getSecondOfDay();
            int now = dateTime1.getSecondOfDay();
            // The stored value is a deadline, not the time of the request. For example, a deadline
            // at second 36,045 of the day with now at 36,000 gives 45 seconds left. A negative
            // result, meaning the deadline has passed, becomes 1, so the timer ends almost at
            // once.
            countdownSeconds = start - now;
            if(countdownSeconds < 0){
                countdownSeconds = 1;
            }
        }else{
            // Stores a deadline 60 seconds ahead, in epoch milliseconds, which matches the default
            // of countdownSeconds. A view recreated later reads it back in the branch above.
            AppPreferences.getInstance().setOtpTimeRequest(DateTime.now().plusSeconds(60).getMillis());
        }

        callback.onTitleChanged(getString(R.string.text_wallet_add_money_verify_title));
        callback.onOtpVerified();
        // The controller gets the seconds left on the timer.
        otpController  = ConfirmOTPFragmentViewController.newInstance(refCode, UserSession.getInstance().getUser().getMobilePhoneNo(), countdownSeconds);
        otpController.setListener(this);
        // Replaces whatever is in layout_content with the controller, which calls back into
        // onOtpSubmitted and onResendRequested through the listener set above.
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_content, otpController)
                .commit();
    }

    @Override
    public void onOtpSubmitted(String otpCode) {
        // Uses the refCode field, so after a resend the code is checked against the newest
        // reference.
        validateOtp(refCode, otpCode);
    }

    @Override
    public void onResendRequested() {
        requestOtp();
    }

    private void validateOtp(final String refCode, final String otpCode) {
        // enqueue runs the call asynchronously. Both onResponse and onFailure dismiss this loading
        // dialog through the activity's UI thread.
        DialogUtils.showLoading(getActivity());
        // Validated by the member's session, so the service carries the login's session headers.
        OtpService service = ServiceFactory.create(OtpService.class);

        OtpValidateRequest request = new OtpValidateRequest(UserSession.getInstance().getUser().getMobilePhoneNo(),
                refCode, otpCode);
        service.validOTPBySession(request).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Retrofit gives a null body for a non-2xx response, and such a response goes to
                // the error handler with its errorBody.
                final ApiResponse geoCodeResponse = response.body();
                if (activity != null) {
                    activity.runOnUiThread(() ->
                            DialogUtils.dismissLoading());
                }

                if (geoCodeResponse != null && geoCodeResponse.isSuccess()) {
                    // Saves the validated reference and OTP in the AddMoneyData singleton before
                    // the PIN screen is shown.
                    AddMoneyData.getInstance().setRefCode(refCode);
                    AddMoneyData.getInstance().setOtpCode(otpCode);
                    showDepositPinFragment();
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogUtils.dismissLoading();

                        // The dialog is dismissed and the error shown only when activity is set;
                        // otherwise both steps are skipped.
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    private void requestOtp() {
        DialogUtils.showLoading(getActivity());
        OtpService service = ServiceFactory.create(OtpService.class);

        MobilePhoneRequest request = new MobilePhoneRequest(UserSession.getInstance().getUser().getMobilePhoneNo());
        service.requestOTP(request).enqueue(new Callback<RefCodeResponse>() {
            @Override
            public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {
                final RefCodeResponse geoCodeResponse = response.body();
                if (activity != null) {
                    activity.runOnUiThread(() ->
                            DialogUtils.dismissLoading());
                }

                if (geoCodeResponse != null && geoCodeResponse.isSuccess()) {
                    // The new reference replaces both the field and the copy in AddMoneyData. The
                    // deadline moves 60 seconds ahead so a recreated view resumes the new
                    // countdown, and OtpRequestedEvent tells RxBus subscribers that a new OTP was
                    // sent.
                    refCode = geoCodeResponse.getResult().getRefCode();
                    AddMoneyData.getInstance().setRefCode(refCode);
                    AppPreferences.getInstance().setOtpTimeRequest(DateTime.now().plusSeconds(60).getMillis());
                    RxBus.getInstance().post(new OtpRequestedEvent());
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            // The controller's reference text is updated through runOnUiThread, as
                            // the dialog calls are.
                            otpController.setRefCodeText(refCode); });
                    }
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogUtils.dismissLoading();

                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    private void showDepositPinFragment() {
        // Puts the PIN fragment in content and adds it to the back stack under "depositPin", so
        // Back returns to this screen. commitAllowingStateLoss lets the commit go ahead even after
        // state was saved, since it runs from a network callback.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, DepositPinFragment.newInstance())
                .addToBackStack("depositPin")
                .commitAllowingStateLoss();
    }

}
