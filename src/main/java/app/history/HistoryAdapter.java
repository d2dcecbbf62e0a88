package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.history.bean.HistoryModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * List adapter of the wallet history screen (HistoryFragment): one row per transaction, bound by
 * main.history.HistoryAdapter's row binding (list_item_history), under sticky month/year headers
 * (list_item_history_header) like ChargerHistoryAdapter's. The list is the fragment's own, so
 * clearHistory empties it for the fragment too.
 */
public class HistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public ArrayList<HistoryModel> models;
    public Context context;
    /** Binds the rows: main.history.HistoryAdapter over the same list. */
    public com.calmeria.boonterm.becharger.main.history.HistoryAdapter rows;
    public List<String> monthNames;
    /**
     * Set as a side effect of getMonth, as in ChargerHistoryAdapter.
     */
    public int year;

    public HistoryAdapter(ArrayList<HistoryModel> models, Context context) {
        this.models = models;
        this.context = context;
        this.rows = new com.calmeria.boonterm.becharger.main.history.HistoryAdapter(models, context);
        // Indexed by Calendar.MONTH.
        this.monthNames = Arrays.asList(context.getResources().getStringArray(R.array.list_month));
    }

    /**
     * Empties the list before a reload; the caller adds the new rows and notifies.
     */
    public void clearHistory() {
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public HistoryModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = rows.createViewHolder(parent, com.calmeria.boonterm.becharger.main.history.HistoryAdapter.VIEW_TYPE_ITEM);
            convertView = viewHolder.itemView;
            // The list's own item click opens the row (HistoryFragment), not the row's listener.
            convertView.setClickable(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecyclerView.ViewHolder) convertView.getTag();
        }
        rows.bindViewHolder(viewHolder, position);
        return convertView;
    }

    /**
     * Zero-based month of the row's date (the transaction start date, kept in stationAddress), and
     * its year into the year field; 0 and the year unchanged when the date does not parse.
     */
    public int getMonth(int position) {
        String dateText = models.get(position).getStationAddress();
        int month = 0;
        if (dateText == null) {
            return month;
        }
        // Same reading as ChargerHistoryAdapter: only a leading dd/MM/yyyy is parsed.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(formatter.parse(dateText.replace("-", "").replace(".", ":")));
            month = c.get(Calendar.MONTH);
            year = c.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder headerHolder;
        if (convertView == null) {
            headerHolder = new HeaderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_history_header, parent, false);
            headerHolder.monthView = (TextView) convertView.findViewById(R.id.header_month);
            headerHolder.yearView = (TextView) convertView.findViewById(R.id.header_year);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }
        // getMonth first, so year holds this row's year; shown in the Buddhist era (+543).
        headerHolder.monthView.setText(monthNames.get(getMonth(position)));
        headerHolder.yearView.setText(year + 543 + "");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        int month = getMonth(position);
        return year * 12L + month;
    }

    public static class HeaderHolder {
        public TextView monthView;
        public TextView yearView;
    }
}
