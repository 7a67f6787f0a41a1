/*
 * Pairs the project-list screen with its presenter: the presenter fetches by type and project name
 * and hands the whole response bean to showList.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.MyProjectListBean;

public interface MyProjectContract {

    interface View extends BaseView {
        void showList(MyProjectListBean bean);
    }

    interface Presenter extends BasePresenter {
        void getMyProject(String type, String projectName);

    }
}
