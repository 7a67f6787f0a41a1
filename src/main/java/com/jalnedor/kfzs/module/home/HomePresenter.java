/*
 * Loads the three data sets of the home screen and hands each to the view. Every request follows
 * the same path: show progress, run the API call on an io thread, switch back to the main thread,
 * then pass the response to a show method when its code is 0, or pass its message to showError
 * otherwise, hiding progress in every outcome. All subscriptions collect in one
 * CompositeDisposable, so unsubscribe can cancel whatever is still running.
 */
package com.jalnedor.kfzs.module.home;

import com.jalnedor.kfzs.entity.HomeBean;
import com.jalnedor.kfzs.entity.HomeIndexCountBean;
import com.jalnedor.kfzs.entity.HomeIndustryBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mView;

    /**
     * Shared by all requests; clear() disposes everything added so far but leaves the container
     * usable for later requests.
     */
    private final CompositeDisposable mSubscribe = new CompositeDisposable();


    @Override
    public void unsubscribe() {
        // After this, pending requests no longer call back into the view.
        mSubscribe.clear();
    }

    /**
     * The view is held for the presenter's whole life, and every callback calls it without a null
     * check.
     */
    public HomePresenter(HomeContract.View view) {
        mView = view;
    }

    @Override
    public void getHomeData(String beginTime, String endTime) {
        // Progress is shown before subscribing, and each of the two consumers below hides it
        // again.
        mView.showProgress();
        mSubscribe.add(NetWork.getHomeApi().getHomeDate(beginTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBean>() {
                    @Override
                    public void accept(HomeBean data) throws Exception {
                        // Code 0 is the only success case; any other code routes the response's
                        // message to showError instead of showData.
                        int code = data.getCode();
                        if (code == 0) {
                            mView.showData(data);
                        } else {
                            mView.showError(data.getMsg());
                        }
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    // Errors emitted by the call arrive here; the throwable's message is shown and
                    // progress hidden, as in the success path.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                }));
    }

    @Override
    public void getHomeIndustry(String beginDate, String endDate, String status) {
        mView.showProgress();
        mSubscribe.add(NetWork.getHomeApi().getHomeIndustry(beginDate, endDate, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeIndustryBean>() {
                    @Override
                    public void accept(HomeIndustryBean data) throws Exception {
                        int code = data.getCode();
                        if (code == 0) {
                            mView.showIndustry(data);
                        } else {
                            mView.showError(data.getMsg());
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
    public void getIndexCount() {
        mView.showProgress();
        mSubscribe.add(NetWork.getHomeApi().getIndexCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeIndexCountBean>() {
                    @Override
                    public void accept(HomeIndexCountBean data) throws Exception {
                        int code = data.getCode();
                        if (code == 0) {
                            mView.showIndexCount(data);
                        } else {
                            mView.showError(data.getMsg());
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
}
