// Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem: an item with sub items shown when expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean mExpanded = false;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> subItems) {
        mSubItems = subItems;
    }

    /** Depth in the tree; 0 for top-level items. */
    public abstract int getLevel();
}
