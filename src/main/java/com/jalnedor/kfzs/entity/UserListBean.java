/*
 * Wraps the unit list as data.list of id and name pairs, read only through getters.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of the user (unit) list.
 */
public class UserListBean extends CommonBean {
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
            /**
             * An int, so an entry without an id reads as 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
