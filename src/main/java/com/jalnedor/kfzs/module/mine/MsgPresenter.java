/*
 * Makes the message detail screen's two server calls through the home API. updateMsg updates a
 * message by id and reports only failures. audit sends a pass or fail decision and calls
 * auditSucceed when the response code is 0. Both calls run on an io thread, answer on the main
 * thread and end with hideProgress, whether they succeed or fail.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MsgPresenter implements MsgContract.Presenter {

    /**
     * Holds only the latest subscription; audit replaces the one from updateMsg, so unsubscribe
     * can dispose only whichever call started last.
     */
    private Disposable mSubscribe;
    private MsgContract.View mView;

    @Override
    public void unsubscribe() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    public MsgPresenter(MsgContract.View view) {
        mView = view;
    }

    @Override
    public void updateMsg(String id) {
        mView.showProgress();
        mSubscribe = NetWork.getHomeApi()
                .msgUpdate(id)
                .subscribeOn(Schedulers.io())                                                  //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())                                     //请求完成后在主线程更显UI
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean bean) throws Exception {
                        int code = bean.getCode();
                        // A zero code gets no visible reaction; only a nonzero code's message is
                        // shown.
                        if (code != 0) {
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
                });
    }

    @Override
    public void audit(String id, boolean pass) {
        mView.showProgress();
        mSubscribe = NetWork.getHomeApi()
                .msgAudit(id, pass)
                .subscribeOn(Schedulers.io())                                                  //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())                                     //请求完成后在主线程更显UI
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean bean) throws Exception {
                        int code = bean.getCode();
                        // Code 0 means the decision was accepted; the view then closes itself with
                        // a success result.
                        if (code == 0) {
                            mView.auditSucceed();
                        } else {
                            mView.showError(bean.getMsg());
                        }
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures pass the exception's message to showError,
                        // and Throwable.getMessage can be null.
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                });

    }
}
