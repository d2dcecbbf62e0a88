/*
 * Feeds a list of ProfileMenu.MenuItem2 entries to a RecyclerView, one list_setting row each with
 * an icon and a title. Clicking a row passes the entry bound to that holder to the
 * OnMenuItemClickListener given at construction, when that listener is not null. The row count is
 * read from the list on each call and the list is held by reference, so changes to it show once
 * the adapter is notified.
 */
package app.setting.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.setting.SettingFragment;

import app.profile.menu.ProfileMenu;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    public final List<ProfileMenu.MenuItem2> items;
    public final SettingFragment.OnMenuItemClickListener listener;

    public Activity activity;
    public int selectedIndex;

    public SettingAdapter(List<ProfileMenu.MenuItem2> items, SettingFragment.OnMenuItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final SettingViewHolder holder, int position) {
        // Kept on the holder so a click reports the entry this holder was last bound to, even
        // after recycling.
        holder.item = items.get(position);
        holder.icon.setImageResource(items.get(position).iconRes);
        holder.title.setText(items.get(position).title);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a null listener, row clicks do nothing.
                if (null != listener) listener.onItemClick(holder.item);
            }
        });

    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent provides layout params while attachToRoot is false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView icon;
        public final TextView title;
        public ProfileMenu.MenuItem2 item;

        public SettingViewHolder(View convertView) {
            super(convertView);
            this.rootView = convertView;
            icon = (ImageView) convertView.findViewById(R.id.imageSetting);
            title = (TextView) convertView.findViewById(R.id.textMenu);
        }
    }
}
