/*
 * Pairs the message detail screen with its presenter: the presenter updates a message and sends
 * audit decisions, and reports success back through auditSucceed.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;

public interface MsgContract {
    interface View extends BaseView {
        void auditSucceed();
    }

    interface Presenter extends BasePresenter {

        void updateMsg(String id);

        void audit(String id, boolean pass);
    }
}
