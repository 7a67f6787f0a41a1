/*
 * Holds the user's own project list: data.list holds one ListBean per project and data.size a
 * separate int. Nothing ties size to list.size(), so iterate the list and treat size only as the
 * reported figure.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of the user's own project list.
 */
public class MyProjectListBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * An unfilled size reads 0 even when list has entries.
         */
        private int size;

        public List<ListBean> getList() {
            return list;
        }

        public int getSize() {
            return size;
        }

        /**
         * Shares the eight string fields and id with ProjectListBean's ListBean but lacks
         * projectFlags, optFlag and tz; the two are unrelated types, so code written for one won't
         * accept the other.
         */
        public static class ListBean {
            private String projectName;
            private String currentStep;
            /**
             * Dates are kept as strings; parse them before sorting or comparing, since text order
             * only matches time order for fixed-width formats.
             */
            private String updateDate;
            private String projectHeadDeptName;
            private String projectStepDeptName;
            private String companyName;
            private String createDate;
            private String projectTypeName;
            private int id;

            public String getProjectName() {
                return projectName;
            }

            public String getCurrentStep() {
                return currentStep;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getProjectHeadDeptName() {
                return projectHeadDeptName;
            }

            public String getProjectStepDeptName() {
                return projectStepDeptName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getProjectTypeName() {
                return projectTypeName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
