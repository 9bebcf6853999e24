// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity: an item of a sectioned list, or a section's header.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    /** An item entry; isHeader stays false. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
