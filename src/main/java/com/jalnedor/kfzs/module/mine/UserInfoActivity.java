/*
 * Shows the signed-in user's profile from shared preferences as one prefixed line per field, with
 * the numeric user type turned into a text label.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_addr)
    TextView mTvAddr;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_leadrer)
    TextView mTvLeadrer;
    @BindView(R.id.tv_usertype)
    TextView mTvUsertype;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void doBusiness(Context mContext) {
        setToolbar("用户资料");
        // These keys must match those written elsewhere and reset at logout. After a logout the
        // text keys hold empty strings, so each line would show only its prefix.
        String userName = SharedPreferenceUtils.getString(UserInfoActivity.this, "username");
        String name = SharedPreferenceUtils.getString(UserInfoActivity.this, "name");
        String addr = SharedPreferenceUtils.getString(UserInfoActivity.this, "address");
        String header = SharedPreferenceUtils.getString(UserInfoActivity.this, "header");
        String job = SharedPreferenceUtils.getString(UserInfoActivity.this, "headerJob");
        String phone = SharedPreferenceUtils.getString(UserInfoActivity.this, "mobile");
        int type = SharedPreferenceUtils.getInt(UserInfoActivity.this, "userType");

        mTvUsername.setText("用户名称：" + userName);
        mTvName.setText("单位名称：" + name);
        mTvAddr.setText("单位地址：" + addr);
        // The "header" key holds the person in charge and "headerJob" holds that person's
        // position; "username" and "name" fill different lines.
        mTvLeadrer.setText("负责人：" + header);
        mTvJob.setText("负责人职位：" + job);
        mTvPhone.setText("联系方式：" + phone);
        String userType = "";
        // Only the values 0 to 3 have labels. Any other value, such as the -1 stored at logout,
        // leaves userType empty, and the line shows just its prefix.
        switch (type) {
            case 0:
                userType = "超级管理员用户";
                break;
            case 1:
                userType = "单位账号";
                break;
            case 2:
                userType = "领导账号";
                break;
            case 3:
                userType = "企业账号";
                break;
        }
        mTvUsertype.setText("用户类型：" + userType);
    }
}
