/*
 * Sends the step record screen's requests to the shared Api from NetWork and reports each outcome
 * back to the view. Each public method builds an Observable from api(). The four data and upload
 * methods pass it to request with their own consumer. The save, status and skip methods pass it
 * through submit. request shows progress, subscribes on the io scheduler, delivers on the main
 * thread and adds the subscription to mSubscribe, so unsubscribe drops every pending reply at
 * once. A reply with code 0 goes to a view method for that data, any other code shows the reply's
 * msg, and a thrown failure goes to mError; each of these paths ends by hiding progress.
 */
package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.QueryRecordBean;
import com.jalnedor.kfzs.entity.UploadBean;
import com.jalnedor.kfzs.entity.UserListBean;
import com.jalnedor.kfzs.network.NetWork;
import com.jalnedor.kfzs.network.api.Api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for the step record screen. Every method passes its arguments, in order, to the Api
 * method of the same shape.
 */
public class RecordProjectPresenter implements RecordProjectContract.Presenter {

    /**
     * Set once by the constructor and called from every callback. A reply that arrives after the
     * screen is gone still reaches it unless unsubscribe has run first.
     */
    private RecordProjectContract.View mView;
    /**
     * The screen starts several requests at once, so all of them are kept and disposed together.
     */
    private CompositeDisposable mSubscribe = new CompositeDisposable();

