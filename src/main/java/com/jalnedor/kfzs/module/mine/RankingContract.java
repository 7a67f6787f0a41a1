/*
 * Pairs the ranking screen with its presenter: the presenter fetches the signed-amount ranking for
 * a date range and gives the bean to showRank.
 */
package com.jalnedor.kfzs.module.mine;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.SignRankBean;

public interface RankingContract {
    interface View extends BaseView {
        void showRank(SignRankBean bean);
    }

    interface Presenter extends BasePresenter {
        void getSignRank(String beginDate, String endDate);
    }
}
