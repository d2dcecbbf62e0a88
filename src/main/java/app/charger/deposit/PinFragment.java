/*
 * Takes the user's PIN through a child VerifyFragmentViewController and uses it to start a charger
 * transaction, with a bank deposit first when one is pending. onPinEntered stores the encoded PIN
 * as the ChargerScreen message; if DepositBankState is enabled, as OtpFragment sets after a valid
 * OTP, it also stores it as the AddMoneyData password and calls depositMoney, which on success
 * saves the returned user in the session and then calls submitTransaction; otherwise it calls
 * submitTransaction directly. The transaction body is the screen's header while the screen is
 * enabled, or its items when it is not; success disables the screen, timestamps it, sets CHARGING
 * and moves to the DETAIL page. Each failure path shown clears the entered PIN so the user can try
 * again.
 */
package app.charger.deposit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.service.charger.ChargerService;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;

import app.api.ApiResponse;
import app.api.ResponseErrorHandler;
import app.api.ResultResponse;
import app.api.ServiceFactory;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.ui.fragment.ToolBarFragment;
import app.wallet.addmoney.AddMoneyData;
import charger.state.DepositBankState;
import charger.status.ChargerStatus;
import charger.topup.ui.ChargerPage;
import charger.topup.ui.ChargerScreen;
import session.menu.UserSession;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinFragment extends ToolBarFragment implements VerifyFragmentViewController.OnPinEnteredListener {

    public VerifyFragmentViewController pinView;
    /**
     * Set in onAttach from the parent fragment or the activity; onPinEntered and submitTransaction
     * use it without a null check, so the fragment must be attached before a PIN arrives.
     */
    public ChargerScreen chargerCallbacks;

    public PinFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        PinFragment fragment = new PinFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setClickable(true); //prevent clicks through to underneath views
        return v;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charger_pin, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}.
     * {@link ChargerScreen} callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // Fills the inherited activity field, which the transaction's failure callback relies
            // on to reach the UI thread.
            activity = (Activity) context;
        }
        // The parent fragment takes priority; the activity is consulted only when this fragment is
        // not nested.
        if (getParentFragment() != null) {
            try {
                chargerCallbacks = (ChargerScreen)getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        } else {
            try {
                // A context that is not an Activity fails the first cast and ends in the same
                // rethrown ClassCastException naming the context's class.
                chargerCallbacks = (ChargerScreen)(Activity)context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call builds a new PIN view from two display strings, a title and a hint, and
        // replace() swaps out any view already in the container, so only one PIN view is present.
        pinView = VerifyFragmentViewController.newInstance("ใส่รหัส PIN เพื่อยืนยันตัวตน", "ใส่รหัสผ่าน 6 หลัก (เป็นตัวเลขเท่านั้น)");
        getChildFragmentManager().beginTransaction().replace(R.id.charger_pin_content, pinView).commit();
    }

    /**
     * Sends the deposit request built from AddMoneyData; the transaction is submitted only after
     * the deposit succeeds, so a failed deposit never starts charging.
     */
    private void depositMoney() {
        DialogUtils.showLoading(getActivity());
        Call<ResultResponse> request = ServiceFactory.create(WalletService.class).depositMoney(AddMoneyData.getInstance().buildRequest());
        request.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                // getActivity() can be null once the fragment is detached, so UI work in this
                // callback is skipped then.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        DialogUtils.dismissLoading();
                    });
                }
                final ResultResponse resultResponse = response.body();
                if (resultResponse != null && resultResponse.isSuccess()) {
                    // The deposit response returns the updated user, which replaces the session's
                    // copy before the transaction is sent.
                    UserSession.getInstance().setUser(resultResponse.getResult());
                    submitTransaction();
                } else if (resultResponse != null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pinView.clearPin();
                            }
                        });
                    }
                    ResponseErrorHandler.showResultMessage(getActivity(), resultResponse.getResultCode(),
                            resultResponse.getErrorDescription(), call.request(), true);
                } else {
                    // There was a logic error with request
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pinView.clearPin();
                            }
                        });
                    }
                    ResponseErrorHandler.handleResponseWithFinish(getActivity(), response.errorBody(), call.request(), true);
                }
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        pinView.clearPin();
                        // Connection error
                        DialogUtils.dismissLoading();
                        // This message is shown only if the activity still exists, because it runs
                        // inside the guarded runOnUiThread block.
                        ResponseErrorHandler.showExceptionMessage(getActivity(), t.getMessage(), true);
                    });
                }
            }
        });
    }

    private void submitTransaction() {
        DialogUtils.showLoading(getActivity());
        ChargerService service = ServiceFactory.create(ChargerService.class);
        Call<ApiResponse> request;
        Log.d("doTransaction", ""+chargerCallbacks.isEnabled());
        // getHeader().getOptions() is logged even when getItems() is what gets sent, so a null
        // header or options list throws here.
        Log.d("doTransaction", chargerCallbacks.getHeader().getOptions().toString());
        // The screen's enabled flag picks the payload: true sends getHeader(), false sends
        // getItems(); since success sets it to false, a later submit sends the items unless
        // something enables it again.
        request = service.transaction(chargerCallbacks.isEnabled() ? chargerCallbacks.getHeader() :
                chargerCallbacks.getItems());
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                DialogUtils.dismissLoading();
                ApiResponse res = response.body();
                if (res != null && res.isSuccess()) {
                    // Transaction successful
                    chargerCallbacks.setEnabled(false);
                    // The timestamp is the current time in epoch millis, recorded together with
                    // the CHARGING status before switching to the DETAIL page.
                    chargerCallbacks.setTimestamp(DateTime.now().getMillis());
                    chargerCallbacks.setConfig(ChargerStatus.CHARGING);
                    chargerCallbacks.setPage(ChargerPage.DETAIL);
                } else if (res != null) {
                    // A parsed but failed result shows its code and description with false as the
                    // last argument, whereas the deposit path passes true.
                    pinView.clearPin();
                    ResponseErrorHandler.showResultMessage(getActivity(), res.getResultCode(),
                            res.getErrorDescription(), call.request(), false);
                } else {
                    pinView.clearPin();
                    ResponseErrorHandler.handleErrorResponse(getActivity(),
                            response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // This callback checks the inherited activity field, not getActivity(), so it
                // depends on onAttach having received an Activity.
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogUtils.dismissLoading();
                        pinView.clearPin();
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    });
                }

            }
        });
    }

    @Override
    public void onPinEntered(String pin) {
        // The encoded PIN is set as the screen message before branching, so both the deposit path
        // and the direct path carry it.
        chargerCallbacks.setMessage(AppUtils.encodeText(pin));
        if (DepositBankState.getInstance().isEnabled()) {
            // The password is stored before depositMoney runs, so the request built from
            // AddMoneyData there is built after it is set.
            AddMoneyData.getInstance().setPassword(AppUtils.encodeText(pin));
            depositMoney();
        } else {
            submitTransaction();
        }
    }
}
