// Stand-in for the list adapter library (com.chad.library.adapter.base, BRVAH 2.9.x): base of expandable rows.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    /** The live list of sub items. */
    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }
}
