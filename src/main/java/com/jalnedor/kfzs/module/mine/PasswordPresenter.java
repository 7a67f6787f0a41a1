/*
 * Sends a password change request and reports the result to its view. The request runs on the IO
 * scheduler and the result is delivered on the Android main thread. Only the latest subscription
 * is kept, so unsubscribe can dispose it when the view is destroyed.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PasswordPresenter implements PasswordContract.Presenter {
    private Disposable mSubscribe;
    private PasswordContract.View mView;

    @Override
    public void unsubscribe() {
        if (mSubscribe!=null&&!mSubscribe.isDisposed()){
            mSubscribe.dispose();
        }
    }

    public PasswordPresenter(PasswordContract.View view){
        this.mView = view;
    }

    @Override
    public void password(String oldPass, String newPass) {

        mSubscribe = NetWork.getHomeApi()
                .password(oldPass,newPass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean bean) throws Exception {

                        int code = bean.getCode();
                        // Code 0 means the change succeeded and showSuccess runs. Any other code
                        // shows the server's message.
                        if (code==0){

                            mView.showSuccess();

                        }else {
                            mView.showError(bean.getMsg());
                        }
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Network and parsing failures show the exception message instead.
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();

                    }
                });

    }
}
