/*
 * Displays consent items as rows, each with the item's image, its name and an accept or decline
 * mark taken from its status. A tap reports the row's position to the listener the caller
 * supplies. The adapter keeps the caller's list by reference, so the caller can index its own list
 * with the reported position.
 */
package com.calmeria.boonterm.becharger.main.setting.consent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

import app.image.loader.ImageLoader;
import app.charge.consent.bean.ConsentItem;

import java.util.ArrayList;

public class ConsentAdapter extends RecyclerView.Adapter<ConsentAdapter.Holder> {
    /**
     * Receives the position captured when the row was last bound.
     */
    public OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public ArrayList<ConsentItem> items;
    public Context context;
    public ConsentAdapter(ArrayList<ConsentItem> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ConsentAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_consent, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ConsentAdapter.Holder holder, final int position) {
        // Holders are reused, so each bind sets a new listener that replaces the one from the
        // row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        ImageLoader.with(context).load(items.get(position).getConsentImg()).into(holder.img);
        holder.title.setText(items.get(position).getConsentName());
        // getStatus must not be null. An empty status leaves both choices unmarked, "Y" marks
        // accept, and any other non-empty value marks decline. A recycled row's marks are cleared first.
        holder.radioAccept.setSelected(false);
        holder.radioNoAccept.setSelected(false);
        holder.radioAccept.setTextColor(context.getColor(R.color.setting_consent_unselected));
        holder.radioNoAccept.setTextColor(context.getColor(R.color.setting_consent_unselected));
        if(!items.get(position).getStatus().isEmpty()){
            // The comparison is case-sensitive, so a status of "y" or "N" marks decline, and only
            // an exact "Y" marks accept.
            if(items.get(position).getStatus().equals("Y")){
                holder.radioAccept.setSelected(true);
                // The chosen option gets a fixed ARGB color, while the other option keeps the
                // unselected resource color set above.
                holder.radioAccept.setTextColor(0xFF858485);
            }
            else {
                holder.radioNoAccept.setSelected(true);
                holder.radioNoAccept.setTextColor(0xFF858485);
            }
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null; an empty list shows no rows.
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.radioAccept)
        public TextView radioAccept;
        @BindView(R.id.radioNoAccept)
        public TextView radioNoAccept;
        @BindView(R.id.img)
        public ImageView img;

        /**
         * Holds the same reference as itemView.
         */
        public View view;

        public Holder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row's view by way of
            // ConsentAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);

            this.view = itemView;
        }
    }
}
