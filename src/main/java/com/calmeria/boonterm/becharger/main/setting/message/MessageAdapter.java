/*
 * Shows a message list in a RecyclerView where position 0 is a header with select-all and delete
 * controls and every later position is a message row. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the views
 * from items and wires their clicks. User actions are not handled here but passed to the
 * MessageActionListener given through setListener, which is called without a null check, so it
 * must be set before any click.
 */
package com.calmeria.boonterm.becharger.main.setting.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

import app.message.inbox.MessageRow;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_CONTENT = 2;
    /**
     * The adapter stores the caller's list reference, and this list drives both row content and
     * getItemCount.
     */
    public ArrayList<MessageRow> items;
    public Context context;
    public MessageActionListener listener;

    public MessageAdapter(Context context, ArrayList<MessageRow> items) {
        this.context = context;
        this.items = items;
    }

    public interface MessageActionListener {
        void onDeleteClick();

        void onItemClick(int position);

        void onSelectAllChanged(boolean selected);

        void onItemSelectChanged(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any view type other than the two constants, and getItemViewType
        // returns only those two.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_header, parent, false);
                viewHolder = new ViewHolderHeader(headerView);
                break;
            case VIEW_TYPE_CONTENT:
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false);
                viewHolder = new ViewHolderContent(contentView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The header counts toward getItemCount. With items.size() of 5, position 0 is the header
        // and positions 1 to 4 are message rows.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                ViewHolderHeader header = (ViewHolderHeader) viewHolder;
                header.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteClick();
                    }
                });
                header.icSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is reported before the icon flips. An unselected icon
                        // sends true and then becomes selected.
                        listener.onSelectAllChanged(!header.icSelect.isSelected());
                        header.icSelect.setSelected(!header.icSelect.isSelected());
                    }
                });
                break;
            case VIEW_TYPE_CONTENT:
                ViewHolderContent content = (ViewHolderContent) viewHolder;

                // Content rows index items by adapter position directly, and the header holds
                // index 0.
                content.textViewTitle.setText(items.get(position).getText());
                // The select icon's state is taken from isRead at bind time.
                content.icSelect.setSelected(items.get(position).isRead());
                // Flagged messages get a white background and brown text, and all others get the
                // gray background and grey text.
                content.rootView.setBackgroundColor(ContextCompat.getColor(context, items.get(position).isFlagged() ? R.color.white : R.color.gray_btn_bg_color));
                content.textViewTitle.setTextColor(ContextCompat.getColor(context, items.get(position).isFlagged() ? R.color.text_brown_color : R.color.text_grey_color));
                // position is captured when the row is bound, so both click callbacks report that
                // bound position.
                content.textViewTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A flagged row is repainted in the unflagged colours at once, before the
                        // listener is told. The item itself is untouched here, so a later rebind
                        // applies isFlagged again.
                        if (items.get(position).isFlagged()) {
                            content.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_btn_bg_color));
                            content.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.text_grey_color));
                        }
                        listener.onItemClick(position);
                    }
                });
                content.icSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon toggles locally, and the listener receives only the position,
                        // so it has to track the new selection itself.
                        content.icSelect.setSelected(!content.icSelect.isSelected());
                        listener.onItemSelectChanged(position);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for a message row, where ButterKnife.bind fills the three annotated views from the
     * row layout.
     */
    public class ViewHolderContent extends RecyclerView.ViewHolder {

        @BindView(R.id.root_view)
        public RelativeLayout rootView;

        @BindView(R.id.ic_select)
        public ImageView icSelect;

        @BindView(R.id.textview_title)
        public TextView textViewTitle;

        public ViewHolderContent(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row, bound the same way from the header layout.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_select)
        public ImageView icSelect;

        @BindView(R.id.textview_title)
        public TextView textViewSelectAll;

        @BindView(R.id.ic_delete)
        public ImageView btnDelete;

        public ViewHolderHeader(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
