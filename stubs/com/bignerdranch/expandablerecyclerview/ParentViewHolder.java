// Stand-in for the bignerdranch expandablerecyclerview library's ParentViewHolder (not served here; not part of the app).
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

/**
 * The view holder of a parent row. A tap on the row expands or collapses it. setExpanded is
 * called with the row's state whenever it is bound and whenever it changes; onExpansionToggled
 * only when a tap changes it.
 */
public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder {

    /** Set by the adapter that made this holder. */
    ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;
    private boolean expanded;

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
        // In this stub every tap on the row toggles it. The library first asks
        // shouldItemViewClickToggleExpansion, which a subclass may override to stop taps from
        // expanding.
        itemView.setOnClickListener(v -> {
            int parentPosition = getParentAdapterPosition();
            if (parentPosition != RecyclerView.NO_POSITION) {
                boolean expand = !expanded;
                setExpanded(expand);
                onExpansionToggled(expand);
                adapter.setParentExpanded(parentPosition, expand);
            }
        });
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Told that a tap has just expanded (true) or collapsed (false) the row. */
    public void onExpansionToggled(boolean expanded) {
    }

    /** The index of this row's parent in the adapter's parent list, or NO_POSITION. */
    public int getParentAdapterPosition() {
        int flat = getAdapterPosition();
        return adapter == null || flat == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : adapter.parentIndexAt(flat);
    }
}
