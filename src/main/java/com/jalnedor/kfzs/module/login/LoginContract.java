/*
 * Pairs a login screen view that receives the login result with a presenter that sends a name and
 * password.
 */
package com.jalnedor.kfzs.module.login;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.LoginBean;

public interface LoginContract {

    interface View extends BaseView {
        void showData(LoginBean data);
    }

    interface Presenter extends BasePresenter {
        void login(String name, String password);
    }
}
