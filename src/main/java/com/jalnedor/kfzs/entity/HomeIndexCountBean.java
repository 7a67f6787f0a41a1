/*
 * Holds the indexCount reply: data.count has one CountBean per headName with three int tallies. An
 * unset tally reads 0, so a missing figure can't be told from zero.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of indexCount: figures per leading unit.
 */
public class HomeIndexCountBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CountBean> count;

        public List<CountBean> getCount() {
            return count;
        }

        public static class CountBean {
            private String headName;
            /**
             * The three tallies are separate counts; nothing here sums or compares them.
             */
            private int talkNum;
            private int signNum;
            private int stagnancyNum;

            public String getHeadName() {
                return headName;
            }

            public int getTalkNum() {
                return talkNum;
            }

            public int getSignNum() {
                return signNum;
            }

            public int getStagnancyNum() {
                return stagnancyNum;
            }
        }
    }
}
