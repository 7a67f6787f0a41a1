/*
 * Sends the login request for LoginActivity and, on a response with code 0, hands it to the view
 * and then saves the user's profile into shared preferences. The request runs on an io thread and
 * reports on the main thread; progress is hidden after success, a non-zero code, or an error. Only
 * the latest request's Disposable is kept, and that is what unsubscribe disposes.
 */
package com.jalnedor.kfzs.module.login;

import android.app.Activity;

import com.jalnedor.kfzs.entity.LoginBean;
import com.jalnedor.kfzs.network.NetWork;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;

    private Disposable mSubscribe;

    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void unsubscribe() {
        // The field is null before the first login; the isDisposed check skips a subscription that
        // is already disposed.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    @Override
    public void login(String name, String password) {
        mView.showProgress();
        mSubscribe = NetWork.getHomeApi().login(name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean data) throws Exception {
                        int code = data.getCode();
                        if (code == 0) {
                            // showData runs first, so the view has already saved the credentials
                            // and started the next screen before the profile is saved here.
                            mView.showData(data);
                            putUserInfo(data);
                        } else {
                            mView.showError(data.getMsg());
                        }
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Casts the view to Activity for each preference write, so the view passed to the constructor
     * must be an Activity.
     */
    private void putUserInfo(LoginBean data) {
        LoginBean.DataBean dataBean = data.getData();
        LoginBean.DataBean.UserBean user = dataBean.getUser();
        SharedPreferenceUtils.setInt((Activity) mView, "id", user.getId());
        SharedPreferenceUtils.setString((Activity) mView, "mobile", user.getMobile());
        SharedPreferenceUtils.setString((Activity) mView, "name", user.getName());
        SharedPreferenceUtils.setString((Activity) mView, "address", user.getAddress());
        SharedPreferenceUtils.setString((Activity) mView, "header", user.getHeader());
        SharedPreferenceUtils.setString((Activity) mView, "headerJob", user.getHeaderJob());
        SharedPreferenceUtils.setInt((Activity) mView, "userType", user.getUserType());
    }
}
