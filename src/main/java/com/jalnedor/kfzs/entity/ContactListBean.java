/*
 * Holds the contact reply; getData and DataBean.getList return null unless filled, so check both
 * before iterating the ContactBean entries.
 */
package com.jalnedor.kfzs.entity;

import com.jalnedor.kfzs.module.contact.ContactBean;

import java.util.List;

/**
 * The user's contacts: {code, msg, data: {list: [ContactBean]}}.
 */
public class ContactListBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContactBean> list;

        public List<ContactBean> getList() {
            return list;
        }
    }
}
