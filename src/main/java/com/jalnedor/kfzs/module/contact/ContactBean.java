/*
 * Carries one contact along three paths: Parcel for passing between screens, Java serialization,
 * and the indexable list, which reads name as its index field and can rewrite it. The Parcel
 * constructor and writeToParcel must keep the same order of the eight strings. check and imported
 * are never parcelled, so a parcelled copy comes back with both false. equals and hashCode use the
 * same two fields, so beans can be matched in lists and hash keys by name and phone alone.
 */
package com.jalnedor.kfzs.module.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One contact, from the server's list or the phone. The String fields are the JSON sent to and read
 * from the server; phone holds all numbers joined by ",". The transient flags stay out of the JSON
 * and the pinyin is not kept. Two contacts are equal when name and phone are.
 */
public class ContactBean implements Serializable, Parcelable, IndexableEntity {
    private String id;
    private String name;
    private String job;
    private String phone;
    private String address;
    private String company;
    private String email;
    private String remark;
    /**
     * transient also keeps these out of Java serialization, so a serialized copy arrives with both
     * flags false.
     */
    private transient boolean check;
    private transient boolean imported;

    public ContactBean() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; a new field has to go in
     * at the same place in both.
     */
    protected ContactBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        job = in.readString();
        phone = in.readString();
        address = in.readString();
        company = in.readString();
        email = in.readString();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(job);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(company);
        dest.writeString(email);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the fields, so the value is 0.
        return 0;
    }

    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel in) {
            return new ContactBean(in);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. id is ignored, so a phone contact with no id equals the
        // server copy that has the same name and phone; ContactImportAdapter relies on this
        // through contains.
        if (!(o instanceof ContactBean)) {
            return false;
        }
        ContactBean other = (ContactBean) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(phone, other.phone);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the same two fields, with null counted as 0. For example, name "A" (hash
        // 65) and a null phone give 31*65+0 = 2015.
        return 31 * (name == null ? 0 : name.hashCode()) + (phone == null ? 0 : phone.hashCode());
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Whatever the indexer passes here overwrites name, which is also what equals compares.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isImport() {
        return imported;
    }

    public void setImport(boolean imported) {
        this.imported = imported;
    }
}
