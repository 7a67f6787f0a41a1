/*
 * Shows one contact passed in under the "contact" extra and offers actions on it. doBusiness needs
 * the bean read in initParms; it splits the phone field into cleaned numbers, builds one tappable
 * row per number, and fills or hides the text fields. Taps then hand off to other apps by intent
 * for dialing, texting, mail, maps and sharing. Others save the contact to the device through
 * ContactUtils or confirm a deletion that ContactPresenter performs, after which succeed closes
 * the screen with a result.
 */
package com.jalnedor.kfzs.module.contact;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.utils.ToastUtils;
import com.jalnedor.kfzs.utils.Utils;

/**
 * 联系人详情
 */
public class ContactActivity extends BaseActivity implements ContactContract.View {

    private ContactUtils mContactUtils;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_addr)
    TextView mTvAddr;
    @BindView(R.id.tv_complay)
    TextView mTvComplay;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.ll_container_phones)
    LinearLayout mLlContainer;
    /**
     * Set from the extras in initParms and must be present before doBusiness runs.
     */
    private ContactBean mContactBean;
    /**
     * Cleaned phone numbers, shared by the row listeners, the call button and share.
     */
    private String[] mPhones;

    private ContactPresenter mContactPresenter;
    /**
     * Kept so succeed can close the confirmation dialog after the server deletes the contact.
     */
    private AlertDialog mDelDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_contact;
    }

    @Override
    public void doBusiness(Context mContext) {
        setToolbar("");
        String name = mContactBean.getName();
        final String job = mContactBean.getJob();
        String address = mContactBean.getAddress();
        String company = mContactBean.getCompany();
        String email = mContactBean.getEmail();
        String phone = mContactBean.getPhone();
        String remark = mContactBean.getRemark();

        // A comma-separated field gives one entry per number, e.g. "123 456-789,555-01" becomes
        // two entries, which the loop below cleans to "123456789" and "55501".
        mPhones = phone.split(",");

        // Clearing first keeps rows from piling up if doBusiness runs again.
        mLlContainer.removeAllViews();
        for (int i = 0; i < mPhones.length; i++) {
            mPhones[i] = mPhones[i].replace(" ", "");// 替换空格
            mPhones[i] = mPhones[i].replace("-", "");// 去掉连字符
            View inflate = View.inflate(this, R.layout.item_contact_phone, null);
            LinearLayout llPhone = inflate.findViewById(R.id.ll_phone);
            TextView tvPhone = inflate.findViewById(R.id.tv_phone);
            ImageView ivMsg = inflate.findViewById(R.id.iv_msg);
            tvPhone.setText(mPhones[i]);
            // The message icon appears only for numbers that Utils.checkMobile accepts; other
            // numbers can only be dialed.
            if (Utils.checkMobile(mPhones[i])) {
                ivMsg.setVisibility(View.VISIBLE);
            } else {
                ivMsg.setVisibility(View.GONE);
            }
            // A final copy of the index lets the anonymous listeners below read this row's number
            // at click time.
            final int j = i;
            llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call(mPhones[j]);
                }
            });
            ivMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMsg(mPhones[j]);
                }
            });
            mLlContainer.addView(inflate);
        }

        // The avatar shows the first character of the name, so the name must be non-empty.
        mTvHead.setText(name.substring(0, 1));
        StringBuilder sbName = new StringBuilder();
        sbName.append(name);
        // The job is appended after a bar only when present, e.g. "A | Manager"; otherwise the
        // name alone is shown.
        if (!TextUtils.isEmpty(job)) {
            sbName.append(" | ").append(job);
        }
        mTvName.setText(sbName.toString());
        setValue(mTvAddr, address);
        setValue(mTvComplay, company);
        setValue(mTvEmail, email);
        setValue(mTvRemark, remark);
    }

    /**
     * Hides a field that has no text rather than showing an empty line.
     */
    private void setValue(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            mContactBean = (ContactBean) parms.getSerializable("contact");
        }
    }

    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

    private void sendMsg(String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the name followed by each cleaned number on its own line.
        intent.putExtra(Intent.EXTRA_TEXT, mContactBean.getName() + "\n" + TextUtils.join("\n", mPhones));
        startActivity(Intent.createChooser(intent, "分享联系人"));
    }


    private void delContact() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view).create();
        mDelDialog = dialog;
        TextView content = view.findViewById(R.id.et_content_dialog);
        TextView cancel = view.findViewById(R.id.tv_cancel_dialog);
        TextView confirm = view.findViewById(R.id.tv_confirm_dialog);

        content.setText("是否删除联系人：" + mContactBean.getName());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setText("删除");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter is created on the first confirm and reused for later attempts.
                if (mContactPresenter == null) {
                    mContactPresenter = new ContactPresenter(ContactActivity.this);
                }
                // The dialog stays open until succeed dismisses it; on failure showError only
                // shows a toast.
                mContactPresenter.delContact(mContactBean.getId());
            }
        });
        dialog.show();
    }

    private void email() {
        Uri uri = Uri.parse(MailTo.MAILTO_SCHEME + mContactBean.getEmail());
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(Intent.createChooser(emailIntent, "请选择邮件类应用"));
    }

    private void openMap() {
        String strUri = Uri.encode(mContactBean.getAddress());
        // A geo URI with 0,0 coordinates and a q query asks the map app to search for the encoded
        // address text.
        Uri mapUri = Uri.parse("geo:0,0?q=" + strUri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        Intent createChooser = Intent.createChooser(mapIntent, "请选择地图软件");
        mapIntent.setData(mapUri);
        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(createChooser);
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_call, R.id.tv_addr, R.id.tv_email, R.id.tv_del, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addr:
                //打开地图
                openMap();
                break;
            case R.id.tv_save:
                //保存到通讯录
                if (mContactUtils == null) {
                    mContactUtils = new ContactUtils(this);
                }
                // A return of 0 counts as success; only then is the button relabeled and disabled,
                // so the contact is not saved twice.
                int i = mContactUtils.AddContacts(mContactBean);
                if (i == 0) {
                    ToastUtils.showToast(this, "保存成功");
                    mTvSave.setText("已存");
                    mTvSave.setClickable(false);
                }
                break;
            // The call button dials the first listed number; the per-number rows reach the others.
            case R.id.tv_call:
                //打电话
                call(mPhones[0]);
                break;
            case R.id.tv_del:
                //删除联系人
                delContact();
                break;
            case R.id.tv_email:
                //发邮件
                email();
                break;
            case R.id.tv_share:
                share();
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
        // Failure shows the server or network message after a fixed prefix, and the confirmation
        // dialog stays open for a retry.
        ToastUtils.showToast(this, "删除失败：" + msg);
    }

    @Override
    public void succeed() {
        ToastUtils.showToast(this, "删除成功");
        mDelDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("succeed", true);
        // Result code 0 is returned with succeed=true, so the caller must read the extra to learn
        // that the contact was deleted.
        setResult(0, intent);
        finish();
    }


}
