/*
 * Pairs the import screen with its presenter, which sends contacts as one JSON string and reports
 * success.
 */
package com.jalnedor.kfzs.module.contact;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;

public interface ContactImportContract {
    interface Presenter extends BasePresenter {
        void importContact(String json);
    }

    interface View extends BaseView {
        void succeed();
    }
}
