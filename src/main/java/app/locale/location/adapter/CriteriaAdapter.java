/*
 * Adapts CriteriaGroup parents and their CriteriaItem children to an expandable RecyclerView,
 * inflating a separate layout for each row kind. Each new view holder is handed the listener held
 * at that moment, so setListener has to run before rows are created. Binding only passes the model
 * to the holder.
 */
package app.locale.location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmeria.boonterm.becharger.R;

import app.charger.model.CriteriaGroup;
import app.charger.model.CriteriaItem;
import app.charger.ui.criteria.CriteriaChildViewHolder;
import app.charger.ui.criteria.CriteriaParentViewHolder;
import app.locale.location.LocationCallback;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import java.util.List;

public class CriteriaAdapter extends ExpandableRecyclerAdapter<CriteriaGroup, CriteriaItem,
        CriteriaParentViewHolder, CriteriaChildViewHolder> {


    /**
     * Points at the list passed to the constructor, the same object that is given to the
     * superclass.
     */
    public List<CriteriaGroup> items;
    public LocationCallback listener;

    public CriteriaAdapter(@NonNull List<CriteriaGroup> itemGroups) {
        super(itemGroups);
        this.items = itemGroups;
    }

    @NonNull
    @Override
    public app.charger.ui.criteria.CriteriaChildViewHolder onCreateChildViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_criteria_child, parent, false);
        return new CriteriaChildViewHolder(view, listener);
    }

    @NonNull
    @Override
    public app.charger.ui.criteria.CriteriaParentViewHolder onCreateParentViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_criteria_parent, parent, false);
        return new CriteriaParentViewHolder(view, listener);
    }

    /**
     * Only view holders created after this call get the new listener; holders already built keep
     * the one they received, which may be null.
     */
    public void setListener(LocationCallback listener) {
       this.listener = listener;
    }

    @Override
    public void onBindParentViewHolder(@NonNull CriteriaParentViewHolder viewHolder, final int parentPosition, @NonNull CriteriaGroup itemGroup) {
        viewHolder.bind(itemGroup);
    }

    @Override
    public void onBindChildViewHolder(@NonNull app.charger.ui.criteria.CriteriaChildViewHolder viewHolder, final int parentPosition, final int childPosition, @NonNull CriteriaItem item) {
        viewHolder.bind(item);
    }
}
