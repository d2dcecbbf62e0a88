/*
 * Shows a confirmation form for a bank deposit and starts OTP verification when it is confirmed.
 * The host activity, cast to ChargerScreen in onAttach, supplies the amount through
 * callback.getItems(). Account details come from the AddMoneyData singleton, and the user's name,
 * phone and photo come from UserSession. On a debounced confirm, isInputValid checks the amount
 * and note, and the amount and note are written into AddMoneyData. submitDeposit then requests an
 * OTP for the session user's phone; on success it stores the ref code and swaps in OtpFragment.
 * onAttach, onCreate and view binding must all run before onActivityCreated, which reads callback,
 * the arguments and the bound views.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.MobilePhoneRequest;
import app.api.otp.RefCodeResponse;
import app.charger.deposit.OtpFragment;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.ui.fragment.ToolBarFragment;
import app.ui.input.DebouncedClickListener;
import app.ui.input.DecimalInputFilter;
import app.wallet.addmoney.AddMoneyData;
import charger.topup.ui.ChargerScreen;
import session.menu.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also registers as a focus listener; onFocusChange reformats the amount field when it loses
 * focus.
 */
public class ChargerBankFormFragment extends ToolBarFragment implements View.OnFocusChangeListener {

    /**
     * Read from the fragment arguments in onCreate, using the keys that newInstance writes.
     */
    public String bankName;
    public String bankLogoUrl;

    @BindView(R.id.btn_confirm)
    public ButtonOrange btnConfirm;



    @BindView(R.id.textview_bank_name)
    public TextView textviewBankName;
    @BindView(R.id.image_bank)
    public CircleImageView imageBank;
    @BindView(R.id.img_profile)
    public CircleImageView imgProfile;
    @BindView(R.id.edittext_money)
    public TextView edittextMoney;
    @BindView(R.id.edittext_note)
    public EditText edittextNote;
    @BindView(R.id.textview_from_account_number)
    public TextView textview_from_account_number;
    @BindView(R.id.textview_account_name)
    public TextView textview_account_name;
    @BindView(R.id.textview_name)
    public TextView textview_name;
    @BindView(R.id.textview_phone)
    public TextView textview_phone;

    /**
     * Lower bound checked in isInputValid after the zero check, so an amount of 0.5 passes the
     * zero test but is stopped here.
     */
    public double minAmount = 1.0;

    /**
     * The host activity, set in onAttach; it is the source of the deposit amount that is
     * displayed, validated and stored.
     */
    public ChargerScreen callback;


