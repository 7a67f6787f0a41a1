// Stand-in for the list adapter library (com.chad.library.adapter.base, BRVAH 2.9.x): a row with sub rows.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
