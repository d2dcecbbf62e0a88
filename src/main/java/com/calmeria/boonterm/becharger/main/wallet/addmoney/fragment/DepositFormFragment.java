/*
 * Collects a deposit amount and an optional note for a chosen bank, checks them, stores them in
 * the shared AddMoneyData singleton, then opens a detail screen with the same bank name and logo
 * URL. The bank values travel in the fragment arguments from newInstance to onCreate. The views
 * are bound in onContentCreated and filled in onActivityCreated from those arguments, from
 * AddMoneyData and from the user in UserSession. The host activity, cast in onAttach, receives
 * title changes: the add-money title when the form appears, and the bank name again when its view
 * is destroyed.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.fragment.ToolBarFragment;
import app.ui.input.DebouncedClickListener;
import app.ui.input.DecimalInputFilter;
import app.wallet.deposit.DepositOtpCallback;
import app.wallet.addmoney.AddMoneyData;
import session.menu.UserSession;
import app.core.DialogUtils;
import app.core.AppUtils;
import com.bumptech.glide.Glide;

/**
 * The focus listener is used only to reformat the amount field when it loses focus.
 */
public class DepositFormFragment extends ToolBarFragment implements View.OnFocusChangeListener  {

    /**
     * Smallest accepted deposit, checked in validateInput: 99.99 is rejected and 100 passes.
     */
    public double minimumAmount = 100;
    
    /**
     * Set in onAttach from the host activity. onActivityCreated and onDestroyView call it without
     * a null check, so the host must implement DepositOtpCallback.
     */
    public DepositOtpCallback presenter;

    @BindView(R.id.textview_bank_name)
    public TextView textviewBankName;
    @BindView(R.id.image_bank)
    public CircleImageView imageBank;

    @BindView(R.id.img_profile)
    public CircleImageView imgProfile;
    @BindView(R.id.edittext_money)
    public EditText edittextMoney;
    @BindView(R.id.edittext_note)
    public EditText edittextNote;

    @BindView(R.id.btn_confirm)
    public ButtonOrange btnConfirm;

    @BindView(R.id.textMobileNo)
    public TextView textMobileNo;
    @BindView(R.id.textAccountName)
    public TextView textAccountName;
    @BindView(R.id.textUserName)
    public TextView textUserName;

    /**
     * Read from the arguments in onCreate, passed on to the detail screen, and sent back as the
     * title in onDestroyView.
     */
    public String bankName;
    public String bankLogoUrl;

    /**
     * The argument keys written here must match the ones read in onCreate. A fragment created any
     * other way has no arguments, and onCreate needs them.
     */
    public static DepositFormFragment newInstance(String bankName, String bankLogoUrl) {

        // fragment instance.
        DepositFormFragment fragment = new DepositFormFragment();

        // prepare for arguments.
        Bundle args = new Bundle();
        args.putString("bankName", bankName);
        args.putString("bankLogoUrl", bankLogoUrl);

        // insert into a fragment instance.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // The @BindView fields stay null until this bind runs, so any code that touches them must
        // run after it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bankName = getArguments().getString("bankName");
        bankLogoUrl = getArguments().getString("bankLogoUrl");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter.onTitleChanged(getString(R.string.text_wallet_add_money_title));

        btnConfirm.setListener(new DebouncedClickListener() {
            @Override public void onDebouncedClick(View view) {
                if (isInputValid(DepositFormFragment.this)) {
                    // Commas are stripped before parsing because the text may hold grouped digits,
                    // so "1,250.50" is stored as 1250.5.
                    AddMoneyData.getInstance().setAmount(Double.valueOf(edittextMoney.getText().toString().trim().replace(",", "")));
                    // The emptiness test uses the untrimmed length, so a note of only spaces is
                    // stored as an empty string rather than null.
                    AddMoneyData.getInstance().setNote((edittextNote.getText().toString().length() == 0 ? null : edittextNote.getText().toString().trim()));
                    // The named back stack entry lets Back return to this form.
                    // commitAllowingStateLoss still commits after the activity state was saved,
                    // but then the transaction may not be restored.
                    getFragmentManager().beginTransaction().replace(R.id.content, DepositDetailFragment.newInstance(getBankName(DepositFormFragment.this), getBankLogoUrl(DepositFormFragment.this))).addToBackStack("depositDetail").commitAllowingStateLoss();
                }
            }
        });

        String url;
        String head = UserSession.getInstance().getUser().getFileUrl();
        // A user with no picture URL gets an empty string, and the placeholder and error drawables
        // stand in for the image.
        url = TextUtils.isEmpty(head) ? "" : head;
        Glide.with(getContext()).load(url).dontAnimate().placeholder(R.drawable.ic_user_empty).error(R.drawable.ic_user_empty).into(imgProfile);

        // With no logo URL the bank image keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(bankLogoUrl)) {
            Glide.with(getContext()).load(bankLogoUrl).error(R.drawable.ic_bank).into(imageBank);
        }

