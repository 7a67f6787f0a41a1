/*
 * Fetches contacts for ContactListContract.View off the main thread and reports back on it.
 * getContact shows progress, runs the request on the io scheduler, and on the main thread sends a
 * code 0 reply to showContact and any other code's msg to showError, then hides progress; a failed
 * request shows the exception's message. Only the latest subscription is kept, so unsubscribe
 * disposes just that one.
 */
package com.jalnedor.kfzs.module.contact;

import com.jalnedor.kfzs.entity.ContactListBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContactListPresenter implements ContactListContract.Presenter {
    private ContactListContract.View mView;
    private Disposable mSubscribe;

    @Override
    public void unsubscribe() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    public ContactListPresenter(ContactListContract.View view) {
        this.mView = view;
    }

    @Override
    public void getContact(String searchText) {
        mView.showProgress();
        // Each call replaces the stored Disposable; an earlier request still running is not
        // disposed and can still call back.
        mSubscribe = NetWork
                .getHomeApi()
                .getContact(searchText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactListBean>() {
                    @Override
                    public void accept(ContactListBean bean) throws Exception {
                        if (bean.getCode() == 0) {
                            mView.showContact(bean);
                        } else {
                            mView.showError(bean.getMsg());
                        }
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can be null, and it is passed on as is.
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                });
    }
}
