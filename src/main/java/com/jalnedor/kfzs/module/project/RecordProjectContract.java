/*
 * Pairs a View and a Presenter for the record-project screen. Presenter methods take the inputs
 * for project types, user lists, file uploads, ten step forms, record details, status submits and
 * step skips. View methods take the results back, either as a reply bean or, for saveSucceed and
 * stateSucceed, with no data.
 */
package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.QueryRecordBean;
import com.jalnedor.kfzs.entity.UploadBean;
import com.jalnedor.kfzs.entity.UserListBean;

import java.io.File;
import java.util.List;

public interface RecordProjectContract {
    /**
     * stateSucceed has the same name and empty signature as the callback ListProjectPresenter
     * calls after creatCheck or saveMsg succeeds.
     */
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

        /**
         * userType is an int, as in ListProjectPresenter.getUserList, which passes it unchanged to
         * the Api's userList.
         */
        void getUserList(int userType);

        void uploadFiles(List<File> files);

        /**
         * Each save method takes one form's fields, in the order and under the names of the Api
         * method of the same name.
         */
        void saveXmtp(String projectId, String projectFileId, String negotiationTime, String negotiationAddress,
                      String leaderPerson, int leaderDept, String negotiationProgress, String negotiationDifficulty,
                      boolean callLeader, int status, String id);

        /**
         * Every save method takes projectId and id as Strings and status as an int; in saveBjdc,
         * as in most of the others, status and id come last.
         */
        void saveBjdc(String projectId, String companyRank, String regFunds, String assetScale,
                           String projectFileId, String mainBusiness, String revenueProfit, String equityComposition,
                           String specificCase, String projectTypeId, String purpose,
                           int status, String id);

        void saveDjjh(String projectId, String projectFileId, String enterpriseBackground, String projectBackground,
                      String projectAnalysis, String financialCalculation, String projectConstructionPlan, String requiredPolicyConditions,int status,String id);

        void saveJzdc(String projectId, String projectFileId, String backgroundSure, String equityCompositionSure,
                                   String benefitEvaluation, String projectCalculation, String policyCalculation, int status,String id);

        /**
         * saveLqdj breaks the common order: id comes first, and status is followed by visitorJob,
         * receiverJob and projectHeadDept, so copying another save call's argument order here
         * would shift the values.
         */
        void saveLqdj(String id, String projectId, String buttTime, String buttAddress,
                      String visitor, String projectFileId, String receiver, String investigation, int status, String visitorJob,String receiverJob,String projectHeadDept);

        void saveSdkc(String projectId, String projectFileId, String worktime, String address,
                      String leaderPerson, String investigateItem, int status,String id);

        void saveQylh(String projectId, String companyName, String contact, String contactJob,
                      String contactTel, String projectTime, String projectAddress,
                      int status, String id);

        void saveQdxy(String projectId, String projectFileId, String signTime, String signAddress,
                      String signLeader, String signPrice,
                      String signActiv, int status, String id);

        void saveFzsh(String projectId, String projectFileId, String auditTime, String auditAddress, String auditResult,
                                    int status, String id);

        /**
         * saveTgxz is the only save method that also takes the site type: 1 a plot, 2 a property.
         */
        void saveTgxz(String projectId, int siteType, String siteLand, String trafficPosition, String acreage,
                      String projectFileId, String price, String landUsage,
                      String targetFactors, String landStatus, String formalities,
                      String ownedBuild, String floorArea, int status, String id);

        /**
         * Unlike the save methods, these take the project id as an int.
         */
        void getRecordDetails(int projectId,String step);

        /**
         * step is an int here but a String in getRecordDetails and skipStep; the four parameters
         * match, in order, what ListProjectPresenter.creatCheck passes to the Api's
         * recordStatusSubmit.
         */
        void recordStatusSubmit(int projectId,int step,String stepUserId,int status);

        /**
         * This takes the same two parameters as getRecordDetails: the project id as an int and the
         * step as a String.
         */
        void skipStep(int projectId,String step);
    }
}
