/*
 * Holds the message list reply as data.page.list, three levels of holders ending in ListBean
 * messages. Only ListBean implements Serializable, so a single message can travel in an Intent or
 * Bundle, while the outer reply objects cannot.
 */
package com.jalnedor.kfzs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the message list; one message is passed between screens, hence Serializable.
 */
public class MsgBean extends CommonBean {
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

            public List<ListBean> getList() {
                return list;
            }

            /**
             * No serialVersionUID is declared, so the JVM computes one from the class shape, and
             * changing fields makes earlier serialized copies unreadable. Every field is an int or
             * String, so no other class has to be Serializable.
             */
            public static class ListBean implements Serializable {
                private int msgStatus;
                private String curApproval;
                /**
                 * msgDate is text in whatever form it arrived; parse it before comparing dates.
                 */
                private String msgDate;
                private String projectName;
                private int projectId;
                /**
                 * msgType and msgStatus are bare int codes whose meanings aren't defined here.
                 */
                private int msgType;
                private int id;
                private String curStep;

                public int getMsgStatus() {
                    return msgStatus;
                }

                public String getCurApproval() {
                    return curApproval;
                }

                public String getMsgDate() {
                    return msgDate;
                }

                public String getProjectName() {
                    return projectName;
                }

                public int getProjectId() {
                    return projectId;
                }

                public int getMsgType() {
                    return msgType;
                }

                public int getId() {
                    return id;
                }

                public String getCurStep() {
                    return curStep;
                }
            }
        }
    }
}
