/*
 * Shows a list of strings in a spinner, one inflated row per item, with the string placed in the
 * row's name TextView. Rows are recycled: a new view gets a holder stored as its tag, and a reused
 * view reads that holder back instead of searching its layout again.
 */
package app.ui.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<String> items;
    public final LayoutInflater inflater;

    public SpinnerAdapter(Context context, ArrayList<String> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The size is read from the shared list on every call, so a caller that changes items gets
        // the new count at the next layout.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            convertView = inflater.inflate(R.layout.list_spiner, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.textview_name);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        // position must be a valid index into items. The text is set on every call, so a recycled
        // row never keeps its old string.
        holder.nameText.setText(items.get(position));
        return convertView;
    }

    public class SpinnerViewHolder {
        public TextView nameText;
    }
}
