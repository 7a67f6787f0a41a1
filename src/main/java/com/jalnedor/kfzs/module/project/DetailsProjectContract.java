/*
 * Pairs the project-details presenter with its view. The presenter loads details by a long id but
 * takes the stagnancy, reason and exit ids as strings. The view gets showDetail() for loaded data,
 * tzSucceed() after a stagnancy or reason update, and delSucceed() after exit.
 */
package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.ProjectDetailsDean;

import java.io.File;

public interface DetailsProjectContract {
    interface Presenter extends BasePresenter {
        void getDetail(long id);
        void saveMsg(long projectId,String curApproval, int msgType);
        void downLoadFile(String fileName, File file);
        void stagnancy(String id,int isStagnate);
        void reason(String id,String detail);
        void exit(String id);
    }

    interface View extends BaseView {
        void showDetail(ProjectDetailsDean bean);
        void tzSucceed();
        void delSucceed();
    }
}
