/*
 * Confirms an add-money top-up with a PIN and posts it to the wallet deposit service. onAttach
 * must run before onActivityCreated, because the title is set through the host callback that
 * onAttach captures. onActivityCreated adds the PIN pad as a child fragment, or finds the one
 * already there. onPinEntered writes the encoded PIN into the shared AddMoneyData singleton, then
 * depositMoney builds its request from that same singleton. The Retrofit callbacks either update
 * the session and close the screen, or clear the pad so the PIN can be typed again.
 */
package app.wallet.deposit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.VerifyFragmentViewController;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;

import app.api.ResponseErrorHandler;
import app.api.ResultResponse;
import app.api.ServiceFactory;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.ui.fragment.ContentFragment;
import app.wallet.addmoney.AddMoneyData;
import session.menu.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PIN step of adding money from a linked bank account, after the OTP step: the PIN pad confirms
 * the top-up built in AddMoneyData, which is sent to WalletService.depositMoney. On success the
 * returned member (with the new balance) replaces the session user and the screen closes after a
 * message; on an error the PIN pad is cleared for another try.
 */
public class DepositPinFragment extends ContentFragment implements VerifyFragmentViewController.OnPinEnteredListener {

    /**
     * The PIN pad child under R.id.charger_pin_content; after recreation it is looked up again
     * rather than created, so only one pad exists.
     */
    public VerifyFragmentViewController pinView;

    /**
     * Set in onAttach by casting the host; a host that does not implement DepositOtpCallback fails
     * there with a ClassCastException.
     */
    public DepositOtpCallback callback;

    public static DepositPinFragment newInstance() {
        return new DepositPinFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies the charger_pin_content container that onActivityCreated fills with
        // the PIN pad.
        return inflater.inflate(R.layout.fragment_charger_pin, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true); // keeps taps from reaching the OTP step underneath
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is AddmoneyActivity, which keeps the toolbar title.
        callback = (DepositOtpCallback) (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set on every creation, including after a restore, so the host's toolbar shows this
        // step's title again.
        callback.onTitleChanged(getString(R.string.text_wallet_add_money_verify_title));
        // On a restore the child fragment manager brings the pad back itself, so adding another
        // here would stack a second pad.
        if (savedInstanceState == null) {
            pinView = VerifyFragmentViewController.newInstance("ใส่รหัส PIN เพื่อยืนยันตัวตน", "ใส่รหัสผ่าน 6 หลัก (เป็นตัวเลขเท่านั้น)");
            getChildFragmentManager().beginTransaction().add(R.id.charger_pin_content, pinView).commit();
        } else {
            pinView = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.charger_pin_content);
        }
    }

    @Override
    public void onPinEntered(String pin) {
        // The PIN travels only encoded, as in the charger's deposit step.
        AddMoneyData.getInstance().setPassword(AppUtils.encodeText(pin));
        // buildRequest reads the password from AddMoneyData, so it must be stored before this
        // call.
        depositMoney();
    }

    private void depositMoney() {
        // Both onResponse and onFailure dismiss this loading dialog.
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(WalletService.class).depositMoney(AddMoneyData.getInstance().buildRequest())
                .enqueue(new Callback<ResultResponse>() {
                    @Override
                    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                        DialogUtils.dismissLoading();
                        ResultResponse result = response.body();
                        // An HTTP error status leaves the body null, which sends the response to
                        // the error-body branch below.
                        if (result != null && result.isSuccess()) {
                            UserSession.getInstance().setUser(result.getResult());
                            AddMoneyData.getInstance().reset();
                            // The session and AddMoneyData are already updated by this point, so a
                            // deposit that succeeds while the fragment is detached is still
                            // recorded; only the dialog is skipped.
                            if (!isAdded()) return;
                            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title),
                                    getString(R.string.text_wallet_add_money_success), new DialogUtils.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            if (activity != null) {
                                                activity.finish();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else {
                            // Only the pad is cleared; AddMoneyData keeps the top-up, and the next
                            // onPinEntered overwrites its password.
                            if (pinView != null) {
                                pinView.clearPin();
                            }
                            // A parsed body that reports failure shows the server's result code
                            // and description; with no body, the raw error body is handled
                            // instead.
                            if (result != null) {
                                ResponseErrorHandler.showResultMessage(getActivity(), result.getResultCode(),
                                        result.getErrorDescription(), call.request(), false);
                            } else {
                                ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultResponse> call, Throwable t) {
                        // A network failure also clears the pad, so the user can retry with the
                        // same top-up.
                        DialogUtils.dismissLoading();
                        if (pinView != null) {
                            pinView.clearPin();
                        }
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }
                });
    }
}
