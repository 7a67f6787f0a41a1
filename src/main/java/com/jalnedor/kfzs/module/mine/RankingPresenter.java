/*
 * Fetches the ranking for a begin and end date and reports it to its view. Before each request the
 * previous one is disposed, so only the latest range can reach showRank. Requests run on the IO
 * scheduler and results arrive on the Android main thread. unsubscribe also serves as the view's
 * teardown hook.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.entity.SignRankBean;
import com.jalnedor.kfzs.network.NetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RankingPresenter implements RankingContract.Presenter {
    /**
     * Latest request only; getSignRank disposes it before storing the new one.
     */
    private Disposable mSubscribe;
    private RankingContract.View mView;

    @Override
    public void unsubscribe() {
        if (mSubscribe!=null&&!mSubscribe.isDisposed()){
            mSubscribe.dispose();
        }
    }

    public RankingPresenter(RankingContract.View view){

        this.mView = view;

    }

    @Override
    public void getSignRank(String beginDate, String endDate) {

        mView.showProgress();

        // A request still in flight for an earlier range is disposed before this one replaces it.
        unsubscribe();
        mSubscribe = NetWork.getHomeApi()
                .signRank(beginDate,endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SignRankBean>() {
                    @Override
                    public void accept(SignRankBean bean) throws Exception {

                        // Code 0 passes the bean to showRank; any other code shows the server's
                        // message. hideProgress runs in both branches.
                        int code = bean.getCode();
                        if (code==0){

                            mView.showRank(bean);

                        }else {
                            mView.showError(bean.getMsg());
                        }
                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Network and parsing failures show the exception message.
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();

                    }
                });

    }
}
