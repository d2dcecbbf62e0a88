/*
 * Feeds a RecyclerView with transaction history: every HistoryModel except the last becomes a
 * detail row, and the last becomes a summary row with totals. getItemViewType chooses the row kind
 * by position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * the model at that position. Status labels come from a string array loaded once in the
 * constructor. A click on a detail row passes its adapter position to the listener given to
 * setOnItemClickListener, which must be set before rows can be tapped.
 */
package com.calmeria.boonterm.becharger.main.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.history.bean.HistoryModel;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import app.core.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_CONCLUDE = 2;
    public Context context;
    public OnItemClickListener listener;
    /**
     * Kept as the reference the caller passed in, so the caller's later changes show up once the
     * adapter is notified.
     */
    public ArrayList<HistoryModel> models;
    public ArrayList<String> typeNames;
    public ArrayList<String> statusNames;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int getAdapterOffset() {
        return 0;
    }

    public HistoryAdapter(ArrayList<HistoryModel> models, Context context) {
        this.context = context;
        this.models = models;
        // Wrapping Arrays.asList in a new ArrayList gives a resizable copy of the resource array,
        // read with the context's resources at construction.
        this.typeNames = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_type)));
        this.statusNames = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_status)));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // The last row holds the summary of the list.
    @Override
    public int getItemViewType(int position) {
        // With 5 models, positions 0 to 3 are detail rows and position 4 is the summary. With a
        // single model, its only row is the summary.
        return position == models.size() - 1
                ? VIEW_TYPE_CONCLUDE
                : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history, parent, false);
                HistoryViewHolder historyViewHolder = new HistoryViewHolder(view);
                // The position is read at click time, not at bind time, so it stays correct after
                // items move. It can be RecyclerView.NO_POSITION (-1) while a change is still
                // pending.
                view.setOnClickListener(v -> listener.onItemClick(historyViewHolder.getAdapterPosition()));
                holder = historyViewHolder;
                break;
            case VIEW_TYPE_CONCLUDE:
                holder = new HistoryConcludeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history_conclude, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row kinds read the same list, so the last HistoryModel carries the count, energy,
        // cost and duration instead of a single transaction.
        HistoryModel historyModel = models.get(position);

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                final HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
                viewHolder.textviewTitle.setText(historyModel.getId());
                // The status text comes from statusNames by the status's numeric value, so the
                // array order must follow that numbering.
                // An unknown status (HistoryFragment.parseStatus gives null) shows no status text.
                viewHolder.textviewStatus.setText(historyModel.getStatus() == null ? "" : statusNames.get(historyModel.getStatus().getValue()));
                viewHolder.textviewType.setText(historyModel.getStationAddress());
                viewHolder.textviewValue.setText(historyModel.getReference());
                // Valid entries get green amount text and invalid ones get pink. A FAIL status
                // overrides this with red below, so these two steps must run in this order.
                viewHolder.textviewValue.setTextColor(ContextCompat.getColor(context, historyModel.isValid() ? R.color.text_amount_green : R.color.text_history_pink));
                // Refunds always get the refund icon whatever their validity. Other types get the
                // deposit or withdraw icon according to isValid.
                if (historyModel.getType() == HistoryModel.TransactionType.REFUND) {
                    viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_history_refund));
                } else
                    viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(context, historyModel.isValid() ? R.drawable.ic_history_deposit : R.drawable.ic_history_withdraw));

                // The background circle is red for FAIL, grey for IN_PROGRESS, and otherwise green
                // or pink according to isValid. Every branch sets it, so a recycled holder never
                // keeps the previous row's circle.
                if (historyModel.getStatus() == HistoryModel.TransactionStatus.FAIL) {
                    viewHolder.textviewValue.setTextColor(ContextCompat.getColor(context, R.color.text_history_red));
                    viewHolder.imageIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.view_circle_red));
                } else if (historyModel.getStatus() == HistoryModel.TransactionStatus.IN_PROGRESS) {
                    viewHolder.imageIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.view_circle_grey));
                } else {
                    viewHolder.imageIcon.setBackground(ContextCompat.getDrawable(context, historyModel.isValid() ? R.drawable.view_circle_green : R.drawable.view_circle_pink));
                }
                break;

            case VIEW_TYPE_CONCLUDE:
                final HistoryConcludeViewHolder concludeViewHolder = (HistoryConcludeViewHolder) holder;
                // The string resource serves as the format pattern, with the count as its single
                // argument.
                concludeViewHolder.textviewTotalItem.setText(String.format(context.getString(R.string.text_wallet_history_total_item), historyModel.getCount()));
                // Energy is shown with a leading plus and cost with a leading minus, both
                // formatted by AppUtils.formatPrice. The last field shows the duration as its
                // plain string form.
                concludeViewHolder.textviewIncome.setText(String.format("+%s", AppUtils.formatPrice(historyModel.getEnergy())));
                concludeViewHolder.textviewExpenditure.setText(String.format("-%s", AppUtils.formatPrice(historyModel.getCost())));
                concludeViewHolder.textviewNotSuccess.setText(String.valueOf(historyModel.getDuration()));

                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the summary row, so n models show n-1 detail rows plus the summary,
        // and an empty list shows nothing.
        return models.size();
    }

    /**
     * Detail-row holder. ButterKnife.bind fills its five annotated fields from the row view before
     * the constructor returns.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_icon)
        public AdjustableImageView imageIcon;
        @BindView(R.id.textview_value)
        public TextView textviewValue;
        @BindView(R.id.textview_title)
        public TextView textviewTitle;
        @BindView(R.id.textview_type)
        public TextView textviewType;
        @BindView(R.id.textview_status)
        public TextView textviewStatus;


        public HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Summary-row holder. Its four text fields are filled from the row view by ButterKnife.bind in
     * the constructor.
     */
    public class HistoryConcludeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_total_item)
        public TextView textviewTotalItem;
        @BindView(R.id.textview_income)
        public TextView textviewIncome;
        @BindView(R.id.textview_expenditure)
        public TextView textviewExpenditure;
        @BindView(R.id.textview_not_success)
        public TextView textviewNotSuccess;

        public HistoryConcludeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
