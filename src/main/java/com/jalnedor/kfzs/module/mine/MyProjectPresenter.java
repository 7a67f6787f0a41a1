/*
 * Fetches the project list for a type and name and reports the result to its view. Each
 * getMyProject call runs the request on the IO scheduler and delivers the result on the Android
 * main thread, where the view may update widgets. The latest subscription is kept so that
 * unsubscribe can dispose it when the view is destroyed.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.entity.MyProjectListBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyProjectPresenter implements MyProjectContract.Presenter{
    /**
     * Holds only the most recent request; each getMyProject call overwrites it.
     */
    private Disposable mSubscribe;
    private MyProjectContract.View mView;

    @Override
    public void unsubscribe() {
        if (mSubscribe!=null&&!mSubscribe.isDisposed()){
            mSubscribe.dispose();
        }
    }

    public MyProjectPresenter(MyProjectContract.View view){
        this.mView = view;
    }

    @Override
    public void getMyProject(String type, String projectName) {
        mView.showProgress();
        mSubscribe = NetWork.getHomeApi()
                .myProjectList(type,projectName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyProjectListBean>() {
                    @Override
                    public void accept(MyProjectListBean listBean) throws Exception {
                        int code = listBean.getCode();
                        // Code 0 means success and the bean goes to showList; any other code
                        // passes the server's message to showError. hideProgress runs in both
                        // branches.
                        if (code==0){
                            mView.showList(listBean);
                        }else {
                            mView.showError(listBean.getMsg());
                        }
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Network and parsing failures arrive here instead of a bean, and the
                        // exception message is shown as the error text.
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                });

    }

}
