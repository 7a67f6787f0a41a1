/*
 * Lists the user's messages in pages of 20, with pull-to-refresh and load-more. The presenter's
 * results arrive in showList, which replaces the list when pageNo is 1, appends otherwise and then
 * advances pageNo. refresh resets pageNo to 1 and turns load-more off until the answer comes.
 * Tapping an item opens MsgActivity for a result with request code 51. A result carrying
 * succeed=true reloads the list from page 1.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.MsgBean;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.List;

public class MsgListActivity extends BaseActivity implements MsgListContract.View {

    @BindView(R.id.rv_msg)
    RecyclerView mRvMsg;
    private BaseQuickAdapter<MsgBean.DataBean.PageBean.ListBean, BaseViewHolder> mAdapter;
    @BindView(R.id.swipeLayout_msg)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MsgListPresenter mPresenter;
    /**
     * Next page to request, starting at 1; showList increments it after each answer and refresh
     * puts it back to 1.
     */
    private int pageNo = 1;
    /**
     * Sent with each request and compared with the returned count to detect the last page.
     */
    private int pageSize = 20;

    @Override
    public int bindLayout() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void doBusiness(Context mContext) {
        setToolbar("消息");

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        initRefreshLayout();
        // The spinner shows during the first load; showList or showError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mRvMsg.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<MsgBean.DataBean.PageBean.ListBean, BaseViewHolder>(R.layout.item_msg) {

            @Override
            protected void convert(BaseViewHolder helper, MsgBean.DataBean.PageBean.ListBean item) {
                // Items with status 1 are drawn in the lighter grey and all others in the darker
                // grey.
                if (item.getMsgStatus() == 1) {
                    helper.setTextColor(R.id.tv_name_msg, getResources().getColor(R.color.grey999));
                    helper.setTextColor(R.id.tv_time_msg, getResources().getColor(R.color.grey999));
                } else {
                    helper.setTextColor(R.id.tv_name_msg, getResources().getColor(R.color.grey333));
                    helper.setTextColor(R.id.tv_time_msg, getResources().getColor(R.color.grey333));
                }
                helper.setText(R.id.tv_name_msg, item.getCurApproval());
                helper.setText(R.id.tv_time_msg, item.getMsgDate());
            }
        };
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the current pageNo, which showList has already moved past the
                // last page received.
                mPresenter.getMsgList("" + pageSize, "" + pageNo);
            }
        });
        mRvMsg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MsgBean.DataBean.PageBean.ListBean bean = (MsgBean.DataBean.PageBean.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // Request code 51 is matched in onActivityResult to decide whether to reload.
                startActivityForResult(MsgActivity.class, bundle, 51);
            }
        });

        mPresenter = new MsgListPresenter(this);
        mPresenter.getMsgList("" + pageSize, "" + pageNo);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 51:
                if (data != null) {
                    boolean succeed = data.getBooleanExtra("succeed", false);
                    if (succeed) {
                        refresh();
                    }
                }
                break;
        }
    }

    private void refresh() {
        pageNo = 1;
        // Turning load-more off keeps a next-page request from running alongside the reset page-1
        // request; showList and showError turn it back on.
        mAdapter.setEnableLoadMore(false);
        mPresenter.getMsgList("" + pageSize, "" + pageNo);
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
        // On failure the load-more footer shows its failed state and pageNo stays unchanged, so
        // the next attempt asks for the same page again.
        mAdapter.loadMoreFail();
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showList(MsgBean bean) {
        List<MsgBean.DataBean.PageBean.ListBean> list = bean.getData().getPage().getList();
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        // A null list counts as zero items; on page 1 it is still passed to setNewData as it is.
        int size = list == null ? 0 : list.size();
        if (pageNo == 1) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // Fewer than 20 items marks the last page: 13 items on page 3 ends loading, while exactly
        // 20 allows one more request, for page 4.
        if (size < pageSize) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
        // Incremented even when a later page came back empty, since loadMoreEnd has already
        // stopped further requests.
        pageNo++;
    }

}
