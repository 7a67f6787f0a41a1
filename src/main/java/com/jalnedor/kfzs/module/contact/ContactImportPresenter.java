/*
 * Sends the selected contacts to the server and reports back to the import screen. importContact
 * shows progress, runs the request on an IO thread and delivers the reply on the main thread.
 * There a code of 0 calls succeed, while any other code or an exception calls showError, and
 * progress is hidden in every outcome. unsubscribe disposes the stored subscription, which stops
 * its reply from reaching the view.
 */
package com.jalnedor.kfzs.module.contact;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContactImportPresenter implements ContactImportContract.Presenter {
    private ContactImportContract.View mView;
    /**
     * Holds only the most recent request's subscription, since each importContact call replaces
     * it.
     */
    private Disposable mSubscribe;

    @Override
    public void unsubscribe() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    public ContactImportPresenter(ContactImportContract.View view) {
        this.mView = view;
    }

    @Override
    public void importContact(String json) {
        mView.showProgress();
        mSubscribe = NetWork
                .getHomeApi()
                .importContact(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean bean) throws Exception {
                        int code = bean.getCode();
                        if (code == 0) {
                            mView.succeed();
                        } else {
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
}
