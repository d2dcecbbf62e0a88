/*
 * Shows the wallet top-up screen: the current balance, a horizontal row of linked accounts, a
 * horizontal row of banks and a vertical list of non-bank top-up channels. onCreateView binds the
 * views and calls setupViews, which clears the shared AddMoneyData singleton and starts
 * fetchDepositBanks. A successful reply fills bankList and nonBankList and runs populateBankList,
 * which rebuilds the account and non-bank lists before the bank row. Pull-to-refresh repeats the
 * fetch, and taps lead to a web view dialog, AddmoneyActivity or the account deletion screen. The
 * deposit fetch never shows the shared loading dialog itself, but each of its reply paths
 * dismisses it.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountAdapter;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountModel;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.BankAdapter;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.NonBankAdapter;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.deletebankaccount.DeleteBankAccountActivity;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;
import com.calmeria.boonterm.becharger.service.wallet.bean.DepositBankAvailableDataResponse;

import app.bank.model.BankDetail;
import app.bank.model.BankItem;
import app.bank.model.OnPositionChangedListener;
import app.bank.model.OnPositionSelectedListener;
import app.account.profile.BankOddUrlResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.wallet.addmoney.AddMoneyData;
import session.menu.UserSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the swipe-refresh listener in setupViews, so a pull calls onRefresh below.
 */
