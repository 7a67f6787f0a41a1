/*
 * Top-level row of an expandable home list: it carries step totals and a step name, and through
 * AbstractExpandableItem holds HomeLevel1Bean children that the adapter shows when the row
 * expands.
 */
package com.jalnedor.kfzs.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalnedor.kfzs.adapter.HomeAdapter;

public class HomeLevel0Bean extends AbstractExpandableItem<HomeLevel1Bean> implements MultiItemEntity {
    public int allTotal;
    public int newTotal;
    public int stepId;
    public String stepName;

    public HomeLevel0Bean(int allTotal, int newTotal, int stepId, String stepName) {
        this.allTotal = allTotal;
        this.newTotal = newTotal;
        this.stepId = stepId;
        this.stepName = stepName;
    }

    @Override
    public int getItemType() {
        return HomeAdapter.TYPE_LEVEL_0;
    }

    /**
     * Level 0 marks this row as the outermost tier for expand and collapse.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
