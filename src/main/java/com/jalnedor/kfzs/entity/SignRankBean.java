package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of the signing ranking: name and signed amount (万元).
 */
public class SignRankBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String srName;
            private String srPrice;

            public String getSrName() {
                return srName;
            }

            public String getSrPrice() {
                return srPrice;
            }
        }
    }
}
