/*
 * Submits a new project to the home API and reports the outcome to the view. creat() shows
 * progress, runs the request on an IO thread and handles the reply on the main thread. A
 * CommonBean with code 0 goes to showResult(), and any other code or a thrown error goes to
 * showError(). Progress is hidden on every path, and unsubscribe() disposes the subscription held
 * in mSubscribe.
 */
package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CreatProjectPresenter implements CreatProjectContract.Presenter{

    private CreatProjectContract.View mView;
    /**
     * Set by each creat() call; unsubscribe() disposes whichever subscription it holds at that
     * moment.
     */
    private Disposable mSubscribe;

    public CreatProjectPresenter(CreatProjectContract.View view) {
        mView = view;
    }

    @Override
    public void unsubscribe() {
        if(mSubscribe != null && !mSubscribe.isDisposed()){
            mSubscribe.dispose();
        }
    }

    @Override
    public void creat(String projectName, String companyName, String contact, String contactJob, String contactTel,String projectTime,String projectAddress) {

        mView.showProgress();
        mSubscribe = NetWork.getHomeApi().creatProject(projectName,companyName,contact,contactJob,contactTel,projectTime,projectAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean s) throws Exception {
                        int code = s.getCode();
                        // Only code 0 counts as success; with code 1, for example, the bean's msg
                        // is shown as an error.
                        if(code == 0)
                        {
                            mView.showResult(s);
                        }else{
                            mView.showError(s.getMsg());
                        }

                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                });
    }
}
