/*
 * Settings screen with a back arrow that closes it, a link to the password-change screen and a
 * logout button. Logging out overwrites each stored profile key with -1 or an empty string. It
 * then starts the login screen in a fresh task, so none of the earlier screens stay on the back
 * stack.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.module.login.LoginActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toobar_title)
    TextView mToobarTitle;
    @BindView(R.id.btn_submit_logout)
    Button mBtnSubmitLogout;

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void doBusiness(Context mContext) {
        initToolBar();
    }

    /**
     * Uses the layout's Toolbar as the action bar with the up arrow on and the built-in title
     * hidden, so only the TextView shows the title. Tapping the arrow just finishes this screen.
     */
    private void initToolBar() {
        mToobarTitle.setText("设置");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_submit_logout, R.id.rl_updatapass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_logout:
                // Numeric keys get -1 and text keys an empty string, so screens reading them
                // afterwards find no usable profile. The company project screen's logout resets
                // the same nine keys the same way, so change both together.
                SharedPreferenceUtils.setInt(SettingActivity.this, "id", -1);
                SharedPreferenceUtils.setString(SettingActivity.this, "mobile", "");
                SharedPreferenceUtils.setString(SettingActivity.this, "name", "");
                SharedPreferenceUtils.setString(SettingActivity.this, "address", "");
                SharedPreferenceUtils.setString(SettingActivity.this, "header", "");
                SharedPreferenceUtils.setString(SettingActivity.this, "headerJob", "");
                SharedPreferenceUtils.setInt(SettingActivity.this, "userType", -1);
                SharedPreferenceUtils.setString(SettingActivity.this, "username", "");
                SharedPreferenceUtils.setString(SettingActivity.this, "password", "");
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK. The pair removes every
                // activity in the task, so pressing back on the login screen cannot reach the
                // logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_updatapass:
                startActivity(PasswordActivity.class);
                break;
        }
    }

}