public class AddmoneyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are assigned by AddmoneyFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null before that and must stay non-private.
     */
    @BindView(R.id.recycleview_list_bank)
    public RecyclerView recyclerViewBankList;
    @BindView(R.id.recyclerViewListAccount)
    public RecyclerView recyclerViewListAccount;
    @BindView(R.id.recycleview_add_money_by)
    public RecyclerView recycleviewAddMoneyBy;
    @BindView(R.id.txtBalance)
    public TextView txtBalance;
    @BindView(R.id.scroll)
    public ScrollView scroll;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_bank)
    public TextView noBank;
    @BindView(R.id.img_delete_account)
    public ImageView btnDeleteAccount;
    /**
     * Adapters are replaced with new instances on every successful fetch rather than updated in
     * place.
     */
    public BankAdapter bankAdapter;
    public NonBankAdapter nonBankAdapter;
    public AccountAdapter accountAdapter;

    /**
     * Set only from a successful reply that has at least one bank; the bank row's click handler
     * indexes it by adapter position, so its order must match bankItems.
     */
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> bankList;
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> nonBankList;
    public ArrayList<BankItem> bankItems;
    /**
     * Rebuilt by setupNonBankList on each fetch; the non-bank click handler reads it by position,
     * so it must stay the list the adapter was built from.
     */
    public ArrayList<BankDetail> nonBankItems = new ArrayList<>();

    /**
     * Kept in a field because the dialog's own buttons dismiss it; showDeleteDialog replaces it on
     * each call.
     */
    public AlertDialog deleteDialog;

    /**
     * One entry per account across all banks, in bank order; also published to AddMoneyData.
     */
    public ArrayList<AccountModel> accountModels;
    /**
     * Scratch holder that ends up pointing at the account list of the last bank looped over.
     */
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel> accountList;
    /**
     * Last successful reply with banks; set to null when a successful reply has none.
     */
    public DepositBankAvailableDataResponse depositResponse;

    public AlertDialog.Builder dialogBuilder;
    /**
     * Order matters: index 0 starts the bank-linking flow through fetchBankOddUrl and index 1
     * opens the bank's manual URL. Each label also titles the web view it opens.
     */
    public static final String[] depositOptions = {"เชื่อมบัญชีธนาคาร", "ผูกบัญชีผ่านตู้ ATM"};

    /**
     * Builds the non-bank list first, whose setup also dismisses the loading dialog, then flattens
     * bankList into account cards. Example: bank A with two accounts and bank B with none give two
     * cards and hide noBank; if every bank has zero or null accounts, noBank is shown instead.
     */
    private void setupAccountList() {
        setupNonBankList();
        accountModels = new ArrayList<>();
        for (int i = 0; i < bankList.size(); i++) {
            DepositBankAvailableDataResponse.ResultModel.BankModel bankData = bankList.get(i);
            // The cast assumes the reply's account list is an ArrayList.
            accountList = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel>) bankData.getAccountList();
            if (accountList != null && accountList.size() > 0) {
                for (DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel listData : accountList) {
                    // Flattens banks into one entry per account, so a bank with two accounts gives
                    // two cards that share the bank name, logo and code. AccountModel takes the
                    // holder name before the account number.
                    accountModels.add(new AccountModel(bankList.get(i).getName(), listData.getCustomerName(),
                            listData.getCustomerAccount(), bankData.getPathFile(), bankList.get(i).getCode(), listData.getMaskCustomerAccount()));
                }
            }


        }
        if (accountModels.size() == 0) {
            noBank.setVisibility(View.VISIBLE);
        } else {
            noBank.setVisibility(View.GONE);
        }
        // Shared singleton, so later screens see the same account list that this fragment shows.
        AddMoneyData.getInstance().setAccounts(accountModels);

        accountAdapter = new AccountAdapter(accountModels);
        accountAdapter.setClickListener(new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                // Both the account number and the masked account value go into AddMoneyData before
                // the activity starts; the masked value is stored through setPhoneNumber.
                AddMoneyData.getInstance().setAccountNumber(accountModels.get(position).getAccountNumber());
                AddMoneyData.getInstance().setPhoneNumber(accountModels.get(position).getMaskCustomerAccount());

                Intent intent = new Intent(getContext(), AddmoneyActivity.class);
                // The tapped model also travels as a Parcelable extra under "DATA".
                intent.putExtra("DATA", (Parcelable) accountModels.get(position));
                startActivity(intent);
            }
        });
        recyclerViewListAccount.setAdapter(accountAdapter);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewListAccount.setLayoutManager(horizontalLayoutManagaer);
    }

    /**
     * Loads the bank and non-bank deposit options. Only a successful reply with a non-empty bank
     * list updates the screen; a null body, result code "2014" or any other failure shows an error
     * and leaves the previous data in place.
     */
    private void fetchDepositBanks() {
        WalletService apiService = ServiceFactory.create(WalletService.class);
        apiService.getDepositBankAvailable().enqueue(new Callback<DepositBankAvailableDataResponse>() {
            @Override
            public void onResponse(Call<DepositBankAvailableDataResponse> call, Response<DepositBankAvailableDataResponse> response) {
                DepositBankAvailableDataResponse responseData = response.body();
                boolean isResponseValid = responseData != null && responseData.isSuccess();
                if (isResponseValid) {
                    // A result whose bank list is empty keeps the old bankList and adapters on
                    // screen and only clears depositResponse. A null getBank() would throw
                    // here.
                    if (responseData.getResult() != null && responseData.getResult().getBank().size() > 0) {
                        depositResponse = responseData;
                        bankList = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel>) depositResponse.getResult().getBank();
                        // nonBankList must be assigned before populateBankList, because
                        // setupNonBankList reads it through setupAccountList.
                        nonBankList = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel>) depositResponse.getResult().getNonBank();
                        populateBankList(bankList);
                    } else {
                        DialogUtils.dismissLoading();
                        depositResponse = null;
                    }
                } else if (responseData != null && responseData.getResultCode().equals("2014")) {
                    // session expired
                    DialogUtils.dismissLoading();
                    // Result code "2014" on a failed reply goes to the session-expired handler
                    // instead of the generic error path.
                    ResponseErrorHandler.showSessionExpired(getActivity(), "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                } else {
                    // A null body or any unrecognized result code lands here; the raw error body
                    // and the request go to the shared handler.
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<DepositBankAvailableDataResponse> call, Throwable t) {
                // Network or parsing failure: the throwable's message is shown as a connection
                // error.
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    private void openDeleteDialog() {
        showDeleteDialog(getActivity());
    }

    /**
     * Reset comes before the fetch so stale selections from a previous visit are cleared before
     * new data arrives.
     */
    private void setupViews() {
        AddMoneyData.getInstance().reset();
        fetchDepositBanks();
        // A null user, wallet or balance is shown as "0.00".
        if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().getWallet() != null && UserSession.getInstance().getUser().getWallet().getBalanceAmountStr() != null) {
            txtBalance.setText(String.format("ยอดเงินคงเหลือ : %s ฿", UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()));
        } else {
            txtBalance.setText(String.format("ยอดเงินคงเหลือ : %s ฿", "0.00"));
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(0xfffd8200);

        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeleteDialog();
            }
        });
    }

    /**
     * A null nonBankList yields an empty adapter rather than an error.
     */
    private void setupNonBankList() {
        nonBankItems = new ArrayList<>();
        if (nonBankList != null) {
            for (DepositBankAvailableDataResponse.ResultModel.BankModel bankModel : nonBankList) {
                nonBankItems.add(new BankDetail(bankModel.getName(), bankModel.getManualUrl(), bankModel.getPathFile()));
            }
        }
        nonBankAdapter = new NonBankAdapter(getContext(), nonBankItems);
        nonBankAdapter.setClickListener(new OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                WebviewDialogFragmentViewController newFragment = WebviewDialogFragmentViewController.
                        newInstance("วิธีการเติมเงิน", nonBankItems.get(position).getManualUrl());
                // Shown through the fragment manager that hosts this fragment, while the bank
                // dialogs use the child fragment manager.
                newFragment.show(getFragmentManager(), "howto");
            }
        });
        recycleviewAddMoneyBy.setAdapter(nonBankAdapter);

        LinearLayoutManager verticalLayoutManagaer
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycleviewAddMoneyBy.setLayoutManager(verticalLayoutManagaer);
        // On the success path of fetchDepositBanks, this is where the loading dialog is closed.
        DialogUtils.dismissLoading();
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once, so it does not track the request that follows.
        mSwipeRefreshLayout.setRefreshing(false);
        fetchDepositBanks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addmoney, container, false);
        // Binding must come before setupViews, which touches the bound views.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    /**
     * Builds one BankItem per bank, in list order, so adapter positions match bankList indexes in
     * the click handler.
     */
    private void populateBankList(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> banklist) {
        setupAccountList();
        bankItems = new ArrayList<>();
        if (banklist != null) {
            for (DepositBankAvailableDataResponse.ResultModel.BankModel bankModel : banklist) {
                bankItems.add(new BankItem(bankModel.getName(), bankModel.getPathFile(), bankModel.getCode()));
            }
        }
        bankAdapter = new BankAdapter(getContext(), bankItems);
        bankAdapter.setClickListener(new OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // A bank with a manual URL offers both options; one without goes straight to
                // linking, titled with option 0.
                if (bankList.get(position).getManualUrl() != null) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                    builder.setTitle(bankList.get(position).getName());
                    builder.setItems(depositOptions, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Option 0 fetches a linking URL from the server; option 1 shows the
                            // bank's stored manual URL.
                            if (which == 0) {
                                fetchBankOddUrl(depositOptions[which], bankList.get(position).getCode());
                            } else {
                                WebviewDialogFragmentViewController.newInstance
                                        (depositOptions[which], bankList.get(position).getManualUrl())
                                        .show(getChildFragmentManager(), "howtouse");
                            }

                        }
                    });
                    builder.create();
                    builder.show();

                } else {
                    fetchBankOddUrl(depositOptions[0], bankList.get(position).getCode());
                }
            }
        });

        recyclerViewBankList.setAdapter(bankAdapter);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBankList.setLayoutManager(horizontalLayoutManagaer);
    }

    /**
     * Shows loading, asks the server for a bank-specific URL by bank code, and opens it in a web
     * view dialog titled with the given label.
     */
    private void fetchBankOddUrl(String title, final String bankId) {
        try {
            DialogUtils.showLoading(getActivity());
            WalletService apiService = ServiceFactory.create(WalletService.class);
            apiService.getBankOddUrl(bankId).enqueue(new Callback<BankOddUrlResponse>() {
                @Override
                public void onResponse(Call<BankOddUrlResponse> call, Response<BankOddUrlResponse> response) {
                    // Dismissed first, so every response branch leaves the loading dialog closed.
                    DialogUtils.dismissLoading();
                    BankOddUrlResponse responseData = response.body();
                    boolean isResponseValid = responseData != null && responseData.isSuccess();
                    if (isResponseValid) {
                        // getResult() is used directly as the URL to open.
                        WebviewDialogFragmentViewController newFragment = WebviewDialogFragmentViewController.newInstance(title, responseData.getResult());
                        newFragment.show(getChildFragmentManager(), "getOddBank");
                    } else if (responseData != null && responseData.getResultCode().equals("2014") || (responseData != null && responseData.getResultCode().equals("2018"))) {
                        // session expired
                        ResponseErrorHandler.showSessionExpired(getActivity(), "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                    } else {
                        // A null body or any other result code goes to the generic error handler.
                        // Result codes "2014" and "2018" are sent to the session-expired handler
                        // instead.
                        ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<BankOddUrlResponse> call, Throwable t) {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                }
            });
        } catch (Exception e) {
            // Catches failures thrown synchronously while showing loading, creating the service or
            // enqueueing, and reports them as a connection error.
            DialogUtils.dismissLoading();
            ResponseErrorHandler.showConnectionError(getActivity(), e.getMessage());
        }
    }

    private String encrypt(String text) {
        String ENCRYPTION_KEY = "Key";
        CryptoHelper cryptoHelper = CryptoHelper.create(ENCRYPTION_KEY, "salt", new byte[16]);
        return cryptoHelper.encrypt(text);
    }

    private String decrypt(String encText) {
        String ENCRYPTION_KEY = "Key";
        CryptoHelper cryptoHelper = CryptoHelper.create(ENCRYPTION_KEY, "salt", new byte[16]);
        return cryptoHelper.decrypt(encText);
    }


    /**
     * Builds a dialog from the button_dialog layout: the first button closes it and opens
     * DeleteBankAccountActivity, and the second only closes it.
     */
    public void showDeleteDialog(Activity activity) {
        dialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.button_dialog, null);
        dialogBuilder.setCancelable(true);

        Button btnOddBank = dialogView.findViewById(R.id.btn_account);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnOddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteDialog is assigned below before the dialog can be shown, so it is set
                // whenever this listener runs.
                deleteDialog.dismiss();
                Intent intent = new Intent(getContext(), DeleteBankAccountActivity.class);
                startActivity(intent);

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        dialogBuilder.setView(dialogView);

        deleteDialog = dialogBuilder.create();
        deleteDialog.setCancelable(true);
        // Transparent window background, so only the custom layout's own drawing is visible.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Skips showing when the activity is finishing or this dialog is already visible.
        if (!activity.isFinishing()) {
            if (deleteDialog != null && !deleteDialog.isShowing())
                deleteDialog.show();
        }
    }

}
