/*
 * Shows AddressModel descriptions as rows and reports a tap to the selection listener. The
 * listener receives the tapped model together with a position fixed at construction. The list is
 * kept by reference rather than copied, so later changes to it show only after the adapter is
 * notified.
 */
package app.register.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.register.ItemAddressFragment;
import com.calmeria.boonterm.becharger.service.kyc.AddressModel;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AddressModel}.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    public final List<AddressModel> addresses;
    public final ItemAddressFragment.AddressSelectionListener listener;
    /**
     * Not a row index. The same value is sent for every tap, and the tapped row is told apart only
     * by its AddressModel.
     */
    public final int position;

    public AddressAdapter(List<AddressModel> items, ItemAddressFragment.AddressSelectionListener listener, int position) {
        addresses = items;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_itemaddress, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        // Kept on the holder so the click handler reads the model last bound to this reused row.
        holder.address = addresses.get(position);
        holder.descriptionView.setText(holder.address.getDescription());

        holder.itemView.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (null != listener) {
                    // Notify the active callbacks interface that an item has been selected.
                    listener.onAddressAction(AddressAdapter.this.position, holder.address);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView descriptionView;
        public AddressModel address;

        public AddressViewHolder(View view) {
            super(view);
            itemView = view;
            // Looked up once per holder so binding only sets text.
            descriptionView = (TextView) view.findViewById(R.id.textview_description);
        }

        @Override
        public String toString() {
            // Appends the shown text to the default description, which helps in logs.
            return super.toString() + " '" + descriptionView.getText() + "'";
        }
    }
}
