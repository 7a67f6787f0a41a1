package com.jalnedor.kfzs.module.contact;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.ContactListBean;

public interface ContactListContract {
    interface Presenter extends BasePresenter {
        /**
         * "" lists every contact.
         */
        void getContact(String searchText);
    }

    /**
     * showContact receives the whole response; the view reads data.list from it.
     */
    interface View extends BaseView {
        void showContact(ContactListBean bean);
    }
}
