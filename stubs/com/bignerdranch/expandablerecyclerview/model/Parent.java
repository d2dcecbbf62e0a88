// Stand-in for the bignerdranch expandablerecyclerview library's Parent model (not served here; not part of the app).
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/** A parent row of an ExpandableRecyclerAdapter: its children, and whether it starts expanded. */
public interface Parent<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
