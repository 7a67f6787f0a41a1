/*
 * Gates startup on two runtime permissions, then routes the user. Once both are held, init reads
 * the saved username and password and, if both are non-empty, logs in again through
 * LoginPresenter, which answers through the LoginContract.View methods. Otherwise it opens
 * LoginActivity. A successful login opens CompanyProjectActivity when the stored userType is 3 and
 * MainActivity for any other value, and a login error falls back to LoginActivity. Every move
 * passes through startAct, which waits 1.5 seconds, starts the next screen and finishes this one.
 */
package com.jalnedor.kfzs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.LoginBean;
import com.jalnedor.kfzs.module.login.LoginActivity;
import com.jalnedor.kfzs.module.login.LoginContract;
import com.jalnedor.kfzs.module.login.LoginPresenter;
import com.jalnedor.kfzs.module.project.CompanyProjectActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements LoginContract.View, EasyPermissions.PermissionCallbacks {

    private static final int RC_CAMERA_AND_STORAGE = 1;
    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void doBusiness(Context mContext) {
        requiresPermission();


    }
    /**
     * If either credential is missing or empty, no login is attempted and the login screen opens
     * directly.
     */
    private void init() {
        String userName = SharedPreferenceUtils.getString(this,"username",null);
        String passWord = SharedPreferenceUtils.getString(this,"password",null);
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
            LoginPresenter loginPresenter = new LoginPresenter(this);
            loginPresenter.login(userName,passWord);

        }else {
            startAct(LoginActivity.class);
        }
    }
    /**
     * Results must be forwarded so the grant and deny callbacks and the annotated method are
     * triggered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * Called from doBusiness, and called again by EasyPermissions through the annotation when a
     * request with code 1 grants every permission. init runs only on a path where both permissions
     * are held.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_STORAGE)
    private void requiresPermission() {
        String[] perms = new String[] {
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE"};

        if (EasyPermissions.hasPermissions(this, perms)) {
            init();
        } else {

            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要提供必要权限才能正常使用，我们不会收集你的任何隐私，请放心授权。",
                    RC_CAMERA_AND_STORAGE, perms);

        }
    }
    /**
     * Only shows a toast; going on to init depends on the annotated requiresPermission being run
     * again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showToast(getApplicationContext(),"用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showToast(getApplicationContext(),"用户授权失败");

        // After a permanent denial the system will not show the request again, so the user is sent
        // to the app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("用户授权失败")
                    .setRationale("需前往权限管理页面进行授权，授权后才能进行正常使用")
                    .build()
                    .show();
        }
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Any login failure, including rejected saved credentials, sends the user to the login screen.
     */
    @Override
    public void showError(String msg) {
        startAct(LoginActivity.class);
    }

    @Override
    public void showData(LoginBean loginBean) {

            loginBean.getData().getUser().isStatus();
            // Only the exact value 3 selects CompanyProjectActivity; for example 1 or 2 opens
            // MainActivity.
            int type = SharedPreferenceUtils.getInt(this,"userType");
            if (type == 3) {
                startAct(CompanyProjectActivity.class);
            }else {
                startAct(MainActivity.class);
            }

    }

    /**
     * Schedules the move for 1500 ms later on a Timer thread. The task starts clzz, finishes this
     * activity, then cancels the timer so its background thread ends.
     */
    private void startAct(final Class<?> clzz) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                startActivity(clzz);
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 1500);
    }
}
