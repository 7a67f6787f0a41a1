package com.jalnedor.kfzs.entity;

/**
 * One file attached to a step record: its id and its name (remark).
 */
public class FileBean {
    private int id;
    private String remark;

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }
}
