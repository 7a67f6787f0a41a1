/*
 * Child row under a HomeLevel0Bean in the home list, holding a type name, id and count;
 * getItemType tells HomeAdapter which row layout to use.
 */
package com.jalnedor.kfzs.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalnedor.kfzs.adapter.HomeAdapter;

public class HomeLevel1Bean implements MultiItemEntity {
    public String typeName;
    public int typeId;
    public int num;

    public HomeLevel1Bean(String typeName, int typeId, int num) {
        this.typeName = typeName;
        this.typeId = typeId;
        this.num = num;
    }

    @Override
    public int getItemType() {
        return HomeAdapter.TYPE_LEVEL_1;
    }
}
