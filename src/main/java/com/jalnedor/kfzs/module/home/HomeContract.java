/*
 * Declares the home screen's view and presenter pair: each of the presenter's three requests feeds
 * one matching show method on the view, so a new request needs a counterpart on both sides.
 */
package com.jalnedor.kfzs.module.home;

import com.jalnedor.kfzs.base.BasePresenter;
import com.jalnedor.kfzs.base.BaseView;
import com.jalnedor.kfzs.entity.HomeBean;
import com.jalnedor.kfzs.entity.HomeIndexCountBean;
import com.jalnedor.kfzs.entity.HomeIndustryBean;

public interface HomeContract {

    interface View extends BaseView {

        void showData(HomeBean data);

        void showIndexCount(HomeIndexCountBean data);

        void showIndustry(HomeIndustryBean data);
    }

    interface Presenter extends BasePresenter {

        void getHomeData(String beginTime, String endTime);

        void getIndexCount();

        void getHomeIndustry(String beginDate, String endDate, String status);
    }
}
