/*
 * Holds the indexIndustry reply as data.list of name and value pairs, one per industry; value
 * reads 0 when never filled, while name and both lists read null.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of indexIndustry: project count per industry.
 */
public class HomeIndustryBean extends CommonBean {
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
            private int value;
            private String name;

            public int getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }
    }
}
