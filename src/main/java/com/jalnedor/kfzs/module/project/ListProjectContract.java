/*
 * Defines how the project list screen and its presenter talk. The Presenter methods start requests
 * for a project page, project types, a user list, saved messages and approval checks. The View
 * methods receive the answers.
 */
package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.ProjectListBean;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.UserListBean;

public interface ListProjectContract {
    interface View extends BaseView{
        void showList(ProjectListBean bean);

        void projectType(ProjectTypeBean bean);

        void showUserList(UserListBean bean);

        void stateSucceed();
    }
    interface Presenter extends BasePresenter{
        /**
         * The list screen sends major as one comma-and-space joined string, which is empty when no
         * tag is chosen.
         */
        void getListData(int pageSize,int pageNo,String projectName,String currentStep,
                         String projectHeadDept,String projectTypeId,String startDate,String endDate,int tz,
                         String audFlag,String major);
        void getProjectType();

        void getUserList(int type);

        void saveMsg(long projectId, String content, int type);

        /**
         * The list screen sends the item id, step 1, no step user, then status 4 or 5.
         */
        void creatCheck(int projectId, int step, String stepUserId, int status);
    }
}
