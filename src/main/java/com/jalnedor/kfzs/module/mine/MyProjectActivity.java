/*
 * Shows a project list filtered by a type passed in the launch bundle, with a keyword search box
 * and a count line. doBusiness wires the RecyclerView and adapter, creates the presenter and
 * requests the list with an empty name; the presenter calls back into showList or showError on the
 * main thread. A search action clears the adapter and requests again with the typed name. Tapping
 * an item's details view opens the project details screen with that item's id, and onDestroy
 * disposes the pending request.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.adapter.MyProjectListAdapter;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.MyProjectListBean;
import com.jalnedor.kfzs.module.project.DetailsProjectActivity;
import com.jalnedor.kfzs.utils.KeyboardUtils;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyProjectActivity extends BaseActivity implements MyProjectContract.View{


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_project)
    RecyclerView mRvProject;
    @BindView(R.id.tv_seach)
    EditText mTvSeach;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    private MyProjectListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; showList appends to it through the adapter rather than
     * replacing it.
     */
    List<MyProjectListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    private MyProjectPresenter mPresenter;
    /**
     * Sent unchanged with every request, including searches, and also picks the label of the count
     * line in showList.
     */
    private String mType;
    /**
     * Starts empty so the first load has no name filter; each search action overwrites it.
     */
    private String mProjectName = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_my_project;
    }

    @Override
    public void initParms(Bundle parms) {

        mType = parms.getString("TYPE");

    }

    @Override
    public void doBusiness(Context mContext) {

        mRvProject.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MyProjectListAdapter(R.layout.item_project_list,mDataList);
        mRvProject.setAdapter(mAdapter);
        mPresenter = new MyProjectPresenter(this);

        //请求数据
        mPresenter.getMyProject(mType, mProjectName);

        // A child-click listener, so only views the adapter registers as child-clickable reach it;
        // only the details view is handled and other ids are ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                MyProjectListBean.DataBean.ListBean item = (MyProjectListBean.DataBean.ListBean)adapter.getItem(position);

                switch (view.getId()){
                    case R.id.tv_details_project_list:
                        Bundle bundle = new Bundle();
                        // The details screen receives the project's id under the key "id".
                        bundle.putInt("id", item.getId());
                        startActivity(DetailsProjectActivity.class,bundle);
                        break;
                }
            }
        });

        mTvSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Clearing is needed because showList appends with addData; without it, search
                    // results would be added below the previous list.
                    mAdapter.setNewData(null);
                    // Trimmed text is sent; a blank box requests the unfiltered list again.
                    mProjectName= mTvSeach.getText().toString().trim();
                    mPresenter.getMyProject(mType, mProjectName);

                    //隐藏键盘
                    KeyboardUtils.hideKeyboard(mTvSeach);
                    // Returning true consumes the search action; any other action returns false
                    // and is left to the editor.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this,"错误：" + msg);
    }

    @Override
    public void showList(MyProjectListBean bean) {

        List<MyProjectListBean.DataBean.ListBean> list = bean.getData().getList();

        mAdapter.addData(list);
        String s = "项目数：";
        // The label follows mType: "underway" gives "进行中项目数：", and an unknown type keeps the
        // generic "项目数：". The number comes from the response's size field, not from the list
        // length.
        if (mType.equals("head")){
            s = "牵头项目数：";
        }else if (mType.equals("part")){
            s = "负责项目数：";
        }else if (mType.equals("underway")){
            s = "进行中项目数：";
        }
        mTvSum.setText(s + bean.getData().getSize());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from calling showList after the screen is gone.
        mPresenter.unsubscribe();
    }
}
