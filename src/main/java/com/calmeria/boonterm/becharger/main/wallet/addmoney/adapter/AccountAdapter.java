/*
 * Shows a list of saved bank accounts, one row per AccountModel. onCreateViewHolder inflates a row
 * and attaches a debounced click handler that reports the row's current adapter position to the
 * listener. onBindViewHolder loads the logo with Glide, sets the bank name, masks the account
 * number down to its last four characters and, for four bank codes, recolors the row. The
 * constructor keeps the caller's list reference, so later changes to that list show up at the next
 * bind.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

import com.bumptech.glide.Glide;
import app.ui.input.DebouncedClickListener;
import app.bank.model.OnPositionSelectedListener;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    /**
     * Shared with the caller; getItemCount treats null as an empty list, but onBindViewHolder
     * calls get on it and assumes it is non-null.
     */
    public ArrayList<AccountModel> accountModels;

    /**
     * Read only when a row is clicked, so it can be set before or after rows exist; while it is
     * null, clicks do nothing.
     */
    private OnPositionSelectedListener clickListener;

    public AccountAdapter(ArrayList<AccountModel> accounts) {
        this.accountModels = accounts;
    }

    public void setClickListener(OnPositionSelectedListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        AccountModel accountModel = accountModels.get(position);
        // When the logo URL is null or empty, no image load is started and the default bank icon is
        // shown.
        if (!TextUtils.isEmpty(accountModel.getBankLogoUrl())) {
            // The error drawable replaces the image if the URL fails to load; no placeholder is
            // set, so the view keeps its current image while loading.
            Glide.with(holder.imageViewLogo.getContext())
                    .load(accountModel.getBankLogoUrl())
                    .error(R.drawable.ic_bank)
                    .into(holder.imageViewLogo);
        } else {
            // A recycled view may still have a load pending from its earlier row; clearing cancels
            // it so it cannot overwrite the default icon set next.
            Glide.with(holder.imageViewLogo.getContext()).clear(holder.imageViewLogo);
            holder.imageViewLogo.setImageResource(R.drawable.ic_bank);
        }
        holder.textviewBankName.setText(accountModel.getBankName());

        // only the last four digits stay visible, the rest is masked with "X"
        int numTrailingDigits = 4;
        // Requires at least four characters: a shorter number gives a negative index and substring
        // throws. Example: "1234567890" has length 10, so start is 6, lastDigits is "7890",
        // firstDigits is "123456", and the row shows "XXXXXX7890".
        int startOfTrailingDigits = accountModel.getAccountNumber().length() - numTrailingDigits;
        String lastDigits = accountModel.getAccountNumber().substring(startOfTrailingDigits);
        String firstDigits = accountModel.getAccountNumber().substring(0, startOfTrailingDigits);
        String accountNumber = "";
        // One X per hidden character, so the masked text has the same length as the original
        // number.
        for (int i = 0; i < firstDigits.length(); i++) {
            accountNumber += "X";
        }
        accountNumber = accountNumber + lastDigits;
        holder.textviewAccountNumber.setText(accountNumber);

        // A switch on a null String throws NullPointerException. Codes other than these four leave
        // the text and background colors as they were. The background values are packed ARGB color
        // ints.
        switch (accountModels.get(position).getBankCode()) {
            case "002":
                holder.textviewAccountNumber.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-16736547);
                break;
            case "003":
                holder.textviewAccountNumber.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-16733667);
                break;
            case "004":
                holder.textviewAccountNumber.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-9216417);
                break;
            case "005":
                holder.textviewAccountNumber.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-10277501);
                break;
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_deposit_bank_account_row, parent, false);

        final AccountAdapter.AccountViewHolder viewHolder = new AccountAdapter.AccountViewHolder(view);
        // The position is read at click time with getAdapterPosition, because a recycled holder
        // may by then show another row. During pending layout changes it can be
        // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
        view.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onPositionSelected(viewHolder.getAdapterPosition());
                }
            }
        });

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return accountModels != null ? accountModels.size() : 0;
    }

    /**
     * ButterKnife.bind fills these fields through the generated
     * AccountAdapter$AccountViewHolder_ViewBinding, which assigns them by name, so renaming a
     * field requires the binding class to match.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        LinearLayout layout_item;
        @BindView(R.id.ic_logo)
        ImageView imageViewLogo;
        @BindView(R.id.textview_bank_name)
        TextView textviewBankName;
        @BindView(R.id.textview_account_number)
        TextView textviewAccountNumber;

        AccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
