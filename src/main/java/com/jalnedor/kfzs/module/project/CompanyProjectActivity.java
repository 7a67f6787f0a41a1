/*
 * Home screen for company accounts: a side drawer with the user's avatar, name and links, plus a
 * paged project list fed by ListProjectPresenter. The first load, pull-to-refresh and
 * scroll-triggered load-more all call getlistData, which asks for page mPageNo. Results come back
 * through showList or showError; these update the adapter and the refresh spinner, and showList
 * also advances mPageNo. Each row's details button opens a dialog whose text is sent with saveMsg,
 * and stateSucceed confirms it.
 */
package com.jalnedor.kfzs.module.project;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.adapter.ProjectListAdapter;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.ProjectListBean;
import com.jalnedor.kfzs.entity.ProjectTypeBean;
import com.jalnedor.kfzs.entity.UserListBean;
import com.jalnedor.kfzs.module.login.LoginActivity;
import com.jalnedor.kfzs.module.mine.MsgListActivity;
import com.jalnedor.kfzs.module.mine.PasswordActivity;
import com.jalnedor.kfzs.module.mine.UserInfoActivity;
import com.jalnedor.kfzs.utils.SharedPreferenceUtils;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.List;

public class CompanyProjectActivity extends BaseActivity implements ListProjectContract.View {
    @BindView(R.id.iv_head_company)
    ImageView mIvHeadCompany;
    @BindView(R.id.tv_name_company)
    TextView mTvNameCompany;
    @BindView(R.id.rv_project_company)
    RecyclerView mRvProjectCompany;
    @BindView(R.id.swipeLayout_project_company)
    SwipeRefreshLayout mSwipeLayoutCompany;
    @BindView(R.id.drawer_layout_company)
    DrawerLayout mDrawerLayoutCompany;
    @BindView(R.id.tv_sum_company)
    TextView mTvSum;

