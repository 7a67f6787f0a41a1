package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.QueryRecordBean;
import com.jalnedor.kfzs.entity.UploadBean;
import com.jalnedor.kfzs.entity.UserListBean;

import java.io.File;
import java.util.List;

/**
 * Contract between the project record screen and its presenter. View methods are callbacks, and
 * Presenter methods start the work.
 */
public interface RecordProjectContract {
    interface View extends BaseView{

        void projectType(ProjectTypeBean bean);

        void saveSucceed();

        void showUserList(UserListBean userListBean);

        void uploadSucceed(UploadBean uploadBean);

        void showRecord(QueryRecordBean bean);

        void stateSucceed();

    }

    interface Presenter extends BasePresenter{
        void getProjectType();

        void getUserList(int userType);

        void uploadFiles(List<File> files);

        /**
         * Each save method takes one form's fields. Ids, names and dates are passed as strings,
         * while status and the current step are ints.
         */
        void saveXmtp(String mProjectId, String mProjectName, String mProjectHead, String mProjectType, String mStartDate,
                      int mStatus, String mAbstractData, String mAttachments, boolean mIsPublic, int mCurStep, String mOpinion);

        void saveBjdc(String mProjectId, String mProjectName, String mProjectHead, String mProjectType,
                           String mStartDate, String mEndDate, String mLeadingCadre, String mInvestigators,
                           String mInvestigationReport, String mApprovalUsers, String mApprovalDate,
                           int mStatus, String opinion);

        void saveDjjh(String selectProjectId, String selectProjectName, String selectProjectHead, String selectProjectType,
                      String selectStartDate, String selectEndDate, String selectAttachments, String selectAbstract,int selectStatus,String selectOpinion);

        void saveJzdc(String selectProjectId, String selectProjectName, String selectProjectHead, String selectProjectType,
                                   String selectStartDate, String selectEndDate, String selectAbstract, int selectStatus,String selectOpinion);

        void saveLqdj(String selectProjectId, String selectProjectName, String selectProjectHead, String selectProjectType,
                      String selectStartDate, String selectEndDate, String selectLeaderId, String selectAbstract, int selectStatus, String selectAttachment,String selectApprovalId,String selectOpinion);

        void saveSdkc(String projectId, String projectName, String projectHead, String projectType,
                      String startDate, String endDate, int status,String opinion);

        void saveQylh(String projectId, String projectName, String projectHead, String projectType,
                      String startDate, String endDate, String abstractData,
                      int status, String opinion);

        void saveQdxy(String projectId, String projectName, String projectHead, String projectType,
                      String startDate, String endDate,
                      String abstractData, int status, String opinion);

        void saveFzsh(String projectId, String projectName, String projectHead, String projectType, String abstractData,
                                    int status, String opinion);

        /**
         * saveTgxz is the only save method that also takes a step number.
         */
        void saveTgxz(String projectId, int step, String projectName, String projectHead, String projectType,
                      String startDate, String endDate, String abstractData,
                      String approvalContent, String approvalUserId, String approvalDate,
                      String remark, String attachments,int status, String opinion);

        /**
         * Unlike the save methods, these take the project id as an int and identify the step by
         * stepUserId.
         */
        void getRecordDetails(int projectId,String stepUserId);

        void recordStatusSubmit(int projectId,int step,String stepUserId,int status);

        void skipStep(int projectId,String stepUserId);
    }
}
