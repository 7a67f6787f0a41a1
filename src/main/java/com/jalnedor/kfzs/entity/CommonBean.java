package com.jalnedor.kfzs.entity;

/**
 * Reply without data, and the base of the other replies: code 0 means success, msg explains otherwise.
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
