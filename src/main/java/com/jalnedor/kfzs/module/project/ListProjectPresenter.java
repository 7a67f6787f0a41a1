/*
 * Fetches the project list and its filter choices, and sends saveMsg and recordStatusSubmit
 * requests. Each call runs on an io thread and its answer is handled on the main thread. Each
 * method first shows progress. A reply with code 0 hands its data to the view, any other code
 * shows the reply's msg, and a thrown error shows its message; both paths end by hiding progress.
 * Every request is kept in one CompositeDisposable that unsubscribe() clears, and the list request
 * is also tracked on its own so that a new list request cancels the previous one.
 */
package com.jalnedor.kfzs.module.project;

import android.text.TextUtils;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.entity.ProjectListBean;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.UserListBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The view is held for the presenter's whole lifetime; after unsubscribe() no cleared request can
 * call it, because disposed requests deliver nothing.
 */
public class ListProjectPresenter implements ListProjectContract.Presenter {

    private ListProjectContract.View mView;

    /**
     * Holds every request started, so unsubscribe() disposes all calls still in flight.
     */
    private final CompositeDisposable mSubscribe = new CompositeDisposable();
    /**
     * The list request started last. The next list request drops it, so a late reply for a later
     * page cannot land on a list that started again from page 1.
     */
    private Disposable mListSubscribe;

    @Override
    public void unsubscribe() {
        // clear() disposes every request still in flight but leaves the composite open, so the
        // presenter can start new requests afterwards; dispose() would instead make every later
        // add() dispose its request at once.
        mSubscribe.clear();
    }

    public ListProjectPresenter(ListProjectContract.View view) {
        mView = view;
    }

    @Override
    public void getListData(int pageSize, int pageNo, String projectName, String currentStep, String projectHeadDept,
                            String projectTypeId, String startDate, String endDate, int tz, String audFlag, String major) {

        // Progress is shown before the old list request is dropped; the dropped request will never
        // reach hideProgress, so the reply to the new request is what hides it.
        mView.showProgress();
        // remove() also disposes the request.
        if (mListSubscribe != null) {
            mSubscribe.remove(mListSubscribe);
        }

        // TextUtils.isEmpty is true for both null and "", and in that case the Api overload
        // without audFlag is used, so no audit flag is sent; any non-empty value goes to the
        // overload that takes it, and the two branches are otherwise alike.
        if (TextUtils.isEmpty(audFlag)) {
            // subscribeOn(io) keeps the network call off the main thread, and
            // observeOn(mainThread) moves both consumers onto it because they touch the view.
            mListSubscribe = NetWork.getHomeApi().projectList(pageSize, pageNo, projectName, currentStep, projectHeadDept, projectTypeId, startDate, endDate, tz, major)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ProjectListBean>() {
                                   @Override
                                   public void accept(ProjectListBean projectListBean) throws Exception {
                                       int code = projectListBean.getCode();
                                       // Code 0 is the only success; any other code is shown
                                       // through the reply's msg, and hideProgress runs in both
                                       // cases.
                                       if (code == 0) {
                                           mView.showList(projectListBean);
                                       }else {
                                           mView.showError(projectListBean.getMsg());
                                       }
                                       mView.hideProgress();
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       // The error consumer also hides progress; without this, a
                                       // failed call would leave the progress showing.
                                       mView.showError(throwable.getMessage());
                                       mView.hideProgress();
                                   }
                               }
                    );
        }
        else {
            mListSubscribe = NetWork.getHomeApi().projectList(pageSize, pageNo, projectName, currentStep, projectHeadDept, projectTypeId, startDate, endDate, tz, audFlag, major)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ProjectListBean>() {
                                   @Override
                                   public void accept(ProjectListBean projectListBean) throws Exception {
                                       int code = projectListBean.getCode();
                                       if (code == 0) {
                                           mView.showList(projectListBean);
                                       }else {
                                           mView.showError(projectListBean.getMsg());
                                       }
                                       mView.hideProgress();
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       mView.showError(throwable.getMessage());
                                       mView.hideProgress();
                                   }
                               }
                    );
        }
        // The request is added after the branch, so whichever request was made is cancelled by
        // unsubscribe() and can be removed by the next call. Example: page 2 is loading when page
        // 1 is requested; the page 2 request is disposed first, so only page 1 reaches showList.
        mSubscribe.add(mListSubscribe);
    }

    @Override
    public void getUserList(int userType) {
        mView.showProgress();
        // This request is tracked only in mSubscribe, so two getUserList calls both run and both
        // reach showUserList, in whatever order their replies arrive.
        mSubscribe.add(NetWork.getHomeApi().userList(userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserListBean>() {
                               @Override
                               public void accept(UserListBean bean) throws Exception {
                                   int code = bean.getCode();
                                   if (code == 0) {
                                       mView.showUserList(bean);
                                   }
                                   else {
                                       mView.showError(bean.getMsg());
                                   }
                                   mView.hideProgress();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   mView.showError(throwable.getMessage());
                                   mView.hideProgress();
                               }
                           }
                ));
    }

    @Override
    public void getProjectType() {
        mView.showProgress();
        // Like getUserList, each call adds its own request, and a later call does not cancel an
        // earlier one.
        mSubscribe.add(NetWork.getHomeApi().projectType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectTypeBean>() {
                               @Override
                               public void accept(ProjectTypeBean projectTypeBean) throws Exception {
                                   int code = projectTypeBean.getCode();
                                   if (code == 0) {
                                       mView.projectType(projectTypeBean);
                                   }else {
                                       mView.showError(projectTypeBean.getMsg());
                                   }
                                   mView.hideProgress();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   mView.showError(throwable.getMessage());
                                   mView.hideProgress();
                               }
                           }));
    }

    @Override
    public void saveMsg(long projectId, String curApproval, int msgType) {
        mView.showProgress();
        // Success carries no data: on code 0 only stateSucceed() is called, which is the same
        // callback creatCheck uses, so the view cannot tell from it which of the two finished.
        mSubscribe.add(NetWork.getHomeApi().saveMsg(projectId,curApproval,msgType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                               @Override
                               public void accept(CommonBean commonBean) throws Exception {
                                   int code = commonBean.getCode();
                                   if (code == 0) {
                                       mView.stateSucceed();
                                   }else {
                                       mView.showError(commonBean.getMsg());
                                   }
                                   mView.hideProgress();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showError(throwable.getMessage());
                                mView.hideProgress();
                            }
                        }));
    }

    @Override
    public void creatCheck(int projectId, int step, String stepUserId,int status) {
        mView.showProgress();
        mSubscribe.add(NetWork.getHomeApi().recordStatusSubmit(projectId,step,stepUserId,status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                               @Override
                               public void accept(CommonBean commonBean) throws Exception {
                                   int code = commonBean.getCode();
                                   if (code == 0) {
                                       mView.stateSucceed();
                                   }else {
                                       mView.showError(commonBean.getMsg());
                                   }
                                   mView.hideProgress();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showError(throwable.getMessage());
                                mView.hideProgress();
                            }
                        }));
    }

}
