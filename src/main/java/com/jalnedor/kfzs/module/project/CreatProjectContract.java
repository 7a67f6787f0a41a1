/*
 * Pairs the project-creation presenter with its view: the presenter's creat() sends the seven form
 * values, and on success the view receives the server's CommonBean through showResult().
 */
package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.CommonBean;

public interface CreatProjectContract {
    interface Presenter extends BasePresenter {
        void creat(String projectName, String companyName, String contact
                , String contactJob, String contactTel, String projectTime, String projectAddress);
    }

    interface View extends BaseView {
        void showResult(CommonBean bean);
    }
}
