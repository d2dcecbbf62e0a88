package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
 * List adapter of the wallet history screen (HistoryFragment): one row per transaction, bound like
 * the rows of main.history.HistoryAdapter (list_item_history), under sticky month/year headers
 * (list_item_history_header) like ChargerHistoryAdapter's. The list is the fragment's own, so
 * clearHistory empties it for the fragment too.
 */
public class HistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public ArrayList<HistoryModel> models;
    public Context context;
    public ArrayList<String> statusNames;
    public List<String> monthNames;
    /**
     * Set as a side effect of getMonth, as in ChargerHistoryAdapter.
     */
    public int year;

    public HistoryAdapter(ArrayList<HistoryModel> models, Context context) {
        this.models = models;
        this.context = context;
        // Indexed by TransactionStatus.getValue().
        this.statusNames = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.history_status)));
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
        RowHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_history, parent, false);
            viewHolder = new RowHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RowHolder) convertView.getTag();
        }

        HistoryModel historyModel = models.get(position);
        viewHolder.textviewTitle.setText(historyModel.getId());
        viewHolder.textviewStatus.setText(historyModel.getStatus() == null ? "" : statusNames.get(historyModel.getStatus().getValue()));
        viewHolder.textviewType.setText(historyModel.getStationAddress());
        viewHolder.textviewValue.setText(historyModel.getReference());
        viewHolder.textviewValue.setTextColor(ContextCompat.getColor(context, historyModel.isValid() ? R.color.text_amount_green : R.color.text_history_pink));
        if (historyModel.getType() == HistoryModel.TransactionType.REFUND) {
            viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_history_refund));
        } else
            viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(context, historyModel.isValid() ? R.drawable.ic_history_deposit : R.drawable.ic_history_withdraw));

        if (historyModel.getStatus() == HistoryModel.TransactionStatus.FAIL) {
            viewHolder.textviewValue.setTextColor(ContextCompat.getColor(context, R.color.text_history_red));
            viewHolder.imageIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.view_circle_red));
        } else if (historyModel.getStatus() == HistoryModel.TransactionStatus.IN_PROGRESS) {
            viewHolder.imageIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.view_circle_grey));
        } else {
            viewHolder.imageIcon.setBackground(ContextCompat.getDrawable(context, historyModel.isValid() ? R.drawable.view_circle_green : R.drawable.view_circle_pink));
        }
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

    /**
     * The views of one list_item_history row.
     */
    public static class RowHolder {
        public ImageView imageIcon;
        public TextView textviewValue;
        public TextView textviewTitle;
        public TextView textviewType;
        public TextView textviewStatus;

        public RowHolder(View view) {
            imageIcon = (ImageView) view.findViewById(R.id.image_icon);
            textviewValue = (TextView) view.findViewById(R.id.textview_value);
            textviewTitle = (TextView) view.findViewById(R.id.textview_title);
            textviewType = (TextView) view.findViewById(R.id.textview_type);
            textviewStatus = (TextView) view.findViewById(R.id.textview_status);
        }
    }

    public static class HeaderHolder {
        public TextView monthView;
        public TextView yearView;
    }
}
