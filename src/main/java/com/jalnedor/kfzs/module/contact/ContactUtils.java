/*
 * Turns the phone's contact data rows into ContactBeans and writes a ContactBean back as a new raw
 * contact. Reading makes one query over all data rows, groups them by raw contact id in the order
 * they first appear, fills fields by MIME type, then keeps only beans that have a name and a
 * number. Writing builds one batch: first insert the raw contact, then one data row per non-empty
 * field, each pointing back at that insert, all sent in a single applyBatch call.
 */
package com.jalnedor.kfzs.module.contact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes the phone's contacts. Needs READ_CONTACTS / WRITE_CONTACTS.
 */
public class ContactUtils {
    private final ContentResolver mResolver;

    public ContactUtils(Context context) {
        mResolver = context.getContentResolver();
    }

    /**
     * One bean per raw contact, built from its data rows; several numbers are joined by ",". The
     * list is mutable (the import screen de-duplicates it in place).
     */
    public ArrayList<ContactBean> getContactInfoList() {
        // Keyed by raw contact id, so a person stored under two accounts yields two beans;
        // LinkedHashMap keeps the order in which the cursor first meets each id.
        Map<Long, ContactBean> contacts = new LinkedHashMap<>();
        // DATA1 holds the main value for every kind read here; DATA4 is read only for
        // Organization, where it is the title.
        Cursor c = mResolver.query(Data.CONTENT_URI,
                new String[]{Data.RAW_CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA4}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                long rawId = c.getLong(0);
                String mime = c.getString(1);
                String value = c.getString(2);
                // A bean is created on the first row of any kind, so raw contacts that have only
                // other kinds still get one and are filtered out below.
                ContactBean bean = contacts.get(rawId);
                if (bean == null) {
                    bean = new ContactBean();
                    contacts.put(rawId, bean);
                }
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mime)) {
                    // A later name row overwrites an earlier one, as do email, company, address
                    // and note rows; only numbers add up.
                    bean.setName(value);
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mime)) {
                    // The first number is taken as is and later ones are appended, e.g. rows "123"
                    // then "456" give "123,456".
                    bean.setPhone(bean.getPhone() == null ? value : bean.getPhone() + "," + value);
                } else if (Email.CONTENT_ITEM_TYPE.equals(mime)) {
                    bean.setEmail(value);
                } else if (Organization.CONTENT_ITEM_TYPE.equals(mime)) {
                    bean.setCompany(value);
                    bean.setJob(c.getString(3));
                } else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mime)) {
                    bean.setAddress(value);
                } else if (Note.CONTENT_ITEM_TYPE.equals(mime)) {
                    bean.setRemark(value);
                }
            }
            c.close();
        }
        // Raw contacts without a name cannot be listed by letter; those without a number cannot be
        // shown (ContactActivity splits the numbers).
        ArrayList<ContactBean> list = new ArrayList<>();
        for (ContactBean bean : contacts.values()) {
            if (!TextUtils.isEmpty(bean.getName()) && bean.getPhone() != null) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Writes the bean as one new raw contact. Returns 0 on success, -1 on failure.
     */
    public int AddContacts(ContactBean bean) {
        // Operation 0 is the raw contact insert; every data row refers back to index 0, so it must
        // stay first.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A null account type and name make a local contact not tied to any sync account.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .build());
        // The name goes through addRow like the others, so an empty name writes a raw contact with
        // no name row.
        addRow(ops, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, bean.getName(), null, null);
        if (bean.getPhone() != null) {
            // split keeps inner empty parts and addRow skips them, e.g. "1,,2" writes two number
            // rows.
            for (String number : bean.getPhone().split(",")) {
                addRow(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, number, Phone.TYPE, Phone.TYPE_MOBILE);
            }
        }
        addRow(ops, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, bean.getEmail(), Email.TYPE, Email.TYPE_WORK);
        // For Organization the title is value2, so a job without a company still writes the row.
        addRow(ops, Organization.CONTENT_ITEM_TYPE, Organization.COMPANY, bean.getCompany(),
                Organization.TITLE, bean.getJob());
        addRow(ops, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS, bean.getAddress(), null, null);
        addRow(ops, Note.CONTENT_ITEM_TYPE, Note.NOTE, bean.getRemark(), null, null);
        try {
            mResolver.applyBatch(ContactsContract.AUTHORITY, ops);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Adds a data row for the raw contact inserted first, unless it would carry no text (value
     * empty and value2 not a non-empty String).
     */
    private void addRow(ArrayList<ContentProviderOperation> ops, String mime, String key, String value,
                        String key2, Object value2) {
        // An Integer value2 such as Phone.TYPE_MOBILE never counts as text, so a number row with
        // an empty number returns here.
        if (TextUtils.isEmpty(value) && !(value2 instanceof String && !TextUtils.isEmpty((String) value2))) {
            return;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mime)
                .withValue(key, value);
        // With no second column, value2 is ignored.
        if (key2 != null) {
            builder.withValue(key2, value2);
        }
        ops.add(builder.build());
    }
}
