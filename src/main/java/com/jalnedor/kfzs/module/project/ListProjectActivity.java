/*
 * Shows a paged, filterable list of projects and hands every data request to a
 * ListProjectPresenter, which answers through the ListProjectContract.View callbacks. The filter
 * state lives in fields and checkboxes; getlistData reads all of it for each request, so a changed
 * filter takes effect only when refresh or load-more runs next. showList and showError manage the
 * page counter and the adapter's load-more state. One shared popup lists choices for step, project
 * type and responsible unit; each pick writes a label and an id back into the filter fields. Items
 * can open a detail screen, a record screen, or a two-button approval dialog.
 */
package com.jalnedor.kfzs.module.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.CustumSingleTimePicker;
import com.jzxiang.pickerview.CustumTimePicker;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.adapter.LineAdapter;
import com.jalnedor.kfzs.adapter.ProjectListAdapter;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.LineBean;
import com.jalnedor.kfzs.entity.ProjectListBean;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.UserListBean;
import com.jalnedor.kfzs.utils.KeyboardUtils;
import com.jalnedor.kfzs.utils.LogUtils;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.TimeUtil;
import com.jalnedor.kfzs.utils.ToastUtils;
import com.jalnedor.kfzs.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ListProjectActivity extends BaseActivity implements
        ListProjectContract.View, OnDateSetListener {

    /**
     * Request code for the record screen; onActivityResult refreshes the list when a result with
     * this code reports success.
     */
    public static final int REQUESTCODE_RECORD = 0x33;

    /**
     * Used both to format picker millis into filter dates and to parse those dates back into
     * millis for the picker.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    @BindView(R.id.swipeLayout_project)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_filtrate)
    TextView mTvFiltrate;
    @BindView(R.id.rv_project)
    RecyclerView mRvProject;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_seach)
    EditText mTvSeach;
    @BindView(R.id.iv_filtrate)
    ImageView mIvFiltrate;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rg_time_filtrate)
    RadioGroup mRgTimeFiltrate;
    @BindView(R.id.tv_time_filtrate)
    TextView mTvTimeFiltrate;
    @BindView(R.id.tv_org_filtrate)
    TextView mTvOrgFiltrate;
    @BindView(R.id.tv_step_filtrate)
    TextView mTvStepFiltrate;
    @BindView(R.id.tv_type_filtrate)
    TextView mTvTypeFiltrate;


    /**
     * These checkboxes are read only when the filter is confirmed, where each checked box adds its
     * label to major.
     */
    @BindView(R.id.cb_c500_filtrate)
    CheckBox mCbC500Filtrate;
    @BindView(R.id.cb_unicorn_filtrate)
    CheckBox mCbUnicornFiltrate;
    @BindView(R.id.cb_cavtive_filtrate)
    CheckBox mCbCavtiveFiltrate;
    @BindView(R.id.cb_pavtive_filtrate)
    CheckBox mCbPavtiveFiltrate;
    @BindView(R.id.cb_w500_filtrate)
    CheckBox mCbW500Filtrate;
    @BindView(R.id.cb_m500_filtrate)
    CheckBox mCbM500Filtrate;
    @BindView(R.id.cb_yq_filtrate)
    CheckBox mCbYQFiltrate;
    @BindView(R.id.cb_ss_filtrate)
    CheckBox mCbSSFiltrate;
    @BindView(R.id.cb_tz_filtrate)
    CheckBox mCbTz;

    private ListProjectPresenter mPresenter;
    /**
     * Doubles as the end-of-data threshold: a page shorter than this stops load-more.
     */
    private int mPageSize = 20;
    /**
     * Number of the next page to request; showList advances it after each response and refresh
     * sets it back to 1.
     */
    private int mPageNo = 1;
    private String mProjectName = "";
    private String mCurrentStep = "";
    /**
     * Stays null until a unit is picked or the filter is reset, and is sent as is.
     */
    private String mProjectHeadDept;
    private String mProjectTypeId;
    /**
     * Tag labels collected on confirm; getlistData joins them into one string.
     */
    private LinkedList<String> major = new LinkedList<>();
    /**
     * Only used to set the initial state of mCbTz; later requests read the checkbox itself.
     */
    private int mTz = 0;
    /**
     * Taken from the launch bundle and passed to every list request unchanged; reset does not
     * clear it.
     */
    private String audFlag = "";

    private LineAdapter mLineAdapter;
    private PopupWindow mPopupWindow;
    private TextView mPopTitle;
    private RecyclerView mPopRecyclerView;
    private ProgressBar mPopProgressBar;
    private BaseQuickAdapter mAdapter;

    private String mStartDate = "";
    private String mEndDate = "";
    private CustumTimePicker mDialogYearMonthDay;
    private int mUserType;

    @Override
    public int bindLayout() {
        return R.layout.activity_list_project;
    }

    /**
     * A missing bundle keeps the field defaults; each missing key falls back to empty text or 0.
     */
    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            mCurrentStep = parms.getString("step", "");
            mTz = parms.getInt("tz", 0);
            audFlag = parms.getString("audflag", "");
            mStartDate = parms.getString("startTime", "");
            mEndDate = parms.getString("endTime", "");

        }

    }

    @Override
    public void doBusiness(Context mContext) {
        // Must run before the first getlistData, which reads the checkbox rather than mTz.
        mCbTz.setChecked(mTz == 1);
        // 获取登录类型
        mUserType = SharedPreferenceUtils.getInt(mContext, "userType");
        // An empty step shows the "all" label; any other step is shown by name.
        mTvStepFiltrate.setText(TextUtils.isEmpty(mCurrentStep) ? "全部" : Utils.getStepName(mCurrentStep));
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        // Fills any empty start or end date before the first request, so that request always
        // carries a date range.
        initTimePick();
        mRvProject.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectListAdapter(R.layout.item_project_list, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs only after items are shown, by which time mPresenter has been created
                // further down.
                getlistData();
            }
        });
        mRvProject.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectListBean.DataBean.PageBean.ListBean item = (ProjectListBean.DataBean.PageBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_details_project_list:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.getId());
                        startActivity(DetailsProjectActivity.class, bundle);
                        break;
                    case R.id.tv_record_project_list:
                        // A project at step "1" with user type 0 gets the pass or fail dialog
                        // instead of the record screen.
                        if (item.getCurrentStep().equals("1") && mUserType == 0) {
                            creatCheck(item.getId());
                        } else {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("step", item.getCurrentStep());
                            bundle1.putInt("id", item.getId());
                            startActivityForResult(RecordProjectActivity.class, bundle1, REQUESTCODE_RECORD);
                        }
                        break;
                }
            }
        });
        mPresenter = new ListProjectPresenter(this);
        getlistData();
        mTvSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mAdapter.setNewData(null);
                    mProjectName = mTvSeach.getText().toString().trim();
                    refresh();
                    KeyboardUtils.hideKeyboard(mTvSeach);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Builds a two-button dialog whose buttons both send a step 1 check for this project. The left
     * button sends status 5 and the right sends 4. The dialog closes right after the request
     * starts; the list reloads only if stateSucceed is called.
     */
    private void creatCheck(final int id) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        TextView cancel = dialogView.findViewById(R.id.tv_cancel_dialog);
        TextView confirm = dialogView.findViewById(R.id.tv_confirm_dialog);
        TextView content = dialogView.findViewById(R.id.et_content_dialog);
        content.setText("是否通过该审核？");
        cancel.setText("不通过");
        confirm.setText("通过");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.creatCheck(id,1,"",5);
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.creatCheck(id,1,"",4);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Turns off load-more while page 1 is fetched so a load-more cannot ask for a stale page.
     * showList and showError turn it back on.
     */
    private void refresh() {
        mPageNo = 1;
        mAdapter.setEnableLoadMore(false);
        getlistData();
    }

    /**
     * resultCode is not checked; only a result Intent whose "succeed" extra is true triggers a
     * reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_RECORD:
                if (data != null && data.getBooleanExtra("succeed", false)) {
                    refresh();
                }
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * mPageNo is not advanced, so the next load-more or swipe asks for the same page again.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
        LogUtils.d(msg);
        mAdapter.loadMoreFail();
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Page 1 replaces the adapter data; later pages are appended only when not empty. With a total
     * of 45 and pages of 20, responses of 20, 20 and 5 items fill the list; the 5-item page is
     * below mPageSize and ends load-more. A null list counts as size 0.
     */
    @Override
    public void showList(ProjectListBean bean) {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        ProjectListBean.DataBean.PageBean pageData = bean.getData().getPage();
        List<ProjectListBean.DataBean.PageBean.ListBean> list = pageData.getList();
        mTvSum.setText("项目数：" + pageData.getTotal());
        int size = list == null ? 0 : list.size();
        if (mPageNo == 1) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        if (size < mPageSize) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
        // Advanced after every response, including an empty one, so the next load-more asks for
        // the page after this one.
        mPageNo++;
    }

    /**
     * Opens the popup only once the types have arrived. The choices are an "all" entry with an
     * empty id, then one entry per type with its numeric id turned into text.
     */
    @Override
    public void projectType(ProjectTypeBean bean) {
        List<ProjectTypeBean.DataBean.ListBean> list = bean.getData().getList();
        // showPopup clears the adapter, so it must run before the new rows are set.
        showPopup(mTvTypeFiltrate, new OnPopItemClickListener() {
            @Override
            public void onItemClick(String name, String id) {
                mProjectTypeId = id;
            }
        });
        mPopTitle.setText("请选择项目类型");
        ArrayList<LineBean> lineBeans = new ArrayList<>();
        lineBeans.add(new LineBean("", "全部"));
        for (ProjectTypeBean.DataBean.ListBean typeBean : list) {
            lineBeans.add(new LineBean(typeBean.getId() + "", typeBean.getName()));
        }
        mLineAdapter.setNewData(lineBeans);
        mPopProgressBar.setVisibility(View.GONE);
    }

    /**
     * Works like projectType, but the chosen user id becomes the responsible-unit filter.
     */
    @Override
    public void showUserList(UserListBean bean) {
        List<UserListBean.DataBean.ListBean> list = bean.getData().getList();
        showPopup(mTvOrgFiltrate, new OnPopItemClickListener() {
            @Override
            public void onItemClick(String name, String id) {
                mProjectHeadDept = id;
            }
        });
        mPopTitle.setText("请选择负责单位");
        ArrayList<LineBean> lineBeans = new ArrayList<>();
        lineBeans.add(new LineBean("", "全部"));
        for (UserListBean.DataBean.ListBean userBean : list) {
            lineBeans.add(new LineBean(userBean.getId() + "", userBean.getName()));
        }
        mLineAdapter.setNewData(lineBeans);
        mPopProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void stateSucceed() {
        refresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_seach, R.id.iv_filtrate, R.id.rl_type_filtrate, R.id.rl_step_filtrate, R.id.rl_org_filtrate,
            R.id.tv_confirm_filtrate, R.id.tv_reset_filtrate, R.id.tv_time_filtrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time_filtrate:
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.iv_filtrate:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // Rebuilds major from scratch in a fixed order. It then clears the shown rows and
            // reloads from page 1 with every current filter.
            case R.id.tv_confirm_filtrate:
                major.clear();
                if (mCbC500Filtrate.isChecked()) {
                    major.add("中国500强");
                }
                if (mCbW500Filtrate.isChecked()) {
                    major.add("世界500强");
                }
                if (mCbCavtiveFiltrate.isChecked()) {
                    major.add("市招商活动签约");
                }
                if (mCbPavtiveFiltrate.isChecked()) {
                    major.add("省招商活动签约");
                }

                if (mCbUnicornFiltrate.isChecked()) {
                    major.add("独角兽");
                }
                if (mCbM500Filtrate.isChecked()) {
                    major.add("民营500强");
                }

                if (mCbYQFiltrate.isChecked()) {
                    major.add("央企");
                }
                if (mCbSSFiltrate.isChecked()) {
                    major.add("上市公司");
                }
                mAdapter.setNewData(null);
                refresh();
                mDrawerLayout.closeDrawers();
                break;
            // Only resets the controls and fields; nothing reloads until confirm is pressed. The
            // search text and audFlag are kept. Unlike the first screen, the date range restarts
            // at January 1 of the current year.
            case R.id.tv_reset_filtrate:
                mCurrentStep = "";
                mProjectHeadDept = "";
                mProjectTypeId = "";
                mTvOrgFiltrate.setText("全部");
                mTvStepFiltrate.setText("全部");
                mTvTypeFiltrate.setText("全部");

                mStartDate = TimeUtil.getYear() + "-01-01";
                mEndDate = TimeUtil.getSysDate(DATE_FORMAT);
                mTvTimeFiltrate.setText(mStartDate + " 至 " + mEndDate);
                mCbTz.setChecked(false);
                mCbC500Filtrate.setChecked(false);
                mCbCavtiveFiltrate.setChecked(false);
                mCbPavtiveFiltrate.setChecked(false);
                mCbW500Filtrate.setChecked(false);
                mCbUnicornFiltrate.setChecked(false);
                mCbM500Filtrate.setChecked(false);
                mCbYQFiltrate.setChecked(false);
                mCbSSFiltrate.setChecked(false);
                major.clear();
                break;
            case R.id.rl_step_filtrate://选择当前阶段
                // Step choices are fixed here rather than fetched. Ids "1" to "11" are sent as the
                // step filter, and the first entry's empty id means no step filter.
                showPopup(mTvStepFiltrate, new OnPopItemClickListener() {
                    @Override
                    public void onItemClick(String name, String id) {
                        mCurrentStep = id;
                    }
                });
                mPopTitle.setText("请选择当前阶段");
                ArrayList<LineBean> lineBeans = new ArrayList<>();

                lineBeans.add(new LineBean("", "全部"));
                lineBeans.add(new LineBean("1", "企业来函/来电"));
                lineBeans.add(new LineBean("2", "背景调查"));
                lineBeans.add(new LineBean("3", "来区对接"));
                lineBeans.add(new LineBean("4", "意向选址"));
                lineBeans.add(new LineBean("5", "递交计划书"));
                lineBeans.add(new LineBean("6", "赴企考察"));
                lineBeans.add(new LineBean("7", "尽职调查"));

                lineBeans.add(new LineBean("8", "项目谈判"));
                lineBeans.add(new LineBean("9", "法制审核"));
                lineBeans.add(new LineBean("10", "签订协议"));
                lineBeans.add(new LineBean("11", "签约完成"));
                // Appends to the list that showPopup has just cleared, so the popup shows only
                // these entries.
                mLineAdapter.addData(lineBeans);
                mPopProgressBar.setVisibility(View.GONE);
                break;
            // The popup opens later, in projectType, after the presenter's answer.
            case R.id.rl_type_filtrate://选择项目类型
                mPresenter.getProjectType();
                break;
            case R.id.rl_org_filtrate://选择负责单位
                // The popup opens later, in showUserList, after the presenter's answer.
                mPresenter.getUserList(1);
                break;
        }

    }

    /**
     * Sends every filter on each call. major's text form "[a, b]" loses its brackets, so two
     * checked tags become "a, b" and none becomes an empty string.
     */
    private void getlistData() {
        mPresenter.getListData(mPageSize, mPageNo, mProjectName,
                mCurrentStep, mProjectHeadDept, mProjectTypeId, mStartDate,
                mEndDate, mCbTz.isChecked() ? 1 : 0, audFlag, major.toString().replace("[", "").replace("]", ""));
    }

    /**
     * Built once, on the first showPopup. Its width copies mTvFiltrate, which by then has been
     * laid out because this runs from a click or a response.
     */
    private void initPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = layoutInflater.inflate(R.layout.layout_pop_filtrate, null);

        mPopupWindow = new PopupWindow(popView, mTvFiltrate.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);

        ImageView back = popView.findViewById(R.id.iv_back_filtrate);
        mPopTitle = popView.findViewById(R.id.tv_title_filtrate);
        mPopRecyclerView = popView.findViewById(R.id.recycler_filtrate);
        mPopProgressBar = popView.findViewById(R.id.progressBar_filtrate);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        mPopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLineAdapter = new LineAdapter(R.layout.layout_line1_item);
        mPopRecyclerView.setAdapter(mLineAdapter);
    }

    /**
     * Each call shows the shared popup, empties its list and replaces the item click listener. The
     * pick therefore updates only the TextView and the callback from the latest call, then closes
     * the popup.
     */
    private void showPopup(final TextView clickView, final OnPopItemClickListener popItemClickListener) {
        if (mPopupWindow == null) {
            initPopup();
        }
        mPopupWindow.showAtLocation(mTvFiltrate, Gravity.BOTTOM, 200, mTvFiltrate.getHeight());
        mLineAdapter.getData().clear();
        mLineAdapter.notifyDataSetChanged();
        mLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LineBean data = (LineBean) adapter.getData().get(position);
                clickView.setText(data.getName());
                popItemClickListener.onItemClick(data.getName(), data.getId());
                mPopupWindow.dismiss();
            }
        });
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumTimePicker timePickerView, long millseconds) {

    }

    @Override
    public void onDateSet(CustumSingleTimePicker timePickerView, long millseconds) {

    }

    /**
     * An end before the start only shows a toast and keeps the previous range. A valid range
     * updates the fields and label; the list reloads only on the next confirm or refresh.
     */
    @Override
    public void onDateSet(CustumTimePicker timePickerView, long startmillseconds, long endmillseconds) {
        if (endmillseconds < startmillseconds) {
            ToastUtils.showToast(this, "开始日期不能大于结束日期");
        } else {
            mEndDate = TimeUtil.getFormatDate(endmillseconds, DATE_FORMAT);
            mStartDate = TimeUtil.getFormatDate(startmillseconds, DATE_FORMAT);
            mTvTimeFiltrate.setText(mStartDate + " 至 " + mEndDate);
        }
    }

    //回调接口
    public interface OnPopItemClickListener {
        void onItemClick(String name, String id);
    }

    /**
     * Fills empty dates first so the picker can open on the current range. tenYears works out to
     * 10 × 365 × 86,400 × 1000 = 315,360,000,000 ms. The int product before the L factor,
     * 315,360,000, still fits in an int. The picker therefore spans about ten years on each side
     * of now.
     */
    private void initTimePick() {

        if (TextUtils.isEmpty(mStartDate)) {
            mStartDate = "2000-01-01";
        }
        if (TextUtils.isEmpty(mEndDate)) {
            mEndDate = TimeUtil.getSysDate(DATE_FORMAT);
        }
        mTvTimeFiltrate.setText(mStartDate + " 至 " + mEndDate);
        long tenYears = 10 * 365 * 24 * 60 * 60 * 1000L;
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

    /**
     * Ends the presenter's ongoing work when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }
}
