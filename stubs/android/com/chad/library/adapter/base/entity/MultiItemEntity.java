// Stand-in for the list adapter library (com.chad.library.adapter.base, BRVAH 2.9.x): a row with a view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
