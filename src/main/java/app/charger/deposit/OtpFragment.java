/*
 * Runs the OTP confirmation step of a deposit: it hosts a ConfirmOTPFragmentViewController, keeps
 * its countdown going when the view is recreated, and checks the entered code with OtpService.
 * Control goes newInstance(refCode), then onCreate reads the argument and clears the stored end
 * time, then onActivityCreated works out the countdown and attaches the controller, which calls
 * back through onOtpSubmitted or onResendRequested. A successful check stores the ref code and OTP
 * in AddMoneyData, enables DepositBankState and posts a ChargerScreenStub on the RxBus. A resend
 * replaces the ref code, restarts the stored 60-second window and updates the controller's text.
 * The refCode field and the OTP end time in AppPreferences are the state the two network paths
 * share.
 */
package app.charger.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import app.ui.fragment.ContentFragment;
import app.wallet.addmoney.AddMoneyData;
import charger.state.DepositBankState;
import charger.topup.ui.ChargerScreenStub;
import session.menu.UserSession;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpFragment extends ContentFragment implements ConfirmOTPFragmentViewController.OtpFragmentListener {

    public String refCode;
    public ConfirmOTPFragmentViewController otpController;
    /**
     * Seconds the controller counts down from; stays 60 unless onActivityCreated finds a stored
     * end time and derives the time that remains.
     */
    public int countdownSeconds = 60;

    public OtpFragment() {
        // Required empty public constructor
    }

    /**
     * The ref code goes into the arguments Bundle because the system recreates fragments through
     * the empty constructor and restores only their arguments.
     */
    public static OtpFragment newInstance(String refCode) {
        OtpFragment fragment = new OtpFragment();
        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the fragment having been built by newInstance; without arguments
        // getArguments() returns null and this line throws.
        refCode = getArguments().getString("refCode");
        // Clearing the end time means a first onActivityCreated after this always starts a fresh
        // window; the stored value survives only into later onActivityCreated calls made without a
        // new onCreate, such as when the view is recreated.
        AppPreferences.getInstance().setOtpTimeRequest(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setClickable(true); //prevent clicks through to underneath views
        return v;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_otp, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (AppPreferences.getInstance().getOtpTimeRequest() != 0) {
            DateTime now = new DateTime();
            DateTime endTime = new DateTime(AppPreferences.getInstance().getOtpTimeRequest());
            // Remaining time is end minus now in seconds of the day, e.g. end 10:00:45 and now
            // 10:00:30 gives 15; an already passed end is raised to 1 so the controller gets a
            // positive count that runs out almost at once.
            countdownSeconds = endTime.getSecondOfDay() - now.getSecondOfDay();
            if (countdownSeconds < 0) {
                countdownSeconds = 1;
            }
        } else {
            // The end time is stored as epoch millis 60 seconds ahead, matching the default
            // countdownSeconds of 60.
            AppPreferences.getInstance().setOtpTimeRequest(DateTime.now().plusSeconds(60).getMillis());
        }
        /* Display OTP Fragment */
        Object existing = getFragmentManager().findFragmentByTag("otpController");
        // A controller already registered under the tag, for example one restored with the
        // fragment manager's state, is reused rather than added twice; its listener is set again
        // because this fragment instance is new.
        if (existing instanceof ConfirmOTPFragmentViewController) {
            otpController = (ConfirmOTPFragmentViewController) existing;
            otpController.setListener(this);
        } else {
            // countdownSeconds only reaches the controller here, when a new one is built; a reused
            // controller keeps its own countdown.
            otpController = ConfirmOTPFragmentViewController.newInstance(refCode, UserSession.getInstance().getUser().getMobilePhoneNo(), countdownSeconds);
            otpController.setListener(this);
            // The controller is added to the same fragment manager as this fragment, under the tag
            // that the lookup above searches for.
            getFragmentManager().beginTransaction().add(R.id.layout_content, otpController, "otpController").commit();
        }
    }

    /**
     * Shows a loading dialog and sends the user's mobile number, the ref code and the entered OTP;
     * each callback path dismisses the dialog before acting on the result.
     */
    private void validateOtp(String refCode, String password) {
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(OtpService.class)
                .validOTPBySession(new OtpValidateRequest(UserSession
                        .getInstance().getUser().getMobilePhoneNo(), refCode, password))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // Retrofit's body() is null for unsuccessful HTTP responses, so a null
                        // body sends control to the errorBody() handling below.
                        ApiResponse res = response.body();
                        DialogUtils.dismissLoading();
                        if (res != null && res.isSuccess()) {
                            AddMoneyData.getInstance().setRefCode(refCode);
                            AddMoneyData.getInstance().setOtpCode(password);
                            // PinFragment.onPinEntered checks this flag, so after a valid OTP the
                            // next PIN goes through the deposit call before the transaction.
                            DepositBankState.getInstance().setEnabled(true);
                            postDepositComplete();
                        } else {
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }
                });
    }

    private void postDepositComplete() {
        // A new ChargerScreenStub posted on the RxBus is the only completion signal this fragment
        // sends; it does not pop or replace itself.
        RxBus.getInstance().post(new ChargerScreenStub());
    }

    @Override
    public void onOtpSubmitted(String code) {
        // Uses the refCode field, so after a resend the code is checked against the newest ref
        // code rather than the one passed to newInstance.
        validateOtp(refCode, code);
    }

    @Override
    public void onResendRequested() {
        requestOtp();
    }

    private void requestOtp() {
        DialogUtils.showLoading(getActivity());
        Call<RefCodeResponse> request = ServiceFactory.create(OtpService.class)
                .requestOTP(new MobilePhoneRequest(UserSession.getInstance().getUser()
                        .getMobilePhoneNo()));
        request.enqueue(new Callback<RefCodeResponse>() {
            @Override
            public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {
                RefCodeResponse res = response.body();
                DialogUtils.dismissLoading();
                if (res != null && res.isSuccess()) {
                    // Replacing the field makes later submissions use the new ref code, and the
                    // new end time lets a recreated view resume the fresh 60-second window.
                    refCode = res.getResult().getRefCode();
                    AddMoneyData.getInstance().setRefCode(refCode);
                    AppPreferences.getInstance().setOtpTimeRequest(DateTime.now().plusSeconds(60).getMillis());
                    //Update RefCode
                    if (activity != null) {
                        // The on-screen ref code updates only if the inherited activity field was
                        // set; otherwise the new code is stored but not shown.
                        activity.runOnUiThread(() -> otpController.setRefCodeText(refCode));
                    }
                } else {
                    // There was a logic error with request
                    ResponseErrorHandler.handleErrorResponse(getActivity(),
                            response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(getActivity(),
                        t.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
