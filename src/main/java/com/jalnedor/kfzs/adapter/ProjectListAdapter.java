/*
 * Binds project summaries whose action views depend on both the item and the user. The user type
 * is read from shared preferences on each bind, and together with the item's step, flags, option
 * flag and tz flag it decides which labels and buttons show. Taps on the record and details views
 * go to the base adapter's child-click listener.
 */
package com.jalnedor.kfzs.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.entity.ProjectListBean;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.Utils;

import java.util.List;

public class ProjectListAdapter extends BaseQuickAdapter<ProjectListBean.DataBean.PageBean.ListBean, BaseViewHolder> {
    /**
     * Holds the last userType read from shared preferences and is used only within convert.
     */
    private int mUserType;

    public ProjectListAdapter(@LayoutRes int layoutResId, @Nullable List<ProjectListBean.DataBean.PageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectListBean.DataBean.PageBean.ListBean item) {
        // userType is read here, where mContext is set (it is still null in the constructor).
        mUserType= SharedPreferenceUtils.getInt(mContext,"userType");
        helper.setText(R.id.tv_name_project_list,"项目名称："+item.getProjectName());
        helper.setText(R.id.tv_step_project_list,"当前阶段："+ Utils.getStepName(item.getCurrentStep()));
        // Step "11" labels the date as a signing (签约) date; every other step labels it as an
        // update.
        if (item.getCurrentStep().equals("11")) {
            helper.setText(R.id.tv_upadte_project_list,item.getUpdateDate()+" 签约 ");
        }else {
            helper.setText(R.id.tv_upadte_project_list,item.getUpdateDate()+" 更新 ");
        }
        helper.setText(R.id.tv_initiator_project_list,"牵头单位："+item.getProjectHeadDeptName());
        helper.setText(R.id.tv_current_project_list,"当前负责单位："+item.getProjectStepDeptName());
        helper.setText(R.id.tv_company_project_list,"企业名称："+item.getCompanyName());
        helper.setText(R.id.tv_creattime_project_list,"创建时间："+item.getCreateDate());
        helper.setText(R.id.tv_industry_project_list,"所属行业：" + (item.getProjectTypeName()==null?"暂无":item.getProjectTypeName()));
        final TextView tvRecord = helper.getView(R.id.tv_record_project_list);
        final TextView tvDetails = helper.getView(R.id.tv_details_project_list);
        final TextView tvTrait = helper.getView(R.id.tv_trait_project_list);
        helper.addOnClickListener(R.id.tv_record_project_list);
        helper.addOnClickListener(R.id.tv_details_project_list);
        List<String> flags = item.getProjectFlags();
        // Each flag is followed by a tab, so ["a","b"] becomes "a\tb\t"; a null or empty list
        // hides the trait view.
        if (flags!=null && flags.size()>0){
            tvTrait.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (String flag : flags) {
                sb.append(flag);
                sb.append("\t");
            }
            tvTrait.setText(sb.toString() );
        }else {
            tvTrait.setVisibility(View.GONE);
        }
        // Record shows 记录 only when the item allows the operation.
        if (item.isOptFlag()){
            tvRecord.setVisibility(View.VISIBLE);
            tvRecord.setText("记录");
        }else {
            tvRecord.setVisibility(View.GONE);
        }
        if (item.isTz()){
            helper.setVisible(R.id.tv_tz_project_list,true);
        }else {
            helper.setVisible(R.id.tv_tz_project_list,false);
        }
        // Runs after the option-flag check so that it overrides it: at step "1" a user of type 0
        // gets the record view as an 审核 button even when optFlag is false.
        if (item.getCurrentStep().equals("1") && mUserType==0){
            tvRecord.setVisibility(View.VISIBLE);
            tvRecord.setText("审核");
        }
        // Type 3 users get the details view relabelled 意见.
        if (mUserType==3){
            tvDetails.setVisibility(View.VISIBLE);
            tvDetails.setText("意见");
        }
    }
}
