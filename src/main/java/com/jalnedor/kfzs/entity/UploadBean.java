package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of public/uploadBatch: the ids of the stored files.
 */
public class UploadBean extends CommonBean {
    private DataBean data;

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
