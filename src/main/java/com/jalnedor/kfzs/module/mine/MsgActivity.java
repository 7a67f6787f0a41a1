/*
 * Displays one message handed over by the list screen and lets the user act on it. initParms takes
 * the serialized message from the bundle. doBusiness fills the texts and shows the details button
 * only for a positive project id. It shows the handle button only for message types 2, 3, 4 and 7,
 * then asks the presenter to update the message on the server. Handling a type 4 message opens a
 * pass/fail dialog that calls the presenter's audit; other types open the project record screen.
 * Closing the screen always returns a result carrying succeed=true.
 */
package com.jalnedor.kfzs.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.MsgBean;
import com.jalnedor.kfzs.module.project.DetailsProjectActivity;
import com.jalnedor.kfzs.module.project.RecordProjectActivity;
import com.jalnedor.kfzs.utils.ToastUtils;

public class MsgActivity extends BaseActivity implements MsgContract.View {


    private MsgPresenter mMsgPresenter;
    @BindView(R.id.tv_name_msg)
    TextView mTvNameMsg;
    @BindView(R.id.tv_time_msg)
    TextView mTvTimeMsg;
    @BindView(R.id.tv_content_msg)
    TextView mTvContentMsg;
    @BindView(R.id.btn_details_msg)
    Button mButton;
    @BindView(R.id.btn_transaction_msg)
    Button mBtTransaction;

    /**
     * Message being shown, read from the bundle under key bean; doBusiness, the click handler and
     * the dialog all dereference it, so it has to be set before any of them run.
     */
    private MsgBean.DataBean.PageBean.ListBean mMsg;

    @Override
    public void initParms(Bundle parms) {
        mMsg = (MsgBean.DataBean.PageBean.ListBean) parms.getSerializable("bean");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void doBusiness(Context mContext) {
        setToolbar("消息内容");

        mTvNameMsg.setText(mMsg.getProjectName());
        mTvTimeMsg.setText(mMsg.getMsgDate());
        mTvContentMsg.setText(mMsg.getCurApproval());
        int projectId = mMsg.getProjectId();
        // A project id of zero or below means there is no project to open, so the details button
        // is hidden.
        if (projectId > 0) {
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.GONE);
        }

        // Types 2, 3, 4 and 7 get the handle button; type 4 is answered in place by auditMsg, the
        // others on the record screen.
        if (mMsg.getMsgType() == 4 || mMsg.getMsgType() == 3 || mMsg.getMsgType() == 2 || mMsg.getMsgType() == 7) {
            mBtTransaction.setVisibility(View.VISIBLE);
            mBtTransaction.setText("立即办理");
        } else {
            mBtTransaction.setVisibility(View.GONE);
        }

        mMsgPresenter = new MsgPresenter(this);
        // The numeric id is sent as a string; the presenter reports only a failed update, through
        // showError, and nothing on success.
        mMsgPresenter.updateMsg(mMsg.getId() + "");
    }

    @OnClick({R.id.btn_details_msg, R.id.btn_transaction_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_details_msg:
                Bundle bundle = new Bundle();
                bundle.putInt("id", mMsg.getProjectId());
                startActivity(DetailsProjectActivity.class, bundle);
                break;
            case R.id.btn_transaction_msg:
                if (mMsg.getMsgType() == 4) {
                   auditMsg();
                } else {
                    // The record screen receives the project id plus the message's current step
                    // string.
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", mMsg.getProjectId());
                    bundle1.putString("step", mMsg.getCurStep());
                    startActivity(RecordProjectActivity.class, bundle1);
                }
                break;
        }
    }

    private void auditMsg() {

        // Builds the pass/fail dialog from dialog_common; both listeners capture the dialog, so
        // each button sends its audit choice and then closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView content = view.findViewById(R.id.et_content_dialog);
        TextView cancel = view.findViewById(R.id.tv_cancel_dialog);
        TextView confirm = view.findViewById(R.id.tv_confirm_dialog);
        content.setText("是否通过审核？");
        // The fail button sends audit with false and the pass button sends true. Either way the
        // dialog closes at once, before the server answers, and the outcome arrives later through
        // auditSucceed or showError.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //不同意
                mMsgPresenter.audit(mMsg.getId() + "", false);
                dialog.dismiss();
            }
        });
        confirm.setText("通过");
        cancel.setText("不通过");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //同意
                mMsgPresenter.audit(mMsg.getId() + "", true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {
        // The text after the prefix is either the server's message or an exception's message,
        // depending on which presenter path failed.
        ToastUtils.showToast(this, "提交失败" + msg);
    }

    @Override
    public void auditSucceed() {
        ToastUtils.showToast(this, "提交成功");
        // On success the result intent is set and the screen closes; the overridden finish then
        // sets the same succeed result again.
        Intent data = new Intent();
        data.putExtra("succeed", true);
        setResult(0, data);
        finish();
    }
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("succeed", true);
        setResult(0, data);
        super.finish();
    }
}
