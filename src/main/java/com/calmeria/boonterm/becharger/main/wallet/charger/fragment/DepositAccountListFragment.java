/*
 * Lists deposit accounts for the banks passed in, and lets the user pick an account to open the
 * deposit form, or pick a bank. Picking a bank either shows its manual or, for one bank code,
 * starts registration through two chained network calls that end in a web view dialog. onCreate
 * reads the arguments set by newInstance. onContentCreated then binds the views, shows the
 * balance, flattens the banks into account models, chooses which list to show and builds the bank
 * list. The registration chain shows a loading dialog first and dismisses it on every ending
 * branch.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountAdapter;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountModel;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.BankAdapter;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;
import com.calmeria.boonterm.becharger.service.wallet.bean.DepositBankAvailableDataResponse;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.account.profile.PaymentRequest;
import app.account.profile.ReferenceResponse;
import app.account.profile.RegistrationResponse;
import app.crypto.CryptoHelper;
import app.bank.model.BankItem;
import app.bank.model.OnPositionChangedListener;
import app.bank.model.OnPositionSelectedListener;
import app.wallet.addmoney.AddMoneyData;
import session.menu.UserSession;
import app.ui.fragment.ToolBarFragment;
import app.core.AppPreferences;
import app.core.DialogUtils;
import app.core.ServerConfig;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositAccountListFragment extends ToolBarFragment {

    /**
     * Filled by ButterKnife in onContentCreated.
     */
    @BindView(R.id.view_listbank)
    public LinearLayout viewListbank;
    @BindView(R.id.view_account_list)
    public LinearLayout viewAccountList;
    @BindView(R.id.recycleview_list_account)
    public RecyclerView recyclerViewListAccount;
    @BindView(R.id.text_no_account_available)
    public TextView textNoAccountAvailable;
    @BindView(R.id.recycleview_list_bank)
    public RecyclerView recyclerViewBankList;
    @BindView(R.id.txtBalance)
    public TextView txtBalance;

    public BankAdapter bankAdapter;
    public AccountAdapter accountAdapter;

    public String bankLogoUrl;
    public String bankName;
    /**
     * Both hold the reference returned by the registration reference call and are passed on to
     * requestBankUrl.
     */
    public String registrationId;
    public String registrationToken;
    public String howToUseUrl;

    /**
     * Reassigned for each bank during flattening, so afterwards it holds the account list of the
     * last bank visited.
     */
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel> bankAccounts;
    public ArrayList<BankItem> bankItems;

    public ArrayList<AccountModel> accountModels;
    public ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> bankList;

    public DepositAccountListFragment() {
        // Required empty public constructor
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_account_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initial argoment business
        bankName = getArguments().getString("bankName");
        howToUseUrl = getArguments().getString("howToUseUrl");
        bankLogoUrl = getArguments().getString("bankLogoUrl");
        bankList = getArguments().getParcelableArrayList("accountList");
    }

    /**
     * The bundle keys written here must match the ones onCreate reads.
     */
    public static DepositAccountListFragment newInstance(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> accounts, String bankName, String bankLogoUrl, String howToUseUrl) {
        DepositAccountListFragment fragment = new DepositAccountListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("accountList", accounts);
        args.putString("bankLogoUrl", bankLogoUrl);
        args.putString("howToUseUrl", howToUseUrl);
        args.putString("bankName", bankName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        v.setClickable(true);

        return v;
    }

    @Override
    public void onContentCreated(View content, Bundle savedInstanceState) {
        super.onContentCreated(content, savedInstanceState);
        ButterKnife.bind(this, content);

        // Falls back to "0.00" when there is no user, no wallet or no balance string, so the label
        // is always set.
        if (UserSession.getInstance().getUser() != null) {
            if (UserSession.getInstance().getUser().getWallet() != null && UserSession.getInstance().getUser().getWallet().getBalanceAmountStr() != null) {
                txtBalance.setText(String.format("ยอดชำระ : %s ฿", UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()));
            } else {
                txtBalance.setText(String.format("ยอดชำระ : %s ฿", "0.00"));
            }
        } else {
            txtBalance.setText(String.format("ยอดชำระ : %s ฿", "0.00"));
        }

        accountModels = new ArrayList<>();
        // Flattens accounts bank by bank, and each account carries its own bank's name, logo path
        // and code. For example, a bank with two accounts followed by a bank with none yields two
        // models, both from the first bank. bankList must be non-null here.
        for (int i = 0; i < bankList.size(); i++) {
            DepositBankAvailableDataResponse.ResultModel.BankModel bankModel = bankList.get(i);
            bankAccounts = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel>) bankModel.getAccountList();
            if (bankAccounts != null && bankAccounts.size() > 0) {
                for (DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel account : bankAccounts) {
                    accountModels.add(
                            new AccountModel(
                                    bankList.get(i).getName(),
                                    account.getCustomerName(),
                                    account.getCustomerAccount(),
                                    bankModel.getPathFile(),
                                    bankList.get(i).getCode(),
                                    account.getMaskCustomerAccount()
                                    ));
                }
            }
        }

        // If any account exists, the account list is shown and the bank list hidden; otherwise the
        // reverse happens, together with the no-account text.
        if (accountModels != null && accountModels.size() > 0) {
            textNoAccountAvailable.setVisibility(View.GONE);
            recyclerViewListAccount.setVisibility(View.VISIBLE);
            viewListbank.setVisibility(View.GONE);
            viewAccountList.setVisibility(View.VISIBLE);

        } else {
            textNoAccountAvailable.setVisibility(View.VISIBLE);
            recyclerViewListAccount.setVisibility(View.GONE);
            viewListbank.setVisibility(View.VISIBLE);
            viewAccountList.setVisibility(View.GONE);
        }

        accountAdapter = new AccountAdapter(accountModels);
        accountAdapter.setClickListener(new OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                // The chosen account number and name go into the AddMoneyData singleton before the
                // form opens, so the form can read them from there.
                AddMoneyData.getInstance().setAccountNumber(accountModels.get(position).getAccountNumber());
                AddMoneyData.getInstance().setAccountName(accountModels.get(position).getAccountName());
                // The form replaces the child container and is put on the back stack as
                // "formDeposit", so back returns to this list. commitAllowingStateLoss still
                // commits after state is saved, at the cost of losing the transaction if state is
                // restored.
                getChildFragmentManager().beginTransaction().replace(R.id.content, ChargerBankFormFragment.newInstance(accountModels.get(position).getBankName(), accountModels.get(position).getBankLogoUrl())).addToBackStack("formDeposit").commitAllowingStateLoss();
            }
        });
        recyclerViewListAccount.setAdapter(accountAdapter);
        LinearLayoutManager llmCheckInService = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewListAccount.setLayoutManager(llmCheckInService);

        // The bank list is always built, even when it is hidden behind the account list.
        setupBankList(bankList);
    }

    private void setupBankList(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> bankList) {
        // A null bankList gives an empty adapter. No bank is skipped, so an adapter position
        // equals the index in bankList, which the click handler depends on.
        bankItems = new ArrayList<>();
        if (bankList != null) {
            for (DepositBankAvailableDataResponse.ResultModel.BankModel bankModel : bankList) {
                bankItems.add(new BankItem(bankModel.getName(), bankModel.getPathFile(), bankModel.getCode()));
            }
        }
        bankAdapter = new BankAdapter(this.getContext(), bankItems);

        bankAdapter.setClickListener(new OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // bank "005" is linked through its registration page, the others show their manual
                if (bankList.get(position).getCode().equals("005")) {
                    requestRegistrationReference();
                } else {
                    // Any other bank opens its manual URL in a web view dialog tagged "howtouse".
                    WebviewDialogFragmentViewController.newInstance(getString(R.string.text_wallet_add_money_how_to_use_title), bankList.get(position).getManualUrl()).show(getFragmentManager(), "howtouse");
                }
            }
        });

        recyclerViewBankList.setAdapter(bankAdapter);
        LinearLayoutManager llmCheckInService = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBankList.setLayoutManager(llmCheckInService);

    }

    /**
     * Starts the registration chain. It decrypts the stored phone number, encrypts it again and
     * requests a registration reference. On success it hands off to requestBankUrl with the
     * loading dialog still showing. Every other outcome dismisses the dialog and shows an error.
     */
    private void requestRegistrationReference() {
        DialogUtils.showLoading(this.getActivity());
        WalletService service = ServiceFactory.create(WalletService.class);

        String msisdn = decrypt(AppPreferences.getInstance().getTelephone());
        String encrytedMsisdn = this.encrypt(msisdn);
        Call<ReferenceResponse> referenceQuery = service.getRegistrationReference(encrytedMsisdn);
        referenceQuery.enqueue(new Callback<ReferenceResponse>() {
            @Override
            public void onFailure(Call<ReferenceResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }

            @Override
            public void onResponse(Call<ReferenceResponse> call, Response<ReferenceResponse> response) {
                ReferenceResponse referenceResponse = response.body();

                if (referenceResponse != null && referenceResponse.isSuccess()) {
                    // The loading dialog is deliberately left open here, because requestBankUrl
                    // dismisses it on each of its outcomes.
                    registrationId = referenceResponse.getResult().getReference().getRfRefNo();
                    registrationToken = referenceResponse.getResult().getReference().getRfUsrId();
                    requestBankUrl(registrationId, registrationToken);
                } else if (referenceResponse != null && referenceResponse.getResultCode().equals("2014")) {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.showSessionExpired(getActivity(), "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                } else {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }
        });
    }

    /**
     * Sends the reference number as regRef and the user id as ref1, with empty ref2 and remarks,
     * plus a back URL formed from the API base URL followed by "bank/backURL". On success it opens
     * the returned URL in a web view dialog.
     */
    private void requestBankUrl(String refNo1, String refNo2) {
        WalletService service = ServiceFactory.create(WalletService.class);

        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setRegRef(refNo1);
        paymentRequest.setRef1(refNo2);
        paymentRequest.setRef2("");
        paymentRequest.setRemarks("");
        paymentRequest.setBackUrl(ServerConfig.getApiBaseUrl() + "bank/backURL");

        Call<RegistrationResponse> addMoneyQuery = service.getUrlBank(paymentRequest);
        addMoneyQuery.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }

            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                RegistrationResponse addmoneyResponse = response.body();
                // Error branches mirror requestRegistrationReference: code "2014" shows the
                // session-expired dialog, and anything else goes to the generic handler with the
                // error body and request.
                if (addmoneyResponse != null && addmoneyResponse.isSuccess()) {
                    String url = addmoneyResponse.getResult().getRegisRequest().getUrl();
                    DialogUtils.dismissLoading();
                    WebviewDialogFragmentViewController.newInstance(getString(R.string.text_wallet_add_money_connect_bank), url).show(getFragmentManager(), "register bank");
                } else if (addmoneyResponse != null && addmoneyResponse.getResultCode().equals("2014")) {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.showSessionExpired(getActivity(), "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                } else {
                    DialogUtils.dismissLoading();
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }
        });
    }

    /**
     * encrypt and decrypt each build a fresh CryptoHelper with identical arguments on every call.
     */
    private String encrypt(String input) {
        return CryptoHelper.create("Key", "salt", new byte[16]).encrypt(input);
    }

    private String decrypt(String input) {
        return CryptoHelper.create("Key", "salt", new byte[16]).decrypt(input);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
