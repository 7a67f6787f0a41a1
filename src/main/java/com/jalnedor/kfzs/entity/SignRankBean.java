/*
 * Wraps the ranking list in the data holder of a CommonBean reply; each entry keeps its name and
 * amount as text.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of the signing ranking: name and signed amount (万元).
 */
public class SignRankBean extends CommonBean {
    private DataBean data;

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
            /**
             * The amount is text, so sorting or summing needs parsing first; the list keeps
             * whatever order it was filled in.
             */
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
