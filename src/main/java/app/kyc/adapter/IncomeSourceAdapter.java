package app.kyc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.kycdata.KycJobFragment;

import java.util.List;

/**
 * Rows of the income-source dialog of the KYC work step, one list_item_income row per label; a
 * tap reports the row position to KycJobFragment's IncomeSourceListener.
 */
public class IncomeSourceAdapter extends RecyclerView.Adapter<IncomeSourceAdapter.IncomeViewHolder> {

    public Context context;
    public List<String> items;
    public KycJobFragment.IncomeSourceListener listener;

    public IncomeSourceAdapter(Context context, List<String> items, KycJobFragment.IncomeSourceListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public IncomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_income, parent, false);
        return new IncomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeViewHolder holder, final int position) {
        holder.textView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onIncomeSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class IncomeViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public IncomeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_income_source);
        }
    }
}
