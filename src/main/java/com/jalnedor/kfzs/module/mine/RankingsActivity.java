/*
 * Shows signed amounts ranked by name for a chosen date range, using the first of January of the
 * current year through today as the default range. initTimePick sets the default range and builds
 * the range picker, then the adapter and presenter are created and the first request uses that
 * range. Tapping the range text opens the picker, and its start and end callback reformats both
 * dates, updates the label and requests again. showRank replaces the list, and onDestroy disposes
 * the pending request.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jzxiang.pickerview.CustumSingleTimePicker;
import com.jzxiang.pickerview.CustumTimePicker;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.SignRankBean;
import com.jalnedor.kfzs.utils.TimeUtil;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.List;

public class RankingsActivity extends BaseActivity implements RankingContract.View, OnDateSetListener {


    @BindView(R.id.tv_time_ranking)
    TextView mTvTimeRanking;
    @BindView(R.id.rv_ranking)
    RecyclerView mRvRanking;
    /**
     * Built once in initTimePick and shown again on each tap of the range text.
     */
    private CustumTimePicker mDialogYearMonthDay;
    private BaseQuickAdapter<SignRankBean.DataBean.ListBean, BaseViewHolder> mAdapter;
    private RankingPresenter mPresenter;
    /**
     * Kept in yyyy-MM-dd form because they are both shown in the label and sent to the presenter.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Y-M-D
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";


    @Override
    public int bindLayout() {
        return R.layout.activity_rankings;
    }

    @Override
    public void doBusiness(Context mContext) {

        setToolbar("签约金额排名");

        // Must run before the first getSignRank call, because it fills mStartDate and mEndDate.
        initTimePick();

        mRvRanking.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BaseQuickAdapter<SignRankBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_signrank) {
            @Override
            protected void convert(BaseViewHolder helper, SignRankBean.DataBean.ListBean item) {
                helper.setText(R.id.tv_name_rank, item.getSrName());
                helper.setText(R.id.tv_money_rank, item.getSrPrice() + "万元");


                // The layout position decides the rank: position 0 gets the gold image, positions
                // 1 and 2 the silver and tong images, and later rows show their number.
                int layoutPosition = helper.getLayoutPosition();

                TextView tvRank = helper.getView(R.id.tv_rank);
                ImageView ivRank = helper.getView(R.id.iv_rank);
                // The number is one-based, so position 3 shows "4".
                tvRank.setText((layoutPosition + 1) + "");
                if (layoutPosition == 0) {
                    tvRank.setVisibility(View.GONE);
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.drawable.gold);
                } else if (layoutPosition == 1) {
                    tvRank.setVisibility(View.GONE);
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.drawable.silver);
                } else if (layoutPosition == 2) {
                    tvRank.setVisibility(View.GONE);
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.drawable.tong);
                } else {
                    // Each branch sets the visibility of both views, because recycled rows keep
                    // the state from the item they showed before.
                    tvRank.setVisibility(View.VISIBLE);
                    ivRank.setVisibility(View.GONE);
                }
            }
        };

        mRvRanking.setAdapter(mAdapter);

        mPresenter = new RankingPresenter(this);

        // The first load uses the default range set in initTimePick.
        mPresenter.getSignRank(mStartDate, mEndDate);

    }

    @OnClick(R.id.tv_time_ranking)
    public void onViewClicked() {

        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");


    }

    private void initTimePick() {

        mStartDate = TimeUtil.getYear() + "-01-01";
        mEndDate = TimeUtil.getSysDate(DATE_FORMAT);
        mTvTimeRanking.setText(mStartDate + " 至 " + mEndDate);

        // This is 3650 days in milliseconds, 315,360,000,000; the leading 10L makes the product a
        // long, so it cannot overflow int.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;

        // The picker can range ten years either side of now, wraps around its wheels and starts at
        // the current range; with setCallBack(this), the start and end onDateSet receives the
        // chosen range.
        mDialogYearMonthDay = new CustumTimePicker.Builder()
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setHourText("")
                .setMinuteText("")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - tenYears)
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setStartMillis(TimeUtil.getStringToDate(mStartDate, DATE_FORMAT))
                .setEndTimeMillis(TimeUtil.getStringToDate(mEndDate, DATE_FORMAT))
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.tv_select))
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .build();

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumTimePicker timePickerView, long millseconds) {

    }

    /**
     * Only this range callback is used; the single-date callbacks do nothing.
     */
    @Override
    public void onDateSet(CustumTimePicker timePickerView, long startmillseconds, long endmillseconds) {

        // The picker's milliseconds go back to yyyy-MM-dd text so they match the default range's
        // format.
        mEndDate = TimeUtil.getFormatDate(endmillseconds, DATE_FORMAT);
        mStartDate = TimeUtil.getFormatDate(startmillseconds, DATE_FORMAT);

        mTvTimeRanking.setText(mStartDate + " 至 " + mEndDate);

        // The presenter disposes any earlier request, so only this range's results can reach
        // showRank.
        mPresenter.getSignRank(mStartDate, mEndDate);

    }

    @Override
    public void onDateSet(CustumSingleTimePicker timePickerView, long millseconds) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {


        ToastUtils.showToast(this, "错误：" + msg);
    }

    @Override
    public void showRank(SignRankBean bean) {

        List<SignRankBean.DataBean.ListBean> list = bean.getData().getList();

        // setNewData replaces the whole list, unlike the project screen, which appends.
        mAdapter.setNewData(list);

        // An empty range still clears the list, and a toast tells the user that there is no data.
        if (list.size()==0){
            ToastUtils.showToast(this,"还没有数据");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }
}
