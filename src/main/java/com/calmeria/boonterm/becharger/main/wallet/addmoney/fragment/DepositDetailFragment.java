/*
 * Takes the bank name and logo address as arguments and reads the amount, note and phone from the
 * shared AddMoneyData singleton. It takes the member from UserSession and fills the summary in
 * onActivityCreated. Confirm posts an OTP request for the member's phone. A successful reply
 * stores its ref code back in AddMoneyData and replaces this fragment in R.id.content with
 * DepositOtpFragment. AddMoneyData must therefore already hold what the form step set before this
 * fragment is shown.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.ui.fragment.ToolBarFragment;
import app.ui.input.DebouncedClickListener;
import app.wallet.addmoney.AddMoneyData;
import app.wallet.deposit.DepositOtpFragment;
import session.menu.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Summary step of adding money, between DepositFormFragment and the OTP step: shows the bank, the
 * account the money comes from, the amount and note stored in AddMoneyData and the member; confirm
 * requests an OTP to the member's phone and opens DepositOtpFragment with its ref code. (The
 * charger's ChargerBankFormFragment does the form and this step in one screen.)
 */
public class DepositDetailFragment extends ToolBarFragment {

    public ImageView imageBank;
    public TextView textviewBankName;
    public TextView textviewFromAccount;
    public TextView textviewAmount;
    public TextView textviewNote;
    public TextView textviewName;
    public TextView textviewPhone;
    public ButtonOrange btnConfirm;

    /**
     * Copied from the arguments in onCreate, so they come back when the fragment is recreated from
     * its saved arguments.
     */
    public String bankName;
    public String bankLogoUrl;

    /**
     * Same argument keys as DepositFormFragment.newInstance.
     */
    public static DepositDetailFragment newInstance(String bankName, String bankLogoUrl) {
        DepositDetailFragment fragment = new DepositDetailFragment();
        Bundle args = new Bundle();
        args.putString("bankName", bankName);
        args.putString("bankLogoUrl", bankLogoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment is built through newInstance, and
        // these keys must match the ones put there.
        bankName = getArguments().getString("bankName");
        bankLogoUrl = getArguments().getString("bankLogoUrl");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_detail, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true); // keeps taps from reaching the form underneath
        return view;
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        // The fields set here are read in onActivityCreated, so this lookup must run first.
        super.onContentCreated(view, savedInstanceState);
        imageBank = view.findViewById(R.id.image_bank);
        textviewBankName = view.findViewById(R.id.textview_bank_name);
        textviewFromAccount = view.findViewById(R.id.textview_from_account_number);
        textviewAmount = view.findViewById(R.id.textview_amount);
        textviewNote = view.findViewById(R.id.textview_note);
        textviewName = view.findViewById(R.id.textview_name);
        textviewPhone = view.findViewById(R.id.textview_phone);
        btnConfirm = view.findViewById(R.id.btn_confirm);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No load is started for a null or empty address; a failed load shows R.drawable.ic_bank.
        if (!TextUtils.isEmpty(bankLogoUrl)) {
            Glide.with(getContext()).load(bankLogoUrl).error(R.drawable.ic_bank).into(imageBank);
        }
        AddMoneyData data = AddMoneyData.getInstance();
        textviewBankName.setText(bankName);
        // The from-account row shows AddMoneyData's phone number field, not an account number.
        textviewFromAccount.setText(data.getPhoneNumber());
        // The formatted amount is followed by a space and the baht sign.
        textviewAmount.setText(String.format("%s ฿", AppUtils.formatPrice(data.getAmount())));
        // A null or empty note shows as a dash, so the row is never blank.
        textviewNote.setText(TextUtils.isEmpty(data.getNote()) ? "-" : data.getNote());
        textviewName.setText(UserSession.getInstance().getUser().getFullName());
        textviewPhone.setText(UserSession.getInstance().getUser().getMobilePhoneNo());

        btnConfirm.setListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestOtp();
            }
        });
    }

    private void requestOtp() {
        // Both the response and the failure callback dismiss this dialog before anything else
        // runs.
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(OtpService.class)
                .requestOTP(new MobilePhoneRequest(UserSession.getInstance().getUser().getMobilePhoneNo()))
                .enqueue(new Callback<RefCodeResponse>() {
                    @Override
                    public void onResponse(Call<RefCodeResponse> call, Response<RefCodeResponse> response) {
                        DialogUtils.dismissLoading();
                        RefCodeResponse refCodeResponse = response.body();
                        // Success needs both a body and isSuccess(). The ref code is kept in
                        // AddMoneyData and also handed to the OTP fragment.
                        // commitAllowingStateLoss lets the switch go through even if the reply
                        // arrives after the activity has saved its state, but that transaction is
                        // then not part of the saved state.
                        if (refCodeResponse != null && refCodeResponse.isSuccess()) {
                            String refCode = refCodeResponse.getResult().getRefCode();
                            AddMoneyData.getInstance().setRefCode(refCode);
                            // The OTP step replaces this one; Back returns here.
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.content, DepositOtpFragment.newInstance(refCode))
                                    .addToBackStack("depositOtp")
                                    .commitAllowingStateLoss();
                        } else {
                            // Both a missing body and a body whose isSuccess() is false take this
                            // branch, which passes errorBody to ResponseErrorHandler.
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<RefCodeResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        // Only the throwable's message reaches the connection error dialog, and
                        // the summary stays open so confirm can be tapped again.
                        ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    }
                });
    }
}
