/*
 * Lets the user pick device contacts and upload the chosen ones. doBusiness builds the indexed
 * list first, since loading needs the adapter, then asks for permission to read and write
 * contacts; once it is granted, initDatas reads device contacts, drops duplicates and hands them
 * to the adapter. Rows toggle a check flag on their ContactBean, and the toolbar action checks or
 * unchecks all of them. Submit sends the checked contacts that are not yet imported as JSON
 * through ContactImportPresenter, whose succeed closes the screen with a result.
 */
package com.jalnedor.kfzs.module.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.google.gson.Gson;
import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.utils.LogUtils;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 联系人导入 界面
 */
public class ContactImportActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ContactImportContract.View {
    @BindView(R.id.toobar_title)
    TextView mToobarTitle;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    @BindView(R.id.toobar_more)
    TextView mToobarMore;
    @BindView(R.id.btn_submit_contact)
    Button mSubmitContact;
    private ContactImportAdapter mAdapter;
    /**
     * Contacts passed in under the "contact" extra and given to the adapter through
     * setContactItems.
     */
    private ArrayList<ContactBean> mContactItems;
    /**
     * True means the next toolbar tap checks every row; each tap flips the flag and the label.
     */
    private boolean isAll = true;
    private ContactImportPresenter mContactImportPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            mContactItems = parms.getParcelableArrayList("contact");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setToolbar("选择要导入的联系人");
        mToobarMore.setText("全选");
        mToobarMore.setVisibility(View.VISIBLE);
        mSubmitContact.setVisibility(View.VISIBLE);

        initContact();
        requiresPermission();

        // Registers a custom dictionary so the pinyin converter turns 曾 into ZENG and 仇 into QIU.
        Pinyin.init(Pinyin.newConfig()
                .with(new PinyinMapDict() {       // 兼容多音字，适用于所有汉字转拼音
                    @Override
                    public Map<String, String[]> mapping() {
                        HashMap<String, String[]> map = new HashMap<>();
                        String[] strings = new String[1];
                        strings[0] = "ZENG";
                        map.put("曾", strings);
                        strings = new String[1];
                        strings[0] = "QIU";
                        map.put("仇", strings);
                        return map;
                    }
                }));      // 转拼音库初始化
        // Created last; submit taps, which need it, can only come after doBusiness returns.
        mContactImportPresenter = new ContactImportPresenter(this);
    }

    @OnClick({R.id.toobar_more, R.id.btn_submit_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toobar_more:
                if (isAll) {
                    checkAll();
                    isAll = false;
                    mToobarMore.setText("取消全选");
                } else {
                    unCheckAll();
                    isAll = true;
                    mToobarMore.setText("全选");
                }
                break;
            case R.id.btn_submit_contact:
                // Only rows that are checked and not already imported are sent, e.g. three checked
                // rows with one already imported send two.
                List<ContactBean> items = mAdapter.getItems();
                LinkedList<ContactBean> contactBeans = new LinkedList<>();
                if (items != null) {
                    for (ContactBean bean : items) {
                        if (bean.isCheck() && !bean.isImport()) {
                            contactBeans.add(bean);
                        }
                    }
                }
                // With nothing to send, the user is told to choose first and no request is made.
                if (contactBeans.size() == 0) {
                    ToastUtils.showToast(this, "请先选择要导入的联系人");
                    return;
                }
                Gson gson = new Gson();
                // Gson serializes the selected beans into one JSON array string, which is the
                // presenter's only input.
                String json = gson.toJson(contactBeans);
                mContactImportPresenter.importContact(json);
                break;
        }
    }

    private void checkAll() {
        List<ContactBean> items = mAdapter.getItems();
        for (ContactBean bean : items) {
            bean.setCheck(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void unCheckAll() {
        List<ContactBean> items = mAdapter.getItems();
        for (ContactBean bean : items) {
            bean.setCheck(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initContact() {
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactImportAdapter(this);
        mIndexableLayout.setAdapter(mAdapter);
        mAdapter.setContactItems(mContactItems);
        //设置右侧索引的颜色
        mIndexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorPrimary));
        // 按全部字母排序
        mIndexableLayout.setCompareMode(1);
        //设置Item点击事件监听
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactBean entity) {
                // Negative original positions are ignored; otherwise the checkbox is toggled and
                // its new state copied into the bean, which is what submit reads.
                if (originalPosition >= 0) {
                    CheckBox checkbox = v.findViewById(R.id.cb_contact);
                    checkbox.setChecked(!checkbox.isChecked());
                    entity.setCheck(checkbox.isChecked());
                    LogUtils.d(entity.getName());
                }
            }
        });
    }

    private List<ContactBean> initDatas() {
        ContactUtils contactUtil = new ContactUtils(this);
        List<ContactBean> contactInfoList = contactUtil.getContactInfoList();
        // 去重
        HashSet contactSet = new HashSet(contactInfoList);
        // The original list is emptied and refilled in place, so it must be modifiable.
        contactInfoList.clear();
        contactInfoList.addAll(contactSet);
        // The deduplicated list replaces the adapter data and the list redraws.
        mAdapter.setDatas(contactInfoList);
        mAdapter.notifyDataSetChanged();
        return contactInfoList;
    }

    /**
     * Forwarding the result to EasyPermissions is what triggers the callbacks below and the
     * annotated requiresPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code that ties the permission request to the annotated method and the callbacks.
     */
    private static final int RC_CONTACTS = 1;

    /**
     * EasyPermissions runs this again once every permission asked for under RC_CONTACTS is
     * granted.
     */
    @AfterPermissionGranted(RC_CONTACTS)
    private void requiresPermission() {
        String[] perms = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        };
        // Both read and write access are required before contacts load.
        if (EasyPermissions.hasPermissions(this, perms)) {
            initDatas();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "导入联系人需要读写联系人权限才能正常使用，请允许该权限",
                    RC_CONTACTS, perms);
        }
    }

    /**
     * Called with the permissions granted in this request, which may be only some of them.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "用户授权成功", Toast.LENGTH_LONG).show();
        initDatas();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "用户授权失败", Toast.LENGTH_LONG).show();
        // A permission denied with "don't ask again" can only be granted from the app settings
        // screen, so that dialog is offered.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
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
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void succeed() {
        ToastUtils.showToast(this, "导入成功");
        Intent intent = new Intent();
        intent.putExtra("succeed", true);
        // Result code 0 carries succeed=true, so the caller must check the extra.
        setResult(0, intent);
        finish();
    }
}
