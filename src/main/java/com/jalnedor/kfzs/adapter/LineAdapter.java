/*
 * Single-layout list adapter that writes each LineBean's name into tv_name of the layout passed to
 * the constructor.
 */
package com.jalnedor.kfzs.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.entity.LineBean;

import java.util.List;

public class LineAdapter extends BaseQuickAdapter<LineBean, BaseViewHolder> {
    /**
     * Holds the list given to the first constructor; the layout-only constructor leaves it null.
     */
    private List<LineBean> data;

    public LineAdapter(@LayoutRes int layoutResId, @Nullable List<LineBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public LineAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
