/*
 * Login screen: it checks that a name and password were entered, asks LoginPresenter to log in,
 * and on success saves the credentials, tags the push registration with the user id and opens the
 * screen for the user's type before finishing. doBusiness must run before any click, because it
 * creates the presenter that onViewClicked uses.
 */
package com.jalnedor.kfzs.module.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalnedor.kfzs.MainActivity;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.LoginBean;
import com.jalnedor.kfzs.module.project.CompanyProjectActivity;
import com.jalnedor.kfzs.utils.AlexStatusBarUtils;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.ToastUtils;
import com.jalnedor.kfzs.widget.CustomProgressDialog;

import java.util.HashSet;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    private LoginPresenter mLoginPresenter;
    private String mUserName;
    private String mPassword;
    private CustomProgressDialog mProgressDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void doBusiness(Context mContext) {
        AlexStatusBarUtils.setTranslucentStatusBar(this, null, 0);
        mLoginPresenter = new LoginPresenter(this);
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Both inputs are trimmed, so a value of only spaces counts as empty; the trimmed values
        // stay in fields for showData.
        mUserName = mEtUser.getText().toString().trim();
        mPassword = mEtPass.getText().toString().trim();
        // Only the first empty field gets an error and focus; the password is checked only when
        // the name is filled.
        if (TextUtils.isEmpty(mUserName)) {
            mEtUser.setError("用户名不能为空");
            mEtUser.setFocusable(true);
            mEtUser.setFocusableInTouchMode(true);
            mEtUser.requestFocus();
        } else if (TextUtils.isEmpty(mPassword)) {
            mEtPass.setError("密码不能为空");
            mEtPass.setFocusable(true);
            mEtPass.setFocusableInTouchMode(true);
            mEtPass.requestFocus();
        } else {
            // login also shows progress through this view, and showProgress reuses the one dialog
            // instead of creating another.
            mLoginPresenter.login(mUserName, mPassword);
            showProgress();
        }
    }

    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        // The toast shows the fixed prefix followed by the message from the response or the
        // throwable.
        ToastUtils.showToast(this, "加载失败" + msg);
    }

    @Override
    public void showData(LoginBean loginBean) {
        loginBean.getData().getUser().isStatus();
        // These saved values are the trimmed fields from the last click, not values from the
        // response.
        SharedPreferenceUtils.setString(this, "username", mUserName);
        SharedPreferenceUtils.setString(this, "password", mPassword);
        int userType = loginBean.getData().getUser().getUserType();
        int id = loginBean.getData().getUser().getId();

        // Tag the push registration with the user id
        HashSet<String> set = new HashSet<String>();
        // The numeric id becomes a one-element string set, filtered before it is passed as the
        // push tags with sequence 0.
        set.add(id + "");

        JPushInterface.setTags(this, 0, JPushInterface.filterValidTags(set));

        // User type 3 goes to CompanyProjectActivity; every other type goes to MainActivity.
        if (userType==3) {
            startActivity(CompanyProjectActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        // Finishing removes the login screen, so pressing back does not return to it.
        finish();
    }
}
