/*
 * Form for changing the password. Three fields are checked locally, then the presenter sends the
 * old and new password. On success every stored login value is overwritten and the app restarts at
 * the login screen in a fresh task. Server and network failures are shown as toasts.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.module.login.LoginActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.ToastUtils;

public class PasswordActivity extends BaseActivity implements PasswordContract.View {


    @BindView(R.id.et_oldpass)
    EditText mEtOldpass;
    @BindView(R.id.et_newpass1)
    EditText mEtNewpass1;
    @BindView(R.id.et_newpass2)
    EditText mEtNewpass2;
    private PasswordPresenter mPasswordPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_password;
    }

    @Override
    public void doBusiness(Context mContext) {

        setToolbar("修改密码");

        mPasswordPresenter = new PasswordPresenter(this);

    }

    @OnClick(R.id.btn_preservation)
    public void onViewClicked() {

        // The fields are checked in order and the first empty one stops the save: it takes focus
        // and shows its own message, so only one message appears at a time.
        String oldPass = checkEdit(mEtOldpass, "请输入旧密码");
        if (oldPass == null) return;
        String newPass1 = checkEdit(mEtNewpass1, "请输入新密码");
        if (newPass1 == null) return;
        String newPass2 = checkEdit(mEtNewpass2, "请输入新密码");
        if (newPass2 == null) return;

        // Trimmed values are compared, so "abc " and "abc" count as equal.
        if (!newPass1.equals(newPass2)){
            ToastUtils.showToast(this,"两次密码不一致");
            return;
        }

        // newPass2 equals newPass1 at this point, so either could be sent.
        mPasswordPresenter.password(oldPass,newPass2);

    }

    /**
     * Returns the trimmed text, or null after focusing the field and showing err when the field is
     * empty or only whitespace; callers treat null as stop.
     */
    private String checkEdit(EditText et , String err) {

        String trim = et.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            // The field is made focusable before requestFocus, because requestFocus does not move
            // focus to a view that is not focusable.
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            ToastUtils.showToast(this, err);
            return null;
        }
        return trim;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void showSuccess() {
        ToastUtils.showToast(this, "修改成功，请重新登录");

        //清空登录信息
        SharedPreferenceUtils.setInt(this, "id", -1);
        // Ints are set to -1 and strings to empty text, so none of the old account's saved values,
        // including username and password, remain.
        SharedPreferenceUtils.setString(this, "mobile", "");
        SharedPreferenceUtils.setString(this, "name", "");
        SharedPreferenceUtils.setString(this, "address", "");
        SharedPreferenceUtils.setString(this, "header", "");
        SharedPreferenceUtils.setString(this, "headerJob", "");
        SharedPreferenceUtils.setInt(this, "userType", -1);
        SharedPreferenceUtils.setString(this, "username", "");
        SharedPreferenceUtils.setString(this, "password", "");

        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so Back
        // cannot return to screens of the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending request keeps showSuccess from running after the screen is
        // destroyed.
        mPasswordPresenter.unsubscribe();
    }
}
