/*
 * Pairs the password screen with its presenter: the presenter sends the old and new password and
 * calls showSuccess when the server accepts them.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;

public interface PasswordContract {

    interface View extends BaseView {
        void showSuccess();
    }

    interface Presenter extends BasePresenter {
        void password(String oldPass, String newPass);
    }

}
