/*
 * Renders a two-level expandable list: level-0 rows show a step with its new and cumulative counts
 * and expand or collapse when tapped, and level-1 rows show a type name and count under their
 * step. The base multi-item adapter picks each row's layout from the item's type, which the
 * constructor maps to a layout. convert then casts the item by the holder's view type, so every
 * item must report the type that matches its bean class.
 */
package com.jalnedor.kfzs.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.entity.HomeLevel0Bean;
import com.jalnedor.kfzs.entity.HomeLevel1Bean;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public HomeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_home_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_home_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final HomeLevel0Bean lv0 = (HomeLevel0Bean) item;
                holder.setText(R.id.tv_step_num_home, lv0.stepId + "");
                holder.setText(R.id.tv_step_name_home, lv0.stepName);
                // With newTotal 3 the text is 新增3个, followed by a tab-padded bar that separates it
                // from the cumulative count shown beside it.
                holder.setText(R.id.tv_step_new_home, "新增" + lv0.newTotal + "个" + "\t|\t");
                holder.setText(R.id.tv_step_total_home, "累计" + lv0.allTotal + "个");
                ImageView ivMore = holder.getView(R.id.iv_more_home);
                // Only steps above 2 show the arrow: stepId 3 shows it, while stepId 1 or 2 hides
                // it.
                if (lv0.stepId > 2) {
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
                // The arrow image follows the group's current expanded state each time the row is
                // bound.
                holder.setImageResource(R.id.iv_more_home, lv0.isExpanded() ? R.drawable.icon_arrow_more1 : R.drawable.icon_arrow_more);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding an earlier group
                        // shifts the rows below it.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final HomeLevel1Bean lv1 = (HomeLevel1Bean) item;
                holder.setText(R.id.tv_step_type_home, lv1.typeName);
                holder.setText(R.id.tv_step_typenum_home, lv1.num + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(mContext,lv1.typeId+"");
                    }
                });
                break;
        }
    }
}
