/*
 * Shows a list of banks from BankItem entries. Each row uses the item's subtitle as the logo URL
 * and its title as the name. Its extra value works as a bank code that recolors the row for four
 * codes. A click on a row goes through a debounced handler to OnPositionChangedListener with the
 * row's current adapter position.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

import com.bumptech.glide.Glide;
import app.ui.input.DebouncedClickListener;
import app.bank.model.OnPositionChangedListener;
import app.bank.model.BankItem;

import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {
    /**
     * Shared with the caller; null gives a count of zero, but onBindViewHolder assumes it is
     * non-null.
     */
    public ArrayList<BankItem> banks;
    private LayoutInflater inflater;
    /**
     * Read only at click time; while null, clicks are ignored.
     */
    private OnPositionChangedListener clickListener;

    // data is passed into the constructor
    public BankAdapter(Context context, ArrayList<BankItem> banks) {
        this.inflater = LayoutInflater.from(context);
        this.banks = banks;
    }

    public void setClickListener(OnPositionChangedListener listener) {
        this.clickListener = listener;
    }

    // inflates the cell layout from xml when needed
    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deposit_bank_row, parent, false);;
        final BankViewHolder viewHolder = new BankViewHolder(view);
        // The position is read when the click happens, because the holder may have been rebound to
        // another row since creation. It can be RecyclerView.NO_POSITION (-1) during layout
        // changes.
        view.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onPositionChanged(viewHolder.getAdapterPosition());
                }
            }
        });
        return viewHolder;
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        // Here the subtitle is used as the logo URL, and an empty subtitle skips the image load and
        // shows the default bank icon.
        if (!TextUtils.isEmpty(banks.get(position).getSubtitle())) {
            // The placeholder shows ic_bank during the load and the error drawable shows it on
            // failure, so the view holds the icon until a logo arrives.
            Glide.with(holder.imageBankLogo.getContext())
                    .load(banks.get(position).getSubtitle())
                    .placeholder(R.drawable.ic_bank)
                    .error(R.drawable.ic_bank)
                    .into(holder.imageBankLogo);
        } else {
            // Cancels any load still pending from this recycled view's earlier row, so it cannot
            // replace the default icon.
            Glide.with(holder.imageBankLogo.getContext()).clear(holder.imageBankLogo);
            holder.imageBankLogo.setImageResource(R.drawable.ic_bank);
        }
        holder.textviewBankName.setText(banks.get(position).getTitle());
        // A null extra throws NullPointerException in the String switch. Codes outside these four
        // keep whatever colors the recycled view last had. The four codes and packed ARGB
        // background values are the same as in AccountAdapter, but here the name text is
        // recolored.
        switch (banks.get(position).getExtra()) {
            case "002":
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-16736547);
                break;
            case "003":
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-16733667);
                break;
            case "004":
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-9216417);
                break;
            case "005":
                holder.textviewBankName.setTextColor(Color.parseColor("#ffffff"));
                holder.layout_item.setBackgroundColor(-10277501);
                break;
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return banks != null ? banks.size() : 0;
    }

    /**
     * ButterKnife.bind fills these fields through the generated
     * BankAdapter$BankViewHolder_ViewBinding, which assigns them by name.
     */
    class BankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        RelativeLayout layout_item;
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