        textviewBankName.setText(bankName);

        // The phone number must already be stored in AddMoneyData before this screen opens. It
        // fills the account-name field, while the mobile field shows the user's own number.
        String phoneNo = AddMoneyData.getInstance().getPhoneNumber();
        textAccountName.setText(phoneNo);
        textMobileNo.setText(UserSession.getInstance().getUser().getMobilePhoneNo());

        textUserName.setText(UserSession.getInstance().getUser().getFullName());

        edittextMoney.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        // Registering this fragment is what makes onFocusChange below run for the amount field.
        edittextMoney.setOnFocusChangeListener(this);

    }

    @Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_form, container, false);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes taps on its empty areas, so they do not reach views behind it.
        view.setClickable(true);
        return view;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own dialog. The
     * order is: an empty or zero amount, then a non-empty note rejected by
     * AppUtils.isValidAlphanumericSpace, then an amount below minimumAmount. So "0" reports the
     * missing amount rather than the minimum, and "50" with a valid note reports the minimum.
     */
    private boolean validateInput() {

        boolean status = false;

        // entered amount, 0 when empty
        double deposit = TextUtils.isEmpty(edittextMoney.getText().toString().trim()) ? 0 :
                Double.valueOf(edittextMoney.getText().toString().trim().replace(",", ""));

        if (deposit == 0) {
            DialogUtils.showSimpleImageDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_money), null);
            return status;

        }

        // An empty note is allowed; only a non-empty note is checked.
        if ((!TextUtils.isEmpty(edittextNote.getText().toString().trim()) &&
                !AppUtils.isValidAlphanumericSpace(edittextNote.getText().toString().trim()))) {

            DialogUtils.showSimpleImageDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_transfer_note), null);
            return status;

        }

        if (deposit < minimumAmount) {

            // This message is a literal string and is not built from minimumAmount.
            DialogUtils.showSimpleImageDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), "เติมเงินขั้นต่ำ 100 บาทขึ้นไป", null);
            return status;

        }

        status = true;
        return status;
    }


    /**
     * These static wrappers let the anonymous click listener reach the private check and the
     * fields through the fragment instance.
     */
    public static boolean isInputValid(DepositFormFragment ff) {
        return ff.validateInput();
    }

    public static String getBankName(DepositFormFragment ff) {
        return ff.bankName;
    }

    public static String getBankLogoUrl(DepositFormFragment ff) {
        return ff.bankLogoUrl;
    }


    /**
     * Gives the host back the bank name as its title when this form's view goes away.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        // callback
        presenter.onTitleChanged(bankName);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement DepositOtpCallback makes this cast throw, and the
            // exception is rethrown with a new message.
            presenter = (DepositOtpCallback) (Activity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getName() + " must implement ");
        }
        this.activity = (Activity) context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        switch (view.getId()) {
            case R.id.edittext_money:
                if (edittextMoney != null && !hasFocus) {

                    // Runs only when focus is lost. An empty field is treated as "0", and commas
                    // are removed first, so "1,250" is read as 1250.0 before it is formatted.
                    double money = Double.valueOf(TextUtils.isEmpty(edittextMoney.getText().toString().trim()) ? "0" : edittextMoney.getText().toString().trim().replace(",", ""));
                    edittextMoney.setText(AppUtils.formatPrice(money));
                }
                break;
            default:
                break;
        }
    }
}
