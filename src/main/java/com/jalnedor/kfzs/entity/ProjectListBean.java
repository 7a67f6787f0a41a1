/*
 * Holds one page of the project list: data.page.list holds this page's projects and total the
 * count across all pages. A caller can tell whether more remain by comparing items loaded so far
 * with total; for example, with 20 items per page and total 45, three pages bring 45 and no fourth
 * is needed.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of the paged project list.
 */
public class ProjectListBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ListBean> list;
            /**
             * total counts every matching project, not this page; an unfilled total reads 0, which
             * would end paging early.
             */
            private int total;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }

            public static class ListBean {
                private String projectName;
                private String currentStep;
                private String updateDate;
                private String projectHeadDeptName;
                private String projectStepDeptName;
                private String companyName;
                private String createDate;
                private String projectTypeName;
                /**
                 * projectFlags may be null or empty; guard before iterating.
                 */
                private List<String> projectFlags;
                /**
                 * optFlag and tz are booleans that read false when unset.
                 */
                private boolean optFlag;
                private boolean tz;
                /**
                 * id is an int, as in MyProjectListBean, and the two can be matched by this value.
                 */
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

                public List<String> getProjectFlags() {
                    return projectFlags;
                }

                public boolean isOptFlag() {
                    return optFlag;
                }

                public boolean isTz() {
                    return tz;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
