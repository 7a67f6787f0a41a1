/*
 * Shows the home dashboard: a banner of four summary cards, a column of per-step project rows, an
 * industry pie chart and a grouped bar chart of counts per head. doBusiness wires the widgets and
 * a HomePresenter, then asks it for three data sets. The presenter answers through showData,
 * showIndustry and showIndexCount, or through showError on failure. The fields mStartDate,
 * mEndDate and mStatus are shared state: pull-to-refresh, the spinner and the date-range picker
 * read or change them and then re-request data with them. Banner and row clicks open
 * ListProjectActivity with a Bundle of filters, through the host cast to MainActivity.
 */
package com.jalnedor.kfzs.module.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jzxiang.pickerview.CustumSingleTimePicker;
import com.jzxiang.pickerview.CustumTimePicker;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.rd.PageIndicatorView;
import com.jalnedor.kfzs.MainActivity;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.adapter.HomeAdapter;
import com.jalnedor.kfzs.base.BaseFragment;
import com.jalnedor.kfzs.entity.BannerBean;
import com.jalnedor.kfzs.entity.HomeBean;
import com.jalnedor.kfzs.entity.HomeIndexCountBean;
import com.jalnedor.kfzs.entity.HomeIndustryBean;
import com.jalnedor.kfzs.entity.LineBean;
import com.jalnedor.kfzs.module.project.ListProjectActivity;
import com.jalnedor.kfzs.utils.TimeUtil;
import com.jalnedor.kfzs.utils.ToastUtils;
import com.jalnedor.kfzs.widget.CustomProgressDialog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.View,
        OnDateSetListener {

    @BindView(R.id.banner)
    MZBannerView mBannerView;
    @BindView(R.id.recyclerView_home)
    RecyclerView mRecyclerViewHome;
    @BindView(R.id.ll_container_home)
    LinearLayout mLlContainerHome;
    @BindView(R.id.piechart_home)
    PieChart mPieChart;
    @BindView(R.id.barchart_home)
    BarChart mBarChart;
    @BindView(R.id.iv_home_index1)
    ImageView mIvIndex1;
    @BindView(R.id.iv_home_index2)
    ImageView mIvIndex2;
    @BindView(R.id.cd_date_home)
    FrameLayout mCdDate;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_project_home)
    TextView mTvProjectHome;
    @BindView(R.id.tv_date_home)
    TextView mTvDateHome;
    @BindView(R.id.spinner_home)
    Spinner mSpinner;
    @BindView(R.id.swipeLayout_home)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.indicator)
    PageIndicatorView mIndicator;

    /**
     * Status values sent with the presenter's industry request; the spinner picks one of these or
     * an empty string.
     */
    public static final String TALK = "talk";
    public static final String SIGN = "sign";
    public static final String STAGNANCY = "stagnancy";
    /**
     * Built once in initTimePick and shown from the date label; a picked range comes back through
     * the two-millisecond onDateSet overload.
     */
    private CustumTimePicker mDialogYearMonthDay;
    /**
     * Pattern used both for picked dates and for the banner's end-of-range date, so every date
     * string sent from here has the yyyy-MM-dd shape.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    private HomeAdapter mHomeAdapter;
    /**
     * Set in doBusiness; every navigation call casts it to MainActivity, so the fragment must be
     * hosted by that activity.
     */
    private Context mContext;
    private CustomProgressDialog mProgressDialog;
    private HomePresenter mPresenter;
    /**
     * Empty until a valid range is picked; these two strings are passed unchanged to each data
     * request.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Starts as TALK and is replaced by the spinner's choice; only the industry request takes it.
     */
    private String mStatus = TALK;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Sets up the pie chart, the dates, the picker, refresh, presenter, list and spinner in that
     * order. The first round of requests starts before the RecyclerView and spinner are wired, so
     * the presenter's answers must not depend on them.
     */
    @Override
    public void doBusiness(Context context) {
        mContext = context;
        initPieChart();
        mStartDate = "";
        mEndDate = "";
        // Both dates are empty at this point, so the label shows only its fixed text and the
        // separator.
        mTvDateHome.setText("新增项目统计区间：" + mStartDate + " 至 " + mEndDate);
        // initTimePick reads mStartDate and mEndDate for the picker's preset range, so it has to
        // run after they are assigned.
        initTimePick();
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns all three requests with the current range and status; showData or
                // showError then stops the spinner.
                mPresenter.getHomeData(mStartDate, mEndDate);
                mPresenter.getHomeIndustry(mStartDate, mEndDate, mStatus);
                mPresenter.getIndexCount();
            }
        });
        mSwipeRefreshLayout.setRefreshing(false);
        // Created before the first requests; the refresh, spinner and date callbacks all call
        // through this field, and the refresh listener above only reads it once a pull happens.
        mPresenter = new HomePresenter(this);
        mPresenter.getHomeData(mStartDate, mEndDate);
        mPresenter.getHomeIndustry(mStartDate, mEndDate, mStatus);
        mPresenter.getIndexCount();
        // The adapter is built over the list field, which is created with the fragment, so it is
        // not null here.
        mHomeAdapter = new HomeAdapter(list);
        // Five spans per row: TYPE_LEVEL_1 cells take one span, so five fit side by side, and
        // every other type takes all five spans and fills a whole row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mHomeAdapter.getItemViewType(position) == HomeAdapter.TYPE_LEVEL_1 ? 1 : manager.getSpanCount();
            }
        });
        mRecyclerViewHome.setAdapter(mHomeAdapter);
        mRecyclerViewHome.setLayoutManager(manager);
        initSpinner();
    }

    /**
     * Builds the banner from the four pages made in showData. The click handler chooses filters by
     * page index, so it relies on that page order: index 0 sends audflag 1, indexes 1 and 2 send
     * step 11 with a range from January 1 of the current year to today, index 3 sends tz 1, and
     * any other index opens the list with an empty bundle.
     */
    private void initBanner(final ArrayList<BannerBean> bannerBeans) {
        // The banner's own indicator is hidden; mIndicator is shown instead and kept in step by
        // the page-change listener below.
        mBannerView.setIndicatorVisible(false);
        mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                Bundle bundle = new Bundle();
                if (i == 0) {
                    bundle.putString("audflag", "1");
                } else if (i == 1) {
                    bundle.putString("step", "11");
                    // The start is the year from TimeUtil followed by -01-01 and the end is today
                    // formatted with DATE_FORMAT, so both share the yyyy-MM-dd shape.
                    bundle.putString("startTime", TimeUtil.getYear() + "-01-01");
                    bundle.putString("endTime", TimeUtil.getSysDate(DATE_FORMAT));
                } else if (i == 2) {
                    bundle.putString("step", "11");
                    bundle.putString("startTime", TimeUtil.getYear() + "-01-01");
                    bundle.putString("endTime", TimeUtil.getSysDate(DATE_FORMAT));
                } else if (i == 3) {
                    bundle.putInt("tz", 1);
                }
                ((MainActivity) mContext).startActivity(ListProjectActivity.class, bundle);

            }
        });
        // The indicator count is taken from the same list given to setPages, so it matches the
        // number of pages.
        mIndicator.setCount(bannerBeans.size());
        mBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The creator returns a new holder on every call, so each page keeps its own cached views.
        mBannerView.setPages(bannerBeans, new MZHolderCreator<BannerViewHolder>() {

            @Override
            public BannerViewHolder createViewHolder() {

                return new BannerViewHolder();

            }
        });
        mBannerView.pause();
        mBannerView.start();
    }

    /**
     * Builds the year-month-day range picker once. Its wheels allow ten years either side of the
     * current time and start at the current mStartDate and mEndDate; picks are reported back to
     * this fragment through setCallBack.
     */
    private void initTimePick() {
        // Ten 365-day years in milliseconds: 10 × 365 × 86,400,000 = 315,360,000,000. The leading
        // 10L forces long arithmetic, since the product is far above the int limit; leap days are
        // not counted.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        mDialogYearMonthDay = new CustumTimePicker.Builder()
                .setYearText("")//设置年后面的字段
                .setMonthText("")//设置月后面的字段
                .setDayText("")//设置日后面的字段
                .setHourText("")//设置时后面的字段
                .setMinuteText("")//设置分后面的字段
                .setCyclic(true)//设置是否走动
                .setMinMillseconds(System.currentTimeMillis() - tenYears)
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setStartMillis(TimeUtil.getStringToDate(mStartDate, DATE_FORMAT))
                .setEndTimeMillis(TimeUtil.getStringToDate(mEndDate, DATE_FORMAT))
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))//scrollview 背景色
                .setWheelItemTextSelectorColor(getResources().getColor(
                        R.color.tv_select))//选中的scrollview中间的条目文字颜色
                .setType(Type.YEAR_MONTH_DAY)//设置一共显示几个字段
                .setCallBack(this)
                .build();

    }

    /**
     * Fills the spinner from the projectType array resource and turns each chosen position into a
     * status before reloading the industry chart.
     */
    private void initSpinner() {
        // Create an ArrayAdapter using the string array and a custom spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext,
                R.array.projectType, R.layout.spinner_text);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        // Apply the adapter to the spinner
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1, 2 and 3 map to TALK, SIGN and STAGNANCY; position 0 and any other
                // position set an empty status, so choosing the first entry sends the request with
                // no status value.
                if (position == 1) {
                    mStatus = TALK;
                } else if (position == 2) {
                    mStatus = SIGN;
                } else if (position == 3) {
                    mStatus = STAGNANCY;
                } else {
                    mStatus = "";
                }
                // This reload keeps the chosen range and refreshes only the industry chart.
                mPresenter.getHomeIndustry(mStartDate, mEndDate, mStatus);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * One handler for three views: the search icon toggles the date card with a fade, the project
     * row opens the list with no filters, and the date text opens the range picker.
     */
    @OnClick({R.id.iv_seach_home, R.id.ll_project_home, R.id.tv_date_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_seach_home:
                if (mCdDate.getVisibility() == View.VISIBLE) {
                    // When hiding, the fade-out is started before the view goes GONE.
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.hidden_alpha_anim);
                    mCdDate.startAnimation(animation);
                    mCdDate.setVisibility(View.GONE);
                } else {
                    // When showing, the view is made VISIBLE first so the fade-in has something to
                    // draw.
                    mCdDate.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_alpha_anim);
                    mCdDate.startAnimation(animation);
                }
                break;
            case R.id.ll_project_home:
                ((MainActivity) mContext).startActivity(ListProjectActivity.class);
                break;
            case R.id.tv_date_home:
                // The cast assumes the host is MainActivity; the tag names the dialog in the
                // activity's fragment manager.
                mDialogYearMonthDay.show(((MainActivity) mContext).getSupportFragmentManager(), "year_month_day");
                break;
        }
    }


    /**
     * Creates the progress dialog on the first call and keeps it in mProgressDialog for later
     * calls.
     */
    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(mContext, R.style.CustomDialog);
        }
    }

    /**
     * Does nothing when showProgress has not yet created the dialog.
     */
    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Stops the refresh spinner so a failed pull does not leave it running, then toasts the
     * message after a fixed prefix.
     */
    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(mContext, "加载失败：" + msg);
    }

    /**
     * Backs mHomeAdapter; it exists from construction, before doBusiness builds the adapter.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();

    /**
     * Static pie styling applied once: no hole, no centre text, no slice labels, touch and
     * rotation off. Slice text appears only in the legend, which is vertical, outside the pie at
     * the bottom right, with an extra right offset of 25 leaving room for it.
     */
    private void initPieChart() {
        mPieChart.setDrawHoleEnabled(false);
        mPieChart.setDrawCenterText(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setDescription(null);
        mPieChart.setRotationEnabled(false);
        mPieChart.setAddStatesFromChildren(false);
        mPieChart.setTouchEnabled(false);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInCirc);
        mPieChart.setExtraRightOffset(25);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(0f);
        l.setYOffset(10f);
    }

    /**
     * Inflates one step row and fills the name, the cumulative count and the new count. Step ids 1
     * to 11 each pick a numbered badge and an icon; any other id keeps whatever images the layout
     * declares.
     */
    private View addItemView(HomeBean.DataBean.MidOneListBean bean) {
        View view = View.inflate(getActivity(), R.layout.item_step_home, null);
        ImageView ivStep = view.findViewById(R.id.iv_index_step_home);
        ImageView ivIcon = view.findViewById(R.id.iv_icon_step_home);
        TextView tvName = view.findViewById(R.id.tv_name_step_home);
        TextView tvSum = view.findViewById(R.id.tv_sum_step_home);
        TextView tvAdd = view.findViewById(R.id.tv_add_step_home);
        tvName.setText(bean.getStepName());
        // For allTotal 12 and newTotal 3 the counts read as the fixed prefix with 12 and then +3,
        // each followed by the fixed unit text.
        tvSum.setText("累计" + bean.getAllTotal() + "个");
        tvAdd.setText("+" + bean.getNewTotal() + "个");
        int stepId = bean.getStepId();
        if (stepId == 1) {
            ivStep.setImageResource(R.drawable.ic_home_01);
            ivIcon.setImageResource(R.drawable.ic_qylh_home);
        } else if (stepId == 2) {
            ivStep.setImageResource(R.drawable.ic_home_02);
            ivIcon.setImageResource(R.drawable.ic_bjdc_home);
        } else if (stepId == 3) {
            ivStep.setImageResource(R.drawable.ic_home_03);
            ivIcon.setImageResource(R.drawable.ic_lqdj_home);
        } else if (stepId == 4) {
            ivStep.setImageResource(R.drawable.ic_home_04);
            ivIcon.setImageResource(R.drawable.ic_tgxz_home);
        } else if (stepId == 5) {
            ivStep.setImageResource(R.drawable.ic_home_05);
            ivIcon.setImageResource(R.drawable.ic_tjjhs_home);
        } else if (stepId == 6) {
            ivStep.setImageResource(R.drawable.ic_home_06);
            ivIcon.setImageResource(R.drawable.ic_fqkc_home);
        } else if (stepId == 7) {
            ivStep.setImageResource(R.drawable.ic_home_07);
            ivIcon.setImageResource(R.drawable.ic_jzdc_home);
        } else if (stepId == 8) {
            ivStep.setImageResource(R.drawable.ic_home_08);
            ivIcon.setImageResource(R.drawable.ic_xmtp_home);
        } else if (stepId == 9) {
            ivStep.setImageResource(R.drawable.ic_home_09);
            ivIcon.setImageResource(R.drawable.ic_fzsh_home);
        } else if (stepId == 10) {
            ivStep.setImageResource(R.drawable.ic_home_10);
            ivIcon.setImageResource(R.drawable.ic_qdxy_home);
        } else if (stepId == 11) {
            ivStep.setImageResource(R.drawable.ic_home_11);
            ivIcon.setImageResource(R.drawable.ic_end_home);
        }
        return view;
    }

    /**
     * Fills the banner and the step rows from one HomeBean, then stops the refresh spinner.
     */
    @Override
    public void showData(HomeBean bean) {
        //initBanner
        HomeBean.DataBean data = bean.getData();
        // On every card toponeAll supplies the first value and topone the second, read through the
        // same getter.
        HomeBean.DataBean.ToponeBean topone = data.getTopone();
        HomeBean.DataBean.ToponeBean toponeAll = data.getToponeAll();
        // Page order matters because initBanner's click handler reads the page index: index 0
        // carries project numbers, 1 agreement numbers, 2 agreement prices and 3 stagnancy
        // numbers.
        ArrayList<BannerBean> bannerList = new ArrayList<>();
        bannerList.add(
                new BannerBean("项目数",
                        R.drawable.ic_sum_home,
                        R.drawable.bg_home_banner3,
                        "当前累计(个)", toponeAll.getProjectNum() + "",
                        "本月新增(个)", topone.getProjectNum() + ""));
        bannerList.add(
                new BannerBean("签约项目",
                        R.drawable.ic_home_zongqianyue,
                        R.drawable.bg_home_banner4,
                        "当年累计(个)", toponeAll.getAgreementNum() + "",
                        "本月新增(个)", topone.getAgreementNum() + ""));
        bannerList.add(
                new BannerBean("签约金额",
                        R.drawable.ic_home_zongjine,
                        R.drawable.bg_home_banner1,
                        "当年累计(万元)", toponeAll.getAgreementPrice() + "",
                        "本月新增(万元)", topone.getAgreementPrice() + ""));
        bannerList.add(
                new BannerBean("停滞项目",
                        R.drawable.ic_home_tingzhixiangmu,
                        R.drawable.bg_home_banner2,
                        "当前累计(个)", toponeAll.getStagnancyNum() + "",
                        "本月新增(个)", topone.getStagnancyNum() + ""));
        initBanner(bannerList);
        topone.getAgreementNum();
        topone.getAgreementPrice();
        int projectNum = topone.getProjectNum();
        topone.getStagnancyNum();
        // The summary text shows only topone's project number, followed by a fixed unit.
        mTvProjectHome.setText(projectNum + "个");
        List<HomeBean.DataBean.MidOneListBean> midOneList = data.getMidOneList();
        // Old rows are removed first, so each refresh or range change rebuilds the column instead
        // of appending duplicates.
        mLlContainerHome.removeAllViews();
        for (int i = 0; i < midOneList.size(); i++) {
            // Final so the click listener below can read this row's bean.
            final HomeBean.DataBean.MidOneListBean midOneListBean = midOneList.get(i);
            View view = addItemView(midOneListBean);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int stepId = midOneListBean.getStepId();
                    // Step 1 has no list to open and only shows a toast; any other step opens the
                    // project list filtered by its id as a string, so step 4 is sent as "4".
                    if (stepId == 1) {
                        ToastUtils.showToast(mContext, "企业来函/来电无详细信息");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("step", stepId + "");
                        ((MainActivity) mContext).startActivity(ListProjectActivity.class, bundle);
                    }
                }
            });
            mLlContainerHome.addView(view);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds a two-column dialog for one step: first its new and total counts, then one cell per
     * item of its list. Each LineBean is created with the number first and the caption second, and
     * convert prints getName, a full-width colon, then getId, so a count of 5 with caption X reads
     * X：5.
     */
    private void showDialog(HomeBean.DataBean.MidOneListBean bean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.homeDialog).setView(view).create();
        TextView tvName = view.findViewById(R.id.tv_name_home_dialog);
        ImageView ivClose = view.findViewById(R.id.iv_close_home_dialog);
        RecyclerView recyclerView = view.findViewById(R.id.rv_home_dialog);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvName.setText(bean.getStepName() + "详情");
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        BaseQuickAdapter<LineBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<LineBean, BaseViewHolder>(R.layout.item_home_dialog) {
                    @Override
                    protected void convert(BaseViewHolder helper, LineBean item) {
                        helper.setText(R.id.tv_home_dialog, item.getName() + "：" + item.getId());
                    }
                };
        ArrayList<LineBean> dialogData = new ArrayList<>();
        dialogData.add(new LineBean(bean.getNewTotal() + "", "新增"));
        dialogData.add(new LineBean(bean.getAllTotal() + "", "累计"));
        for (int i = 0; i < bean.getList().size(); i++) {
            // This local list hides the field of the same name.
            List<HomeBean.DataBean.MidOneListBean.ListBean> list = bean.getList();
            HomeBean.DataBean.MidOneListBean.ListBean listBean = list.get(i);
            dialogData.add(new LineBean(listBean.getNum() + "", listBean.getTypeName()));
        }
        adapter.setNewData(dialogData);
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Replaces the pie data with one slice per industry. Each slice label is the name, the raw
     * value and its share of the total with one decimal: values 3 and 1 give a sum of 4, so the
     * labels end in (75.0%) and (25.0%).
     */
    @Override
    public void showIndustry(HomeIndustryBean bean) {
        HomeIndustryBean.DataBean data = bean.getData();
        List<HomeIndustryBean.DataBean.ListBean> list = data.getList();
        float sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).getValue();
        }
        // The pattern #.0 prints no leading zero, so a share of 0.5 percent shows as .5.
        DecimalFormat df = new DecimalFormat("#.0");
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (HomeIndustryBean.DataBean.ListBean listBean : list) {
            entries.add(new PieEntry(listBean.getValue(), listBean.getName() + listBean.getValue() + "(" + df.format((listBean.getValue() * 1.0f / sum) * 100) + "%)"));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();

        // Ten fixed colours; MPAndroidChart picks a slice's colour by its index modulo the list
        // size, so an eleventh slice reuses the first colour.
        colors.add(Color.parseColor("#c03636"));
        colors.add(Color.parseColor("#304553"));
        colors.add(Color.parseColor("#63A0A7"));
        colors.add(Color.parseColor("#D28268"));
        colors.add(Color.parseColor("#93C6AE"));
        colors.add(Color.parseColor("#759E84"));
        colors.add(Color.parseColor("#C9852F"));
        colors.add(Color.parseColor("#BCA29B"));
        colors.add(Color.parseColor("#6E7074"));
        colors.add(Color.parseColor("#55656F"));

        dataSet.setColors(colors);
        // Values are not drawn on the slices; the numbers reach the screen only through the entry
        // labels shown in the legend.
        dataSet.setDrawValues(false);
        PieData pieData = new PieData(dataSet);
        mPieChart.setData(pieData);
        mPieChart.invalidate();
    }

    /**
     * Passes the per-head counts straight to initChart, which restyles and refills the bar chart
     * on each call.
     */
    @Override
    public void showIndexCount(HomeIndexCountBean bean) {
        HomeIndexCountBean.DataBean data = bean.getData();
        List<HomeIndexCountBean.DataBean.CountBean> count = data.getCount();
        initChart(mBarChart, count);
    }

    /**
     * Draws three bars per head, from the talk, sign and stagnancy counts. labels holds a blank
     * entry on each side of the head names, so labels[i + 1] is the name of head i.
     */
    private void initChart(BarChart mChart, List<HomeIndexCountBean.DataBean.CountBean> count) {
        mChart.setDrawBarShadow(false);
        Description description = mChart.getDescription();
        description.setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // Length is count + 2: for 3 heads it is 5, with indexes 0 and 4 left blank.
        final String[] labels = new String[count.size() + 2];
        ArrayList<BarEntry> barOne = new ArrayList<>();
        ArrayList<BarEntry> barTwo = new ArrayList<>();
        ArrayList<BarEntry> barThree = new ArrayList<>();
        labels[0] = "";
        for (int i = 0; i < count.size(); i++) {
            HomeIndexCountBean.DataBean.CountBean bean = count.get(i);
            String name = bean.getHeadName();
            // Two fixed substrings are removed from each head name to shorten the axis label; a
            // name without them is unchanged.
            name = name.replace("长沙市", "");
            name = name.replace("开福区", "");
            labels[i + 1] = name;
            // The x value i is only provisional; groupBars below moves each entry to its group's
            // position.
            barOne.add(new BarEntry(i, bean.getTalkNum()));
            barTwo.add(new BarEntry(i, bean.getSignNum()));
            barThree.add(new BarEntry(i,bean.getStagnancyNum()));
        }

        labels[count.size() + 1] = "";
        IAxisValueFormatter xAxisFormatter = new LabelFormatter(mChart, labels);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(10f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.colorPrimary));
        // The axis starts at 1, the same x at which groupBars places the first group.
        xAxis.setAxisMinimum(1f);
        xAxis.setValueFormatter(xAxisFormatter);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setTextSize(10f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.greye3));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawGridLines(true);
        // Left-axis labels step by at least 2 from a floor of 0, with about five labels and no
        // forced count.
        leftAxis.setGranularity(2f);
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        BarDataSet set1 = new BarDataSet(barOne, "barOne");
        set1.setColor(Color.parseColor("#6cb355"));
        BarDataSet set2 = new BarDataSet(barTwo, "barTwo");
        set2.setColor(Color.parseColor("#0076db"));
        BarDataSet set3 = new BarDataSet(barThree,"barTwo");
        set3.setColor(Color.parseColor("#de6c6c"));
        set1.setHighlightEnabled(false);
        set1.setDrawValues(true);
        set2.setHighlightEnabled(false);
        set2.setDrawValues(true);
        set3.setHighlightEnabled(false);
        set3.setDrawValues(true);
        set1.setValueTextSize(12f);
        set2.setValueTextSize(12f);
        set3.setValueTextSize(12f);
        set1.setValueFormatter(new ValueFormatter());
        set2.setValueFormatter(new ValueFormatter());
        set3.setValueFormatter(new ValueFormatter());
        // The order the sets are added fixes the bar order inside each group: set1, then set2,
        // then set3.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        BarData data = new BarData(dataSets);
        // Group width is 3 × (barWidth + barSpace) + groupSpace = 3 × 0.26667 + 0.2 ≈ 1.0, so each
        // group fills one x unit and group j spans from 1 + j to 2 + j.
        float groupSpace = 0.2f;
        float barSpace = 0f;
        float barWidth = 0.26666666666666666666666666666666666666666666f;
        data.setBarWidth(barWidth);
        // restrict the x-axis range
        xAxis.setAxisMaximum(labels.length - 1.1f);
        mChart.setData(data);
        mChart.setScaleEnabled(false);
        // With scaling off, at most 3.5 x units, three and a half groups, are visible at once; the
        // rest are reached by scrolling.
        mChart.setVisibleXRangeMaximum(3.5f);
        // Runs after setData and setBarWidth, since the grouping lays bars out from the data and
        // the width already set.
        mChart.groupBars(1, groupSpace, barSpace);
        mChart.invalidate();
    }

    /**
     * Shows each bar value as a whole number truncated toward zero and hides zeros: 2.9 shows as
     * 2, while 0.4 and 0 both show nothing.
     */
    private class ValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            int n = (int) value;
            return n==0?"":n+"";
        }
    }

    /**
     * Turns an axis value into a label by truncating it to an index into labels. The blank first
     * and last entries mean values truncating to 0 or to count + 1 print nothing; a value
     * truncating outside 0 to count + 1 would index past the array and throw.
     */
    private class LabelFormatter implements IAxisValueFormatter {

        BarLineChartBase<?> chart;
        String[] labels;

        LabelFormatter(BarLineChartBase<?> chart, String[] labels) {
            this.chart = chart;
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return labels[(int) value];
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumTimePicker timePickerView, long millseconds) {

    }

    /**
     * Accepts a range only when the end is not before the start, so an equal start and end is
     * allowed. On success both dates are stored as yyyy-MM-dd, the label is rewritten, and all
     * three requests rerun with the new range and the current status.
     */
    @Override
    public void onDateSet(CustumTimePicker timePickerView, long startmillseconds, long endmillseconds) {
        // A rejected range leaves mStartDate and mEndDate as they were.
        if (endmillseconds < startmillseconds) {
            ToastUtils.showToast(mContext, "开始日期不能大于结束日期");
        } else {
            mEndDate = TimeUtil.getFormatDate(endmillseconds, DATE_FORMAT);
            mStartDate = TimeUtil.getFormatDate(startmillseconds, DATE_FORMAT);
            mTvDateHome.setText("新增项目统计区间：" + mStartDate + " 至 " + mEndDate);
            mPresenter.getHomeData(mStartDate, mEndDate);
            mPresenter.getHomeIndustry(mStartDate, mEndDate, mStatus);
            mPresenter.getIndexCount();
        }
    }

    @Override
    public void onDateSet(CustumSingleTimePicker timePickerView, long millseconds) {

    }

    /**
     * One holder per banner page: createView inflates the card layout and keeps its views in
     * fields, and onBind copies a BannerBean's images and texts into them, so onBind depends on
     * createView having run first.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerBean> {


        //定义你布局中的组件id
        private TextView mTvName;
        private ImageView mIvBg, mIvIc;
        private TextView mTvTitle, mTvValue, mTvTitle1, mTvValue1;

        @Override
        public View createView(Context context) {
            //返回页面布局,为你的布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner1_home, null);
            mIvBg = view.findViewById(R.id.iv_banner1_bg);
            mIvIc = view.findViewById(R.id.iv_banner1_ic);
            mTvName = view.findViewById(R.id.tv_banner1_name);
            mTvTitle = view.findViewById(R.id.tv_banner1_title);
            mTvValue = view.findViewById(R.id.tv_banner1_value);
            mTvTitle1 = view.findViewById(R.id.tv_banner1_title1);
            mTvValue1 = view.findViewById(R.id.tv_banner1_value1);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // The first title and value pair takes getYearTitle and getYearValue, which showData
            // fills from toponeAll; the second pair takes the month fields filled from topone.
            mIvBg.setImageResource(data.getBg());
            mIvIc.setImageResource(data.getIcon());
            mTvName.setText(data.getName());
            mTvTitle.setText(data.getYearTitle());
            mTvValue.setText(data.getYearValue());
            mTvTitle1.setText(data.getMonthTitle());
            mTvValue1.setText(data.getMonthValue());
        }
    }


}
