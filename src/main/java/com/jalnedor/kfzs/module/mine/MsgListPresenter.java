/*
 * Fetches one page of messages from the home API on an io thread and delivers it to the view on
 * the main thread. A response code of 0 goes to showList, while any other code's message goes to
 * showError. A thrown error's message also goes to showError. hideProgress follows in every case.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.entity.MsgBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MsgListPresenter implements MsgListContract.Presenter {

    /**
     * Holds only the latest request; each getMsgList call replaces it, so unsubscribe disposes
     * only that one.
     */
    private Disposable mSubscribe;
    private MsgListContract.View mView;

    @Override
    public void unsubscribe() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    public MsgListPresenter(MsgListContract.View view) {
        mView = view;
    }

    @Override
    public void getMsgList(String pageSize, String pageNo) {
        mView.showProgress();
        mSubscribe = NetWork.getHomeApi()
                .msgList(pageSize, pageNo)
                .subscribeOn(Schedulers.io())                                                  //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())                                     //请求完成后在主线程更显UI
                .subscribe(new Consumer<MsgBean>() {
                    @Override
                    public void accept(MsgBean listBean) throws Exception {
                        int code = listBean.getCode();
                        if (code == 0) {
                            mView.showList(listBean);
                        } else {
                            mView.showError(listBean.getMsg());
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
