package com.jalnedor.kfzs.module.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnedor.kfzs.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Indexed contact rows (name, phone and, in item_contact_import, a CheckBox) under letter titles.
 * ContactListActivity uses it too, with the row layout item_contact, which has no CheckBox.
 */
public class ContactImportAdapter extends IndexableAdapter<ContactBean> {
    private final Context mContext;
    private final int mLayout;
    /**
     * Contacts already on the server; phone contacts equal to one of them are marked imported.
     */
    private ArrayList<ContactBean> mContactItems;

    public ContactImportAdapter(Context context) {
        this(context, R.layout.item_contact_import);
    }

    public ContactImportAdapter(Context context, int layout) {
        mContext = context;
        mLayout = layout;
    }

    /**
     * Call before setDatas. The list may be null.
     */
    public void setContactItems(ArrayList<ContactBean> contactItems) {
        mContactItems = contactItems;
    }

    /**
     * Marks the contacts already imported as imported and checked, so submit does not send them again.
     */
    @Override
    public void setDatas(List<ContactBean> datas) {
        if (mContactItems != null) {
            for (ContactBean bean : datas) {
                if (mContactItems.contains(bean)) {
                    bean.setImport(true);
                    bean.setCheck(true);
                }
            }
        }
        super.setDatas(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        TextView title = new TextView(mContext);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(padding * 2, padding, padding, padding);
        title.setBackgroundColor(0xFFF2F2F2);
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentHolder(LayoutInflater.from(mContext).inflate(mLayout, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactBean entity) {
        ContentHolder h = (ContentHolder) holder;
        h.name.setText(entity.getName());
        h.phone.setText(entity.getPhone());
        if (h.check != null) {
            h.check.setChecked(entity.isCheck());
        }
    }

    private static class ContentHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        CheckBox check;

        ContentHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name_contact);
            phone = view.findViewById(R.id.tv_phone_contact);
            check = view.findViewById(R.id.cb_contact);
        }
    }
}