    private ProjectListAdapter mAdapter;
    /**
     * Rows requested per page; a response with fewer rows than this is treated as the last page.
     */
    private int mPageSize = 20;
    /**
     * Next page to request, counted from 1. Refresh resets it to 1 and showList advances it after
     * each successful page.
     */
    private int mPageNo = 1;
    private ListProjectPresenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_company_project;
    }

    @Override
    public void doBusiness(Context mContext) {
        initInfo(mContext);
        mSwipeLayoutCompany.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        initRefreshLayout();
        // Shows the spinner for the initial load started at the end of this method; showList or
        // showError turns it off.
        mSwipeLayoutCompany.setRefreshing(true);

        mRvProjectCompany.setLayoutManager(new LinearLayoutManager(this));
        // Starts without data; the first page arrives through setNewData in showList.
        mAdapter = new ProjectListAdapter(R.layout.item_project_list, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getlistData();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds project list items. Only the details view in
                // a row reacts, and it passes that project's id to the dialog.
                ProjectListBean.DataBean.PageBean.ListBean item = (ProjectListBean.DataBean.PageBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_details_project_list:
                        showOpinionDialog(item.getId());
                        break;
                }
            }
        });

        mRvProjectCompany.setAdapter(mAdapter);
        mPresenter = new ListProjectPresenter(this);
        getlistData();
    }

    /**
     * Builds a custom dialog for entering a company opinion on one project. Confirming with blank
     * or whitespace-only text shows a toast and keeps the dialog open. Otherwise the trimmed text
     * goes to saveMsg with the project id and the fixed value 4, and the dialog closes without
     * waiting for the result.
     */
    private void showOpinionDialog(final int projectId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_indicator, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView title = view.findViewById(R.id.tv_title_indicator);
        final EditText etContent = view.findViewById(R.id.et_content_indicator);
        TextView cancel = view.findViewById(R.id.tv_cancel_indicator);
        TextView confirm = view.findViewById(R.id.tv_confirm_indicator);

        title.setText("企业意见");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                if (content.isEmpty())
                    ToastUtils.showToast(CompanyProjectActivity.this, "请输入内容");
                else {
                    mPresenter.saveMsg(projectId, content, 4);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void initRefreshLayout() {
        mSwipeLayoutCompany.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    // 刷新
    private void refresh() {
        // Load-more is switched off while page 1 reloads, so a scroll cannot request another page
        // against the reset counter. showList and showError switch it back on.
        mPageNo = 1;
        mAdapter.setEnableLoadMore(false);
        getlistData();
    }

    private void getlistData() {
        // Requests whatever page mPageNo holds at call time, so the first load, refresh and
        // load-more differ only in how mPageNo was set beforehand.
        mPresenter.getListData(mPageSize, mPageNo, "", "", "", "", "", "", 0, "", "");
    }

    private void initInfo(Context mContext) {
        int userId = SharedPreferenceUtils.getInt(mContext, "id");
        String userName = SharedPreferenceUtils.getString(mContext, "name");
        // Picks one of three avatars from the stored user id; for example, id 7 gives 7 % 3 = 1
        // and qiye2. Java keeps the sign of the remainder, so a negative id such as the -1 stored
        // at logout matches no case, and the layout's own image stays.
        switch (userId % 3) {
            case 0:
                mIvHeadCompany.setImageResource(R.drawable.qiye1);
                break;
            case 1:
                mIvHeadCompany.setImageResource(R.drawable.qiye2);
                break;
            case 2:
                mIvHeadCompany.setImageResource(R.drawable.qiye3);
                break;
        }
        mTvNameCompany.setText(userName);
    }

    @OnClick({R.id.iv_company_menu, R.id.ll_head_company, R.id.rl_msg_company, R.id.rl_updatapass_company, R.id.btn_submit_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_company_menu:
                mDrawerLayoutCompany.openDrawer(Gravity.LEFT);
                break;
            case R.id.ll_head_company:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.rl_msg_company:
                startActivity(MsgListActivity.class);
                break;
            case R.id.rl_updatapass_company:
                startActivity(PasswordActivity.class);
                break;
            case R.id.btn_submit_logout:
                // Same nine-key reset and same login restart as the settings screen's logout; keep
                // the two in step.
                SharedPreferenceUtils.setInt(CompanyProjectActivity.this, "id", -1);
                SharedPreferenceUtils.setString(CompanyProjectActivity.this, "mobile", "");
                SharedPreferenceUtils.setString(CompanyProjectActivity.this, "name", "");
                SharedPreferenceUtils.setString(CompanyProjectActivity.this, "address", "");
                SharedPreferenceUtils.setString(CompanyProjectActivity.this, "header", "");
                SharedPreferenceUtils.setString(CompanyProjectActivity.this, "headerJob", "");
                SharedPreferenceUtils.setInt(CompanyProjectActivity.this, "userType", -1);
                SharedPreferenceUtils.setString(CompanyProjectActivity.this, "username", "");
                SharedPreferenceUtils.setString(CompanyProjectActivity.this, "password", "");
                Intent intent = new Intent(CompanyProjectActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {
        // loadMoreFail lets the user retry from the footer. mPageNo is not advanced here, so a
        // retry or refresh asks for the same page again.
        ToastUtils.showToast(CompanyProjectActivity.this, msg);
        mAdapter.loadMoreFail();
        mAdapter.setEnableLoadMore(true);
        mSwipeLayoutCompany.setRefreshing(false);
    }

    @Override
    public void showList(ProjectListBean bean) {
        // Re-enables the load-more that refresh switched off and stops the pull-to-refresh
        // spinner.
        mAdapter.setEnableLoadMore(true);
        mSwipeLayoutCompany.setRefreshing(false);
        ProjectListBean.DataBean.PageBean pageData = bean.getData().getPage();
        List<ProjectListBean.DataBean.PageBean.ListBean> list = pageData.getList();
        // The count shown is the server's total for the whole query, not the number of rows loaded
        // so far.
        mTvSum.setText("项目数：" + pageData.getTotal());
        // A null list counts as empty. Page 1 replaces the adapter's data, so a refresh drops old
        // rows; later pages are appended only when they hold rows.
        int size = list == null ? 0 : list.size();
        if (mPageNo == 1) { // 第一页刷新
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // Example with mPageSize 20: a page of 20 rows calls loadMoreComplete, so scrolling can
        // fetch the next page. A page of 7 rows calls loadMoreEnd, and the adapter marks the list
        // as finished.
        if (size < mPageSize) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
        // Advanced after every successful response, even an empty one, so the next request asks
        // for the following page.
        mPageNo++;
    }

    @Override
    public void projectType(ProjectTypeBean bean) {

    }

    @Override
    public void showUserList(UserListBean bean) {

    }

    @Override
    public void stateSucceed() {
        // Called once the opinion sent from the dialog has been saved.
        ToastUtils.showToast(CompanyProjectActivity.this, "意见提交成功");
    }
}
