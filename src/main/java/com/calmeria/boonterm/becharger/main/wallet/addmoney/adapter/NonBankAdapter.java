/*
 * Shows a list of non-bank providers from BankDetail entries. Each row loads a logo from the
 * entry's path with Glide, falling back to ic_bank, and shows the non-bank name. Unlike the other
 * two adapters, rows are not recolored by code. A click goes through a debounced handler to
 * OnPositionChangedListener with the row's current adapter position.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter;

import android.content.Context;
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
import app.bank.model.OnPositionChangedListener;
import app.bank.model.BankDetail;
import app.ui.input.DebouncedClickListener;

import java.util.ArrayList;

public class NonBankAdapter extends RecyclerView.Adapter<NonBankAdapter.BankViewHolder> {
    /**
     * Shared with the caller; null yields zero items, but onBindViewHolder assumes it is non-null.
     */
    public ArrayList<BankDetail> nonBanks;
    private LayoutInflater inflater;
    /**
     * Looked up on each click, so it may be set at any time; null means clicks are dropped.
     */
    private OnPositionChangedListener clickListener;

    public NonBankAdapter(Context context, ArrayList<BankDetail> nonBanks) {
        this.inflater = LayoutInflater.from(context);
        this.nonBanks = nonBanks;
    }

    public void setClickListener(OnPositionChangedListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        // When the path is null or empty, no image load is started and the default bank icon is
        // shown.
        if (!TextUtils.isEmpty(nonBanks.get(position).getPathFile())) {
            // ic_bank appears both while loading and when the load fails.
            Glide.with(holder.imageBankLogo.getContext())
                    .load(nonBanks.get(position).getPathFile())
                    .placeholder(R.drawable.ic_bank)
                    .error(R.drawable.ic_bank)
                    .into(holder.imageBankLogo);
        } else {
            // Clearing stops a pending load left from the row this recycled view showed before, so
            // the default icon set next stays.
            Glide.with(holder.imageBankLogo.getContext()).clear(holder.imageBankLogo);
            holder.imageBankLogo.setImageResource(R.drawable.ic_bank);
        }
        holder.textviewBankName.setText(nonBanks.get(position).getNonBankName());
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return nonBanks != null ? nonBanks.size() : 0;
    }

    @Override
    public NonBankAdapter.BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deposit_non_bank_row, parent, false);;
        final NonBankAdapter.BankViewHolder viewHolder = new NonBankAdapter.BankViewHolder(view);
        // getAdapterPosition is read at click time because recycled holders move between rows. It
        // may return RecyclerView.NO_POSITION (-1), which is forwarded as is.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onPositionChanged(viewHolder.getAdapterPosition());
                }
            }
        });

        return viewHolder;
    }

    /**
     * ButterKnife.bind fills these fields through NonBankAdapter$BankViewHolder_ViewBinding; the
     * holder's class name and field names must match that class.
     */
    class BankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        LinearLayout layout_item;
        @BindView(R.id.image_bank_logo)
        ImageView imageBankLogo;
        @BindView(R.id.textview_bank_name)
        TextView textviewBankName;

        BankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
