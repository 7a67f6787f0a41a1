package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of public/uploadBatch: the ids of the stored files.
 */
public class UploadBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }
    }
}
