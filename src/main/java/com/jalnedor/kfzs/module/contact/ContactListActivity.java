/*
 * Shows the server's contacts in a letter-indexed list and sends the user on to the detail and
 * import screens. doBusiness wires the toolbar action, the list and its click handler, then
 * creates the presenter and asks for every contact. The presenter calls back showContact, which
 * replaces mContacts with a fresh copy and hands it to the adapter. mContacts is what the import
 * screen receives, so it holds the current server list only once a reply has arrived.
 */
package com.jalnedor.kfzs.module.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseActivity;
import com.jalnedor.kfzs.entity.ContactListBean;
import com.jalnedor.kfzs.utils.ToastUtils;

import java.util.ArrayList;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 联系人: the user's contacts from the server, indexed by letter. A row opens ContactActivity;
 * 导入 opens ContactImportActivity. A result with "succeed" reloads the list.
 */
public class ContactListActivity extends BaseActivity implements ContactListContract.View {
    /**
     * The request codes only tag the two launches; onActivityResult does not read them and reloads
     * for either.
     */
    private static final int REQUEST_CONTACT = 1;
    private static final int REQUEST_IMPORT = 2;
    private ContactImportAdapter mAdapter;
    private ContactListPresenter mPresenter;
    /**
     * Starts empty, so tapping 导入 before the first reply sends an empty list.
     */
    private ArrayList<ContactBean> mContacts = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void doBusiness(Context mContext) {
        setToolbar("联系人");
        TextView more = findViewById(R.id.toobar_more);
        more.setText("导入");
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The list goes under the key "contact", which the receiving screen must read with
                // the same key.
                bundle.putParcelableArrayList("contact", mContacts);
                startActivityForResult(ContactImportActivity.class, bundle, REQUEST_IMPORT);
            }
        });

        IndexableLayout indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the import adapter with the row layout that has no CheckBox; setContactItems is
        // never called, so setDatas marks nothing as imported.
        mAdapter = new ContactImportAdapter(this, R.layout.item_contact);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorPrimary));
        indexableLayout.setCompareMode(1);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactBean entity) {
                if (originalPosition >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", entity);
                    startActivityForResult(ContactActivity.class, bundle, REQUEST_CONTACT);
                }
            }
        });

        mPresenter = new ContactListPresenter(this);
        mPresenter.getContact("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both screens answer with resultCode 0, so only the "succeed" extra tells success.
        if (data != null && data.getBooleanExtra("succeed", false)) {
            mPresenter.getContact("");
        }
    }

    @Override
    public void showContact(ContactListBean bean) {
        // Copies into a new list, so the adapter and the import screen work on this copy rather
        // than the reply's own list.
        mContacts = new ArrayList<>(bean.getData().getList());
        mAdapter.setDatas(mContacts);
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
}