    /**
     * This is the shared onError of every subscription, so it gets network and conversion
     * failures. In RxJava 2 it also gets an exception thrown inside an onNext consumer. The
     * message it shows may be null.
     */
    private final Consumer<Throwable> mError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            mView.showError(throwable.getMessage());
            mView.hideProgress();
        }
    };

    /**
     * No request starts here; nothing is subscribed until a view call arrives.
     */
    public RecordProjectPresenter(RecordProjectContract.View view) {
        mView = view;
    }

    @Override
    public void unsubscribe() {
        // clear disposes every added subscription but leaves the composite usable, unlike dispose,
        // so the presenter can still start requests afterwards.
        mSubscribe.clear();
    }

    /**
     * Looked up on each call; NetWork builds the Api on first use and returns that same instance
     * afterwards.
     */
    private static Api api() {
        return NetWork.getHomeApi();
    }

    /**
     * Shows progress, runs the call on the io scheduler and hands the reply to onNext on the main
     * thread. onNext and mError both hide progress.
     */
    private <T> void request(Observable<T> call, Consumer<T> onNext) {
        // Progress is shown before subscribing, so the view always sees the show before the
        // matching hide from a reply or an error.
        mView.showProgress();
        // Adding to the composite is what lets unsubscribe cancel this request; a subscription
        // that was not added would keep calling mView.
        mSubscribe.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, mError));
    }

    /**
     * Code 0 reports stateSucceed when state is true, otherwise saveSucceed.
     */
    private void submit(Observable<CommonBean> call, final boolean state) {
        // The flag only picks the success callback. The save methods pass false and get
        // saveSucceed, while recordStatusSubmit and skipStep pass true and get stateSucceed.
        request(call, new Consumer<CommonBean>() {
            @Override
            public void accept(CommonBean bean) throws Exception {
                // A nonzero code reports msg and calls neither success callback, but progress is
                // still hidden.
                if (bean.getCode() != 0) {
                    mView.showError(bean.getMsg());
                } else if (state) {
                    mView.stateSucceed();
                } else {
                    mView.saveSucceed();
                }
                mView.hideProgress();
            }
        });
    }

    @Override
    public void getProjectType() {
        // On code 0 the whole bean goes to the view, not just its data list; the view unpacks it.
        request(api().projectType(), new Consumer<ProjectTypeBean>() {
            @Override
            public void accept(ProjectTypeBean bean) throws Exception {
                if (bean.getCode() == 0) {
                    mView.projectType(bean);
                } else {
                    mView.showError(bean.getMsg());
                }
                mView.hideProgress();
            }
        });
    }

    @Override
    public void getUserList(int userType) {
        // userType is passed through unchanged; the presenter does not check its range.
        request(api().userList(userType), new Consumer<UserListBean>() {
            @Override
            public void accept(UserListBean bean) throws Exception {
                if (bean.getCode() == 0) {
                    mView.showUserList(bean);
                } else {
                    mView.showError(bean.getMsg());
                }
                mView.hideProgress();
            }
        });
    }

    @Override
    public void getRecordDetails(int projectId, String step) {
        // projectId is an int here, while the save methods take it as a String; each matches its
        // own Api signature.
        request(api().queryRecord(projectId, step), new Consumer<QueryRecordBean>() {
            @Override
            public void accept(QueryRecordBean bean) throws Exception {
                if (bean.getCode() == 0) {
                    mView.showRecord(bean);
                } else {
                    mView.showError(bean.getMsg());
                }
                mView.hideProgress();
            }
        });
    }

    @Override
    public void uploadFiles(List<File> files) {
        // One part per file, all under the form field "file".
        List<MultipartBody.Part> parts = new ArrayList<>();
        // An empty list still sends the upload, with no parts.
        for (File f : files) {
            // Each part uses the file's own name as the filename. The request body streams the
            // file when OkHttp writes the request, so the file must still exist when the call
            // runs.
            parts.add(MultipartBody.Part.createFormData("file", f.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), f)));
        }
        // On code 0 the view gets the UploadBean, which the caller can use for the ids of the
        // uploaded files.
        request(api().uploadBatch(parts), new Consumer<UploadBean>() {
            @Override
            public void accept(UploadBean bean) throws Exception {
                if (bean.getCode() == 0) {
                    mView.uploadSucceed(bean);
                } else {
                    mView.showError(bean.getMsg());
                }
                mView.hideProgress();
            }
        });
    }

    /**
     * Argument order differs from step to step: saveLqdj takes id first, while the others take it
     * last. Each call must keep its own Api order, because every argument is a plain String or int
     * and a swap would still compile.
     */
    @Override
    public void saveXmtp(String projectId, String projectFileId, String negotiationTime, String negotiationAddress,
                         String leaderPerson, int leaderDept, String negotiationProgress, String negotiationDifficulty,
                         boolean callLeader, int status, String id) {
        submit(api().saveXmtp(projectId, projectFileId, negotiationTime, negotiationAddress, leaderPerson, leaderDept,
                negotiationProgress, negotiationDifficulty, callLeader, status, id), false);
    }

    @Override
    public void saveBjdc(String projectId, String companyRank, String regFunds, String assetScale, String projectFileId,
                         String mainBusiness, String revenueProfit, String equityComposition, String specificCase,
                         String projectTypeId, String purpose, int status, String id) {
        submit(api().saveBjdc(projectId, companyRank, regFunds, assetScale, projectFileId, mainBusiness, revenueProfit,
                equityComposition, specificCase, projectTypeId, purpose, status, id), false);
    }

    @Override
    public void saveDjjh(String projectId, String projectFileId, String enterpriseBackground, String projectBackground,
                         String projectAnalysis, String financialCalculation, String projectConstructionPlan,
                         String requiredPolicyConditions, int status, String id) {
        submit(api().saveDjjh(projectId, projectFileId, enterpriseBackground, projectBackground, projectAnalysis,
                financialCalculation, projectConstructionPlan, requiredPolicyConditions, status, id), false);
    }

    @Override
    public void saveJzdc(String projectId, String projectFileId, String backgroundSure, String equityCompositionSure,
                         String benefitEvaluation, String projectCalculation, String policyCalculation, int status, String id) {
        submit(api().saveJzdc(projectId, projectFileId, backgroundSure, equityCompositionSure, benefitEvaluation,
                projectCalculation, policyCalculation, status, id), false);
    }

    @Override
    public void saveLqdj(String id, String projectId, String buttTime, String buttAddress, String visitor,
                         String projectFileId, String receiver, String investigation, int status, String visitorJob,
                         String receiverJob, String projectHeadDept) {
        submit(api().saveLqdj(id, projectId, buttTime, buttAddress, visitor, projectFileId, receiver, investigation,
                status, visitorJob, receiverJob, projectHeadDept), false);
    }

    @Override
    public void saveSdkc(String projectId, String projectFileId, String worktime, String address, String leaderPerson,
                         String investigateItem, int status, String id) {
        submit(api().saveSdkc(projectId, projectFileId, worktime, address, leaderPerson, investigateItem, status, id), false);
    }

    @Override
    public void saveQylh(String projectId, String companyName, String contact, String contactJob, String contactTel,
                         String projectTime, String projectAddress, int status, String id) {
        submit(api().saveQylh(projectId, companyName, contact, contactJob, contactTel, projectTime, projectAddress,
                status, id), false);
    }

    @Override
    public void saveQdxy(String projectId, String projectFileId, String signTime, String signAddress, String signLeader,
                         String signPrice, String signActiv, int status, String id) {
        submit(api().saveQdxy(projectId, projectFileId, signTime, signAddress, signLeader, signPrice, signActiv,
                status, id), false);
    }

    @Override
    public void saveFzsh(String projectId, String projectFileId, String auditTime, String auditAddress,
                         String auditResult, int status, String id) {
        submit(api().saveFzsh(projectId, projectFileId, auditTime, auditAddress, auditResult, status, id), false);
    }

    @Override
    public void saveTgxz(String projectId, int siteType, String siteLand, String trafficPosition, String acreage,
                         String projectFileId, String price, String landUsage, String targetFactors, String landStatus,
                         String formalities, String ownedBuild, String floorArea, int status, String id) {
        submit(api().saveTgxz(projectId, siteType, siteLand, trafficPosition, acreage, projectFileId, price, landUsage,
                targetFactors, landStatus, formalities, ownedBuild, floorArea, status, id), false);
    }

    /**
     * Status changes report stateSucceed rather than saveSucceed, so the view can tell a submitted
     * step from a saved draft.
     */
    @Override
    public void recordStatusSubmit(int projectId, int step, String stepUserId, int status) {
        submit(api().recordStatusSubmit(projectId, step, stepUserId, status), true);
    }

    @Override
    public void skipStep(int projectId, String step) {
        // step is a String here but an int in recordStatusSubmit; each follows its Api method.
        submit(api().skipStep(projectId, step), true);
    }
}
