/*
 * Lets the user choose how to pay for a charge: wallet, bank deposit, credit card or Promtpay.
 * onCreateView binds the views, and setupViews writes the balance label and routes all four cards
 * to onClick. Wallet moves the ChargerScreen host straight to the PIN page, and bank fetches the
 * available deposit banks and opens the bank form. Credit starts PaymentCreditActivity for a
 * result handled in onActivityResult, and Promtpay starts PromtpayActivity, giving it the host
 * through a weak reference. The host found in onAttach is the shared state that every path reports
 * to.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountAdapter;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountModel;
import com.calmeria.boonterm.becharger.main.wallet.charger.PaymentCreditActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.PromtpayActivity;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;
import com.calmeria.boonterm.becharger.service.wallet.bean.DepositBankAvailableDataResponse;

import app.bank.model.BankItem;
import charger.topup.ui.ChargerScreen;
import charger.topup.ui.ChargerPage;
import charger.state.DepositBankState;
import charger.status.ChargerStatus;
import app.api.ServiceFactory;
import app.api.ResponseErrorHandler;
import app.core.DialogUtils;
import session.menu.UserSession;
import app.wallet.addmoney.AddMoneyData;

import java.io.File;
import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargerPaymentChannelFragment extends Fragment implements View.OnClickListener{

    public ChargerPaymentChannelFragment() {

    }

    /**
     * Latest successful bank response; its bank list goes to bankModels, and only loadDepositBanks
     * sets either field.
     */
    public DepositBankAvailableDataResponse depositBankData;
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> bankModels;
    public ChargerScreen listener;
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel> accountListModels;
    public ArrayList<BankItem> channelItems;
    public ArrayList<AccountModel> accountModels;

    @BindView(R.id.btnBeWallet)
    public CardView btnBeWallet;

    @BindView(R.id.btnBank)
    public CardView btnBank;

    @BindView(R.id.btnCredit)
    public CardView btnCredit;

    @BindView(R.id.btnPromtpay)
    public CardView btnPromtpay;

    @BindView(R.id.txtBalance)
    public TextView txtBalance;

    public AccountAdapter accountAdapter;

    @Override
    public View onCreateView
            (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView;
        fragmentView = inflater.inflate(R.layout.fragment_charger_payment_channel, container, false);

        // Binding must come before setupViews, which dereferences the bound cards and label.
        ButterKnife.bind(this, fragmentView);

        setupViews();

        return fragmentView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code that onClick uses for the credit payment.
        if(requestCode == 200){
            // On success the host is disabled, stamped with the current time in milliseconds, set
            // to CHARGING and moved to the DETAIL page. A cancelled or empty result leaves the
            // host unchanged.
            if(resultCode == getActivity().RESULT_OK && data!=null){
                listener.setEnabled(false);
                listener.setTimestamp(DateTime.now().getMillis());
                listener.setConfig(ChargerStatus.CHARGING);
                listener.setPage(ChargerPage.DETAIL);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is the listener when present, otherwise the activity. A host without
        // ChargerScreen makes attach fail with a ClassCastException that names the host class.
        if (getParentFragment() != null) {
            try {
                listener = (ChargerScreen) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        } else {
            try {
                listener = (ChargerScreen) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        }



    }

    public static Fragment newInstance() {
        return new ChargerPaymentChannelFragment();
    }

    private void setupViews(){
        // With no user or wallet or a null balance the label shows "0.00" rather than "null".
        if (UserSession.getInstance().getUser()!=null) {

            if (UserSession.getInstance().getUser().getWallet() != null && UserSession.getInstance().getUser().getWallet().getBalanceAmountStr() != null) {
                txtBalance.setText(String.format("ยอดเงินคงเหลือ : %s ฿", UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()));
            } else {
                txtBalance.setText(String.format("ยอดเงินคงเหลือ : %s ฿", "0.00"));
            }
        }else {
            txtBalance.setText(String.format("ยอดเงินคงเหลือ : %s ฿", "0.00"));
        }



        // All four cards share this fragment's onClick, which tells them apart by view id.
        btnBeWallet.setOnClickListener(this);
        btnBank.setOnClickListener(this);
        btnCredit.setOnClickListener(this);
        btnPromtpay.setOnClickListener(this);
    }

    public interface FileListener{
        void onFileReady(File file);
    }

    private void loadDepositBanks() {
        // Loading is shown here, and both callbacks dismiss it before handling anything else.
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(WalletService.class).getDepositBankAvailable().enqueue(new Callback<DepositBankAvailableDataResponse>() {
            public void onFailure(Call<DepositBankAvailableDataResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }

            public void onResponse(Call<DepositBankAvailableDataResponse> call, Response<DepositBankAvailableDataResponse> response) {
                DepositBankAvailableDataResponse body = response.body();
                DialogUtils.dismissLoading();
                // Only a success with at least one bank moves on, and the list is stored on
                // DepositBankState for the bank form before the page switch. A success with an
                // empty bank list just closes loading and stays on this page.
                if (body != null && body.isSuccess()) {
                    if (body.getResult() != null && body.getResult().getBank().size() > 0) {
                        depositBankData = body;
                        bankModels = (ArrayList) depositBankData.getResult().getBank();
                        DepositBankState.getInstance().setBankList(bankModels);
                        listener.setPage(ChargerPage.BANKFORM);
                        return;
                    }
                    return;
                }
                // A result code of "2014" gets the session-expired dialog. Any other failure,
                // including a response with no body, goes to the general handler with the error
                // body and the request.
                if (body != null && body.getResultCode().equals("2014")) {
                    ResponseErrorHandler.showSessionExpired(getActivity(), "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBeWallet:
                listener.setPage(ChargerPage.PIN);
                break;
            case R.id.btnBank:

                // Resets the shared AddMoneyData before the bank list is requested.
                AddMoneyData.getInstance().reset();

                loadDepositBanks();
                break;
            case R.id.btnCredit:
                Intent intent = new Intent(getContext(), PaymentCreditActivity.class);
                // The host's items travel as the "TransactionParamModel" extra. Calling
                // startActivityForResult on the fragment sends the result back to this fragment's
                // onActivityResult with code 200.
                intent.putExtra("TransactionParamModel", listener.getItems());
                startActivityForResult(intent, 200);
                break;
            case R.id.btnPromtpay:
                // intent was declared in the credit case; switch cases share one scope, so the
                // same variable is reassigned here.
                intent = new Intent(getContext(), PromtpayActivity.class);
                intent.putExtra("TransactionParamModel", listener.getItems());
                // Set before startActivity so the opener is already in place when PromtpayActivity
                // starts; a weak reference does not keep the host alive.
                PromtpayActivity.opener = new java.lang.ref.WeakReference<>(listener);
                // Started without a result request, so a return from this screen does not reach
                // onActivityResult.
                startActivity(intent);
                break;
        }
    }
}
