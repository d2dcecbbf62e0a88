/*
 * Shows service prices in a RecyclerView, one row per ServicePriceListModel with its integer price
 * as text. The row at selectedPosition gets the brown text colour and every other row gets grey.
 * setSelectedPosition only stores the index, so colours change only when rows are bound again.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.serviceOnline.bean.ServicePriceListModel;

import java.util.List;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.ViewHolder> {


    public List<ServicePriceListModel> prices;
    public Context context;
    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another index.
     */
    public int selectedPosition;

    public PriceAdapter(Context context, List<ServicePriceListModel> prices) {
        this.prices = prices;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_topup_price, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(v);
        // At this point the holder is not yet bound, so getAdapterPosition returns
        // RecyclerView.NO_POSITION and every row's tag is -1.
        v.setTag(viewHolder.getAdapterPosition());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both branches set a colour, so a recycled holder never keeps the highlight from its
        // previous position.
        if (position == selectedPosition) {
            holder.textViewPrice.setTextColor(ContextCompat.getColor(this.context, R.color.text_brown_color));
        } else {
            holder.textViewPrice.setTextColor(ContextCompat.getColor(this.context, R.color.text_grey_color));
        }
        holder.textViewPrice.setText(String.valueOf(prices.get(position).getPriceInt()));

    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_price)
        public TextView textViewPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
