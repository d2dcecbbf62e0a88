// Stand-in for the bignerdranch expandablerecyclerview library's ChildViewHolder (not served here; not part of the app).
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The view holder of a child row; it knows its parent's and its own place in the parent list. */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {

    /** Set by the adapter that made this holder. */
    ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The index of this row's parent in the adapter's parent list, or NO_POSITION. */
    public int getParentAdapterPosition() {
        int flat = getAdapterPosition();
        return adapter == null || flat == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : adapter.parentIndexAt(flat);
    }

    /** The index of this row among its parent's children, or NO_POSITION. */
    public int getChildAdapterPosition() {
        int flat = getAdapterPosition();
        return adapter == null || flat == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : adapter.childIndexAt(flat);
    }
}
