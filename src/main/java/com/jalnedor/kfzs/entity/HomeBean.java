/*
 * Holds the index reply as nested holders: data carries two ToponeBean summaries and a list of
 * MidOneListBean, one per step, each with its own list of ListBean counts by type. No code here
 * assigns a field, so every getter returns null or 0 until the object is filled from outside, and
 * callers must null-check data and each list.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of index: this month (topone) and running totals (toponeAll), and the projects per step.
 */
public class HomeBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both periods share ToponeBean, so the same reading code handles either one.
         */
        private ToponeBean topone;
        private ToponeBean toponeAll;
        private List<MidOneListBean> midOneList;

        public ToponeBean getTopone() {
            return topone;
        }

        public ToponeBean getToponeAll() {
            return toponeAll;
        }

        public List<MidOneListBean> getMidOneList() {
            return midOneList;
        }

        public static class ToponeBean {
            private int projectNum;
            private int agreementNum;
            /**
             * agreementPrice is text, not a number, and must be parsed before any arithmetic.
             */
            private String agreementPrice;
            private int stagnancyNum;

            public int getProjectNum() {
                return projectNum;
            }

            public int getAgreementNum() {
                return agreementNum;
            }

            public String getAgreementPrice() {
                return agreementPrice;
            }

            public int getStagnancyNum() {
                return stagnancyNum;
            }
        }

        public static class MidOneListBean {
            private String stepName;
            private int allTotal;
            /**
             * allTotal and newTotal are independent ints; nothing here relates or checks them.
             */
            private int newTotal;
            private int stepId;
            private List<ListBean> list;

            public String getStepName() {
                return stepName;
            }

            public int getAllTotal() {
                return allTotal;
            }

            public int getNewTotal() {
                return newTotal;
            }

            public int getStepId() {
                return stepId;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * This ListBean is nested in MidOneListBean and is a different type from the
             * same-named classes in other replies.
             */
            public static class ListBean {
                private int num;
                private String typeName;

                public int getNum() {
                    return num;
                }

                public String getTypeName() {
                    return typeName;
                }
            }
        }
    }
}
