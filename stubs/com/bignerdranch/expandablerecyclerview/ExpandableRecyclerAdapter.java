// Stand-in for the bignerdranch expandablerecyclerview library's ExpandableRecyclerAdapter (not served
// here as an AndroidX adapter; not part of the app).
// A RecyclerView adapter over a list of parents, each shown as a row followed, while it is expanded,
// by a row for each of its children. A tap on a parent row expands or collapses it.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<P> parentList;
    /** The shown rows, in order: {parent index, child index}, the child index -1 for a parent row. */
    private final List<int[]> rows = new ArrayList<>();
    private final Set<P> expandedParents = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<P> seenParents = Collections.newSetFromMap(new IdentityHashMap<>());

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        this.parentList = parentList;
        buildRows();
        // A change of the whole list (notifyDataSetChanged) is laid out again from the parents.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildRows();
            }
        });
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    private void buildRows() {
        rows.clear();
        for (int i = 0; i < parentList.size(); i++) {
            P parent = parentList.get(i);
            if (seenParents.add(parent) && parent.isInitiallyExpanded()) {
                expandedParents.add(parent);
            }
            rows.add(new int[]{i, -1});
            if (expandedParents.contains(parent)) {
                for (int j = 0; j < parent.getChildList().size(); j++) {
                    rows.add(new int[]{i, j});
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This stub fixes the view types at 0 for parents and 1 for children. The library instead
        // asks getParentViewType and getChildViewType, which a subclass may override to give
        // several parent or child types.
        return rows.get(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        CVH holder = onCreateChildViewHolder(viewGroup, viewType);
        holder.adapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P parent = parentList.get(row[0]);
        if (row[1] < 0) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(expandedParents.contains(parent));
            onBindParentViewHolder(parentHolder, row[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], parent.getChildList().get(row[1]));
        }
    }

    /** Shows or hides the children of the parent at parentPosition. */
    void setParentExpanded(int parentPosition, boolean expand) {
        P parent = parentList.get(parentPosition);
        if (expandedParents.contains(parent) == expand) {
            return;
        }
        int parentRow = 0;
        while (rows.get(parentRow)[0] != parentPosition || rows.get(parentRow)[1] >= 0) {
            parentRow++;
        }
        int childCount = parent.getChildList().size();
        if (expand) {
            expandedParents.add(parent);
        } else {
            expandedParents.remove(parent);
        }
        buildRows();
        if (expand) {
            notifyItemRangeInserted(parentRow + 1, childCount);
        } else {
            notifyItemRangeRemoved(parentRow + 1, childCount);
        }
    }

    /** The parent index of the shown row at the given adapter position. */
    int parentIndexAt(int adapterPosition) {
        return rows.get(adapterPosition)[0];
    }

    /** The child index of the shown row at the given adapter position, -1 for a parent row. */
    int childIndexAt(int adapterPosition) {
        return rows.get(adapterPosition)[1];
    }
}
