/*
 * Keeps a working copy of the add-money tab's account list in AccountAdapter2, and the adapter
 * reports taps back through onItemAction with a row position. That position is checked against the
 * adapter's current size and confirmed in a dialog. It is then passed to unbindAccount, which
 * reads the account at that position again and sends the request. On success it removes the row
 * and updates the empty-state text. The position is taken when the row is tapped, so it indexes
 * the list as it stood at that moment.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.deletebankaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountModel;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;

import app.account.profile.UnbindingAccount;
import app.account.profile.UnbindingAccountResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.core.DialogUtils;
import app.wallet.accounts.AccountAdapter2;
import app.wallet.addmoney.AddMoneyData;
import session.menu.UserSession;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Removes linked bank accounts, opened from the add-money tab's remove dialog. It lists the
 * linked accounts the tab has just loaded (kept in AddMoneyData) with AccountAdapter2: a row
 * swiped aside becomes tappable, and a tap asks for confirmation, then unbinds that account from
 * the wallet (bank/unbindAccountFromBeWallet, with the account's bank code, number and name and
 * the member's phone) and drops the row.
 */
public class DeleteBankAccountActivity extends BaseActivity implements AccountAdapter2.OnAccountActionListener {

    public ImageView btnBack;
    public TextView textviewTitle;
    public RecyclerView recyclerViewAccount;
    public TextView textNoAccount;

    /**
     * Owns the copied list; getAccounts and removeAt both work on it, so every position in this
     * class indexes that list.
     */
    public AccountAdapter2 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_bank_account);

        btnBack = findViewById(R.id.btnBack);
        textviewTitle = findViewById(R.id.textviewTitle);
        recyclerViewAccount = findViewById(R.id.recycler_view_account);
        textNoAccount = findViewById(R.id.text_no_account);

        textviewTitle.setText(R.string.text_wallet_delete_bank_account_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A copy, so removing rows here leaves the tab's own list alone until it reloads.
        ArrayList<AccountModel> accounts = AddMoneyData.getInstance().getAccounts() == null
                ? new ArrayList<>() : new ArrayList<>(AddMoneyData.getInstance().getAccounts());
        adapter = new AccountAdapter2(this, accounts, this);
        recyclerViewAccount.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewAccount.setAdapter(adapter);
        showEmptyText();
    }

    /**
     * Runs at start and after every removal: the message shows exactly when the adapter holds no
     * rows.
     */
    private void showEmptyText() {
        textNoAccount.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemAction(View view, final int position) {
        // Drops stale positions, such as -1 or one past the end after a row was removed; get()
        // would throw on them.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        AccountModel account = adapter.getAccounts().get(position);
        // The message names the bank and shows only the masked account number.
        DialogUtils.showConfirmDialog(this, getString(R.string.text_dialog_title),
                getString(R.string.text_wallet_delete_bank_account_confirm, account.getBankName(), account.getMaskCustomerAccount()),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        unbindAccount(position);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void unbindAccount(final int position) {
        // Reads the account again by position, which relies on no row having been removed between
        // the tap and the confirm.
        AccountModel account = adapter.getAccounts().get(position);
        // Carries the bank code, account number, the logged-in member's phone from UserSession and
        // the bank name, in the order the UnbindingAccount constructor takes them.
        UnbindingAccount request = new UnbindingAccount(account.getBankCode(), account.getAccountNumber(),
                UserSession.getInstance().getUser().getMobilePhoneNo(), account.getBankName());
        // Both callbacks below dismiss this loading dialog before they show any result or error.
        DialogUtils.showLoading(this);
        ServiceFactory.create(WalletService.class).unbindAccountFrom(request).enqueue(new Callback<UnbindingAccountResponse>() {
            @Override
            public void onResponse(Call<UnbindingAccountResponse> call, Response<UnbindingAccountResponse> response) {
                DialogUtils.dismissLoading();
                UnbindingAccountResponse body = response.body();
                // There are three outcomes. A successful body removes the row. A body with a
                // failure result shows its result code and description. No body at all is handled
                // from errorBody.
                if (body != null && body.isSuccess()) {
                    // Example: with rows 0 to 3 and position 1 removed, three rows remain, and
                    // notifyItemRangeChanged(1, 2) refreshes the two rows that moved up.
                    adapter.removeAt(position);
                    // The rows below move up: rebind them so their taps name their new positions.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    showEmptyText();
                    DialogUtils.showSimpleImageDialog(DeleteBankAccountActivity.this, getString(R.string.text_dialog_title),
                            getString(R.string.text_wallet_delete_bank_account_done), null);
                } else if (body != null) {
                    // A null description is passed on as null, not as the text "null".
                    ResponseErrorHandler.showResultMessage(DeleteBankAccountActivity.this, body.getResultCode(),
                            body.getErrorDescription() == null ? null : body.getErrorDescription().toString(),
                            call.request(), false);
                } else {
                    ResponseErrorHandler.handleErrorResponse(DeleteBankAccountActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<UnbindingAccountResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                // A network failure leaves the list unchanged, so the row can be tapped again to
                // retry.
                ResponseErrorHandler.showConnectionError(DeleteBankAccountActivity.this, t.getMessage());
            }
        });
    }
}
