/*
 * Deletes one contact on the server for ContactContract.View with the same flow as
 * ContactListPresenter: progress on, request on the io scheduler, result on the main thread. Code
 * 0 calls succeed(); any other code shows the server's msg, and a failed request shows the
 * exception's message. Progress is hidden in every branch. unsubscribe disposes only the most
 * recent request.
 */
package com.jalnedor.kfzs.module.contact;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContactPresenter implements ContactContract.Presenter {
    private ContactContract.View mView;
    private Disposable mSubscribe;

    @Override
    public void unsubscribe() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    public ContactPresenter(ContactContract.View view) {
        this.mView = view;
    }

    @Override
    public void delContact(String id) {
        mView.showProgress();
        mSubscribe = NetWork
                .getHomeApi()
                .delContact(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean bean) throws Exception {
                        if (bean.getCode() == 0) {
                            mView.succeed();
                        } else {
                            mView.showError(bean.getMsg());
                        }
                        // Runs after succeed(), so the view handles the result before progress is
                        // hidden.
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
