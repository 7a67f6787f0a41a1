/*
 * Pairs the message list screen with its presenter: getMsgList takes the page size and page number
 * as strings, and each page comes back through showList.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.MsgBean;

public interface MsgListContract {
    interface View extends BaseView {
        void showList(MsgBean bean);
    }

    interface Presenter extends BasePresenter {

        void getMsgList(String pageSize, String pageNo);
    }
}
