package com.jalnedor.kfzs.entity;

/**
 * Reply without data: code 0 means success, msg explains otherwise.
 */
public class CommonBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
