/*
 * Binds project summaries into the project list item layout: name, the step name from
 * Utils.getStepName, update and creation dates, the lead, current and company units, and the
 * industry. Taps on the record and details views go through the base adapter's child-click
 * listener. The trait, record and tz views are hidden for every item in this list.
 */
package com.jalnedor.kfzs.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.entity.MyProjectListBean;
import com.jalnedor.kfzs.utils.Utils;

import java.util.List;

public class MyProjectListAdapter extends BaseQuickAdapter<MyProjectListBean.DataBean.ListBean, BaseViewHolder> {
    public MyProjectListAdapter(@LayoutRes int layoutResId, @Nullable List<MyProjectListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProjectListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name_project_list,"项目名称："+item.getProjectName());
        helper.setText(R.id.tv_step_project_list, Utils.getStepName(item.getCurrentStep()));
        helper.setText(R.id.tv_upadte_project_list,item.getUpdateDate()+" 更新 ");
        helper.setText(R.id.tv_initiator_project_list,"牵头单位："+item.getProjectHeadDeptName());
        helper.setText(R.id.tv_current_project_list,"当前负责单位："+item.getProjectStepDeptName());
        helper.setText(R.id.tv_company_project_list,"企业名称："+item.getCompanyName());
        helper.setText(R.id.tv_creattime_project_list,"创建时间："+item.getCreateDate());
        // A null industry name shows 暂无 instead of the text null.
        helper.setText(R.id.tv_industry_project_list,"所属行业：" + (item.getProjectTypeName()==null?"暂无":item.getProjectTypeName()));
        final TextView tvRecord = helper.getView(R.id.tv_record_project_list);
        final TextView tvTrait = helper.getView(R.id.tv_trait_project_list);
        // Both views report to the base adapter's item child click listener; record is then
        // hidden, so only details can be tapped.
        helper.addOnClickListener(R.id.tv_record_project_list);
        helper.addOnClickListener(R.id.tv_details_project_list);
        tvTrait.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        helper.setVisible(R.id.tv_tz_project_list,false);
    }
}
