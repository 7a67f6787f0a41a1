/*
 * Pairs the contact detail screen with its presenter: the presenter deletes by id, and the view
 * hears of success.
 */
package com.jalnedor.kfzs.module.contact;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;

public interface ContactContract {
    interface Presenter extends BasePresenter {
        void delContact(String id);
    }

    interface View extends BaseView {
        void succeed();
    }
}
