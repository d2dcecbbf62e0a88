/*
 * Turns a list of ChargerHistoryModel items into list rows showing mobile, charger id, a formatted
 * time, date and amount, and groups the rows under month/year headers. getHeaderId and
 * getHeaderView both call getMonth, which parses the item's date text and also writes the shared
 * year field that each caller reads right after. Recycled rows and headers keep their views in
 * holder objects stored as view tags.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.model.ChargerHistoryModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * List adapter for charger history rows that also supplies month/year header views through the StickyListHeadersAdapter
 * methods getHeaderView and getHeaderId.
 */
public class ChargerHistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * This is the same list object the caller passed in, not a copy, so clear() also empties the
     * caller's list.
     */
    public ArrayList<ChargerHistoryModel> historyItems;
    public Context context;
    /**
     * getMonth writes this as a side effect, and callers read it right after that call. On a parse
     * failure it keeps the year from the previous successful parse.
     */
    public int year;
    public ArrayList<String> typeNames;
    public ArrayList<String> statusNames;
    public List<String> monthNames;

    public ChargerHistoryAdapter(ArrayList<ChargerHistoryModel> historyItems, Context context) {
        this.context = context;
        this.historyItems = historyItems;
        this.typeNames = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_type)));
        this.statusNames = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_status)));
        // A fixed-size list indexed by the zero-based Calendar month from getMonth, so the
        // resource needs at least twelve entries in calendar order.
        this.monthNames = Arrays.asList(context.getResources().getStringArray(R.array.list_month));
    }

    public void clear() {
        historyItems.clear();
        notifyDataSetChanged();
    }


    /**
     * Strips hyphens and turns dots into colons, then parses with dd/MM/yyyy. DateFormat.parse
     * reads from the start and ignores trailing text, so a time after the date does not matter. A
     * March date gives 2. On ParseException it returns 0 and leaves year unchanged.
     */
    public int getMonth(int pos) {
        String dateString = historyItems.get(pos).getDateText().replace("-", "")
                .replace(".", ":");
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        int month = 0;
        try {
            date = formatter.parse(dateString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            month = c.get(Calendar.MONTH);
            year = c.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    @Override
    public int getCount() {
        return historyItems == null ? 0 : historyItems.size();
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChargerHistoryAdapter.ChargerHistoryViewHolder holder;
        final ChargerHistoryModel item = historyItems.get(i);
        // Only a fresh row is inflated and given a holder tag; a recycled view already carries its
        // holder.
        if (view == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.list_item_charger_history, viewGroup, false);
            holder = new ChargerHistoryAdapter.ChargerHistoryViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChargerHistoryAdapter.ChargerHistoryViewHolder) view.getTag();
        }

        // An exception from any line, such as a null or short time string, is printed and the row
        // is still returned. Fields after the failing line keep whatever text the view already
        // had.
        try {

            holder.textviewChargerHistoryMobile.setText(historyItems.get(i).getMobile());
            holder.textviewChargerHistoryChargerId.setText(historyItems.get(i).getChargerId());
            // time must have at least 19 characters. This takes characters 0–9 and 11–18 and drops
            // the one at index 10 between them.
            holder.textviewChargerHistoryTime.setText("วันที่ : " + historyItems.get(i).getTime().substring(0,10)+" "+ historyItems.get(i).getTime().substring(11,19));
            holder.textviewChargerHistoryDate.setText(historyItems.get(i).getDate());
            holder.textviewChargerHistoryAmount.setText(historyItems.get(i).getAmount() + "฿");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public ChargerHistoryModel getItem(int i) {
        return historyItems.get(i);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        final ChargerHistoryAdapter.HeaderHolder headerHolder;
        if (convertView == null) {
            headerHolder = new ChargerHistoryAdapter.HeaderHolder();
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.new_headerview, parent, false);
            headerHolder.monthView = (TextView) convertView.findViewById(R.id.header_month);
            headerHolder.yearView = (TextView) convertView.findViewById(R.id.header_year);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (ChargerHistoryAdapter.HeaderHolder) convertView.getTag();
        }
        headerHolder.monthView.setText(monthNames.get(getMonth(position)));
        // The addition happens before the concatenation, so a year of 2000 shows as "2543".
        headerHolder.yearView.setText(year + 543 + "");
        return convertView;
    }

    /**
     * Rows with the same month and year share a header; a March date in 2000 gives 2 + 12 × 2000 =
     * 24002. A failed parse yields month 0 paired with the year left by an earlier call.
     */
    @Override
    public long getHeaderId(int position) {
        // getMonth sets year first, so the id is one per month of one year
        return getMonth(position) + 12L * year;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Used here only as a tag object that caches a row's text views; ButterKnife.bind fills the
     * annotated fields from the row.
     */
    public class ChargerHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_charger_history_mobile)
        public TextView textviewChargerHistoryMobile;
        @BindView(R.id.textview_charger_history_charger_id)
        public TextView textviewChargerHistoryChargerId;
        @BindView(R.id.textview_charger_history_time)
        public TextView textviewChargerHistoryTime;
        @BindView(R.id.textview_charger_history_date)
        public TextView textviewChargerHistoryDate;
        @BindView(R.id.textview_charger_history_amount)
        public TextView textviewChargerHistoryAmount;


        public ChargerHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class HeaderHolder {
        public TextView monthView;
        public TextView yearView;
    }

}