    /**
     * The argument keys "bankName" and "bankLogoUrl" must match those read in onCreate, or both
     * fields come back null.
     */
    public static ChargerBankFormFragment newInstance(String deposit_from, String image) {
        ChargerBankFormFragment fragmentDeposit = new ChargerBankFormFragment();
        Bundle args = new Bundle();
        args.putString("bankName",deposit_from);
        args.putString("bankLogoUrl",image);

        fragmentDeposit.setArguments(args);

        return fragmentDeposit;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charger_bank_form,container,false);
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Runs the generated ChargerBankFormFragment_ViewBinding constructor, filling the
        // @BindView fields that onActivityCreated reads.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or given an arguments Bundle.
        bankName = getArguments().getString("bankName");
        bankLogoUrl = getArguments().getString("bankLogoUrl");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The debounced listener keeps rapid repeated taps from validating and submitting more
        // than once.
        btnConfirm.setListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (isInputValid()) {

                    // store the amount and note for the deposit
                    AddMoneyData.getInstance().setAmount(Double.valueOf(callback.getItems().getAmount()));


                    // The length test uses the untrimmed text, so a whitespace-only note such as "
                    // " has length 2 and is stored as "" rather than null.
                    AddMoneyData.getInstance().setNote(edittextNote.getText().toString().length() != 0 ? edittextNote.getText().toString().trim() : null);

                    submitDeposit();
                }

            }
        });

        // A null or empty photo URL is turned into "" before loading, and ic_user_empty serves as
        // both the placeholder and the error image.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(UserSession.getInstance().getUser().getFileUrl())?"":
                        UserSession.getInstance().getUser().getFileUrl()).dontAnimate()
                .placeholder(R.drawable.ic_user_empty)
                .error(R.drawable.ic_user_empty)
                .into(imgProfile);

        // The bank logo is loaded only when a URL was passed; otherwise imageBank keeps whatever
        // the layout sets.
        if(!TextUtils.isEmpty(bankLogoUrl)){
            Glide.with(getContext())
                    .load(bankLogoUrl)
                    .error(R.drawable.ic_bank)
                    .placeholder(R.drawable.ic_bank)
                    .into(imageBank);
        }

        textviewBankName.setText(bankName);
        textview_from_account_number.setText(AddMoneyData.getInstance().getAccountNumber());
        textview_account_name.setText(AddMoneyData.getInstance().getAccountName());
        textview_name.setText(UserSession.getInstance().getUser().getFullName());
        textview_phone.setText(UserSession.getInstance().getUser().getMobilePhoneNo());
        // The amount is shown read-only, with a label prefix and the baht sign, taken straight
        // from the host's items rather than typed in.
        edittextMoney.setText("ยอดชำระ : "+callback.getItems().getAmount() + " ฿");

        edittextMoney.setFilters(new InputFilter[]{
                new DecimalInputFilter(2)
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps do not reach views underneath in the same
        // container.
        v.setClickable(true);


        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement ChargerScreen; if it does not, the cast fails and a
            // ClassCastException is rethrown.
            callback = (ChargerScreen) ((Activity) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getName()
                    + " must implement ");
        }

        // Kept so the network callbacks in submitDeposit can post work to the UI thread.
        activity = (Activity) context;
    }
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the amount field is handled; other ids fall through the switch without doing
        // anything.
        switch (v.getId()) {
            case R.id.edittext_money:
                if (edittextMoney != null && !hasFocus) {
                    String text = edittextMoney.getText().toString().trim();
                    // Commas are stripped and blank text becomes "0", so "1,250.5" parses to
                    // 1250.5 and is rewritten through AppUtils.formatPrice.
                    double amount = Double.valueOf(
                            !TextUtils.isEmpty(text)
                                    ? text.replace(",", "")
                                    : "0"
                    );

                    edittextMoney.setText(AppUtils.formatPrice(amount));
                }
                break;
        }
    }

    private boolean isInputValid() {
        // Checks run in order: zero amount, invalid note, below minAmount. The first failure shows
        // an alert and returns false.
        double deposit = Double.valueOf(callback.getItems().getAmount());
        if (deposit == 0) {
            DialogUtils.showAlert(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_enter_money), null);
            return false;
        }

        // The note is optional and is validated only when it is non-blank after trimming.
        if (!TextUtils.isEmpty(edittextNote.getText().toString().trim())
                && !AppUtils.isValidAlphanumericSpace(edittextNote.getText().toString().trim())) {
            DialogUtils.showAlert(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_transfer_note), null);
            return false;
        }

        if (deposit < minAmount) {
            DialogUtils.showAlert(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    "", null);
            return false;
        }

        return true;
    }

    private void hideKeyboard() {
        // The keyboard is hidden only while the fragment is added, so getActivity() and getView() are available.
        if (isAdded()) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void submitDeposit() {
        // The loading dialog is dismissed in both onFailure and onResponse, each time through
        // activity.runOnUiThread.
        DialogUtils.showLoading(getActivity());
        // Retrofit enqueue runs the OTP request asynchronously for the session user's mobile
        // number.
        ServiceFactory.create(OtpService.class)
                .requestOTP(new MobilePhoneRequest(
                        UserSession.getInstance().getUser().getMobilePhoneNo()
                )).enqueue(new Callback<RefCodeResponse>() {
            @Override
            public void onFailure(Call<RefCodeResponse> call, final Throwable e) {
                // Without an attached activity, neither the dismissal nor the error dialog is
                // posted.
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        DialogUtils.dismissLoading();
                        ResponseErrorHandler.showConnectionError(
                                ChargerBankFormFragment.this.getActivity(),
                                e.getMessage()
                        );
                    });
                }
            }

            @Override
            public void onResponse(Call<RefCodeResponse> call, final Response<RefCodeResponse> response) {
                // Retrofit returns a null body for unsuccessful HTTP responses, which then falls
                // to the error branch below.
                final RefCodeResponse refCodeResponse = response.body();

                if (activity != null) {
                    activity.runOnUiThread(() -> DialogUtils.dismissLoading());
                }

                if (refCodeResponse != null && refCodeResponse.isSuccess()) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The ref code is stored in AddMoneyData and also passed to
                                // OtpFragment as its argument.
                                AddMoneyData.getInstance().setRefCode(refCodeResponse.getResult().getRefCode());
                                // Added to the back stack as "depositDetail", so Back returns to
                                // this form. commitAllowingStateLoss lets the commit go through
                                // even after the state has been saved.
                                getFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.content,
                                                OtpFragment.newInstance(refCodeResponse.getResult().getRefCode()))
                                        .addToBackStack("depositDetail")
                                        .commitAllowingStateLoss();
                            }
                        });
                    }
                } else {
                    // Covers both non-2xx responses and successful bodies whose isSuccess() is
                    // false; the error body is passed along with the original request.
                    ResponseErrorHandler.handleErrorResponse(ChargerBankFormFragment.this.getActivity(), response.errorBody(), call.request());
                }
            }
        });
    }
}
