/*
 * Fills a list with one text row per service price and marks one row as selected. getView creates
 * a row and a holder for its text view only when no recycled view is given, and reuses that holder
 * after that. selectedPosition decides each row's look on every bind. PriceEntry is a separate
 * value type that sorts by its Float price and prints as its label.
 */
package charger.topup.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.serviceOnline.bean.ServicePriceListModel;

import java.util.List;

/**
 * Lists service prices and highlights the selected position.
 */
public class ServicePriceAdapter extends BaseAdapter {

    public Context context;
    public List<ServicePriceListModel> prices;
    /**
     * This defaults to 0, so the first row shows as selected until setSelectedPosition is called.
     */
    public int selectedPosition;

    public ServicePriceAdapter(Context context, List<ServicePriceListModel> prices) {
        this.prices = prices;
        this.context = context;
    }

    /**
     * Only the index is stored. Rows show the change the next time getView binds them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_item_topup_price, null);
            TextView priceText = view.findViewById(R.id.textview_price);
            view.setTag(new PriceViewHolder(priceText));
            convertView = view;
        }

        // The holder comes from the tag set when the row was inflated, so recycled rows skip
        // findViewById.
        PriceViewHolder holder = (PriceViewHolder) convertView.getTag();
        // The selected row is enabled with 15sp text. Other rows are disabled and have their
        // typeface reset to the default.
        if (i == selectedPosition) {
            holder.getPriceText().setEnabled(true);
            holder.getPriceText().setTextSize(15);
        } else {
            holder.getPriceText().setEnabled(false);
            holder.getPriceText().setTypeface(null);
        }
        // The row shows the integer price as text, so a price of 100 shows as "100".
        holder.getPriceText().setText(String.valueOf(prices.get(i).getPriceInt()));
        return convertView;
    }

    public class PriceViewHolder {

        public final TextView priceText;

        public TextView getPriceText() {
            return priceText;
        }

        public PriceViewHolder(TextView priceText) {
            this.priceText = priceText;
        }
    }

    /**
     * Entries sort by price in ascending order. For example, 50.0 compared with 100.0 gives -1.
     * Both prices must be non-null, because the comparison unboxes each Float.
     */
    public class PriceEntry implements Comparable<PriceEntry> {
        public Float price;
        public String label;

        public PriceEntry(Float price, String label) {
            this.price = price;
            this.label = label;
        }

        @Override
        public int compareTo(ServicePriceAdapter.PriceEntry other) {
            if (this.price > other.price) {
                return 1;
            } else if (this.price < other.price) {
                return -1;
            } else {
                return 0;
            }
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
