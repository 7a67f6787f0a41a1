/*
 * Models the reply for one step's record as a tree of plain holders: QueryRecordBean wraps one
 * DataBean, which carries step-level values and three lists, and each ListBean entry carries its
 * own file list. Nothing here computes or checks anything, and every getter returns its field as
 * stored, so absent values read as null for objects and lists and as 0 for int fields. No setter
 * or constructor assigns any field, so values can only be set by reflection, as a deserializer
 * does.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of the record of one step: the entries of the step (list), the allowed action (btnStatus), hand-over tips and audit opinions.
 */
public class QueryRecordBean extends CommonBean {
    /**
     * The whole payload, null unless filled, so a caller reading getData().getList() has two
     * levels that can each be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A plain int with no constants defined here, so the meaning of each value lives with the
         * code that reads it; a missing value reads as 0, which cannot be told apart from an
         * explicit 0.
         */
        private int btnStatus;
        /**
         * The three lists start as null, not empty, and stay null unless filled.
         */
        private List<JiaobanBean> jiaoban;
        private List<ShenheBean> shenhe;
        private List<ListBean> list;
        private String projectHeadDept;
        /**
         * Paired with projectHeadDeptName below; both are separate raw strings and nothing here
         * keeps them consistent.
         */
        private String projectName;
        private String companyName;
        private String projectHeadDeptName;
        /**
         * Kept as text, so any comparison against step values is a string comparison.
         */
        private String projectStep;

        public int getBtnStatus() {
            return btnStatus;
        }

        /**
         * Lists are returned by reference, not copied, so a caller that changes a returned list
         * changes this object's state.
         */
        public List<JiaobanBean> getJiaoban() {
            return jiaoban;
        }

        public List<ShenheBean> getShenhe() {
            return shenhe;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getProjectHeadDept() {
            return projectHeadDept;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getProjectHeadDeptName() {
            return projectHeadDeptName;
        }

        public String getProjectStep() {
            return projectStep;
        }

        /**
         * A single-field holder; getJiaoban() may hold several, each with its own showTips.
         */
        public static class JiaobanBean {
            private String showTips;

            public String getShowTips() {
                return showTips;
            }
        }

        /**
         * A single-field holder like JiaobanBean, one per element of getShenhe().
         */
        public static class ShenheBean {
            private String curApproval;

            public String getCurApproval() {
                return curApproval;
            }
        }

        /**
         * One flat holder for an entry's fields across all groups (contact details, butt, site,
         * negotiation, audit, sign); a reply need not fill every group, so any of these Strings
         * may be null.
         */
        public static class ListBean {
            /**
             * An int, so a missing id reads as 0; projectTypeId below is a String instead.
             */
            private int id;
            private String companyName;
            private String contact;
            private String contactJob;
            private String contactTel;
            private String projectAddress;
            /**
             * Times such as projectTime, buttTime, worktime, negotiationTime, auditTime and
             * signTime stay as text with no parsing; any format rule belongs to the code that
             * shows them.
             */
            private String projectTime;
            private String regFunds;
            /**
             * Amounts and areas (regFunds, assetScale, acreage, price, floorArea, signPrice) are
             * Strings, so they keep the text exactly as sent and must be parsed before any
             * arithmetic or numeric sort.
             */
            private String assetScale;
            private String mainBusiness;
            private String revenueProfit;
            private String equityComposition;
            private String specificCase;
            private String purpose;
            private String companyRank;
            private String projectTypeName;
            private String projectTypeId;
            private String buttAddress;
            private String visitor;
            private String receiver;
            private String visitorJob;
            private String receiverJob;
            private String investigation;
            private String buttTime;
            /**
             * Besides id, the only int in this holder, so an absent siteType reads as 0.
             */
            private int siteType;
            private String siteLand;
            private String trafficPosition;
            private String acreage;
            private String price;
            private String landUsage;
            private String targetFactors;
            private String landStatus;
            private String formalities;
            private String ownedBuild;
            private String floorArea;
            private String address;
            private String investigateItem;
            private String leaderPerson;
            private String worktime;
            private String negotiationAddress;
            private String negotiationProgress;
            private String negotiationDifficulty;
            private String negotiationTime;
            /**
             * leaderDept and leaderDeptName form a pair, like projectHeadDept and
             * projectHeadDeptName in DataBean.
             */
            private String leaderDeptName;
            private String leaderDept;
            private String auditAddress;
            private String auditResult;
            private String auditTime;
            private String signAddress;
            private String signLeader;
            private String signTime;
            private String signPrice;
            private String signActiv;
            /**
             * Null unless filled; each element is a FileListBean.
             */
            private List<FileListBean> fileList;

            public int getId() {
                return id;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getContact() {
                return contact;
            }

            public String getContactJob() {
                return contactJob;
            }

            public String getContactTel() {
                return contactTel;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public String getProjectTime() {
                return projectTime;
            }

            public String getRegFunds() {
                return regFunds;
            }

            public String getAssetScale() {
                return assetScale;
            }

            public String getMainBusiness() {
                return mainBusiness;
            }

            public String getRevenueProfit() {
                return revenueProfit;
            }

            public String getEquityComposition() {
                return equityComposition;
            }

            public String getSpecificCase() {
                return specificCase;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getCompanyRank() {
                return companyRank;
            }

            public String getProjectTypeName() {
                return projectTypeName;
            }

            public String getProjectTypeId() {
                return projectTypeId;
            }

            public String getButtAddress() {
                return buttAddress;
            }

            public String getVisitor() {
                return visitor;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getVisitorJob() {
                return visitorJob;
            }

            public String getReceiverJob() {
                return receiverJob;
            }

            public String getInvestigation() {
                return investigation;
            }

            public String getButtTime() {
                return buttTime;
            }

            public int getSiteType() {
                return siteType;
            }

            public String getSiteLand() {
                return siteLand;
            }

            public String getTrafficPosition() {
                return trafficPosition;
            }

            public String getAcreage() {
                return acreage;
            }

            public String getPrice() {
                return price;
            }

            public String getLandUsage() {
                return landUsage;
            }

            public String getTargetFactors() {
                return targetFactors;
            }

            public String getLandStatus() {
                return landStatus;
            }

            public String getFormalities() {
                return formalities;
            }

            public String getOwnedBuild() {
                return ownedBuild;
            }

            public String getFloorArea() {
                return floorArea;
            }

            public String getAddress() {
                return address;
            }

            public String getInvestigateItem() {
                return investigateItem;
            }

            public String getLeaderPerson() {
                return leaderPerson;
            }

            public String getWorktime() {
                return worktime;
            }

            public String getNegotiationAddress() {
                return negotiationAddress;
            }

            public String getNegotiationProgress() {
                return negotiationProgress;
            }

            public String getNegotiationDifficulty() {
                return negotiationDifficulty;
            }

            public String getNegotiationTime() {
                return negotiationTime;
            }

            public String getLeaderDeptName() {
                return leaderDeptName;
            }

            public String getLeaderDept() {
                return leaderDept;
            }

            public String getAuditAddress() {
                return auditAddress;
            }

            public String getAuditResult() {
                return auditResult;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public String getSignAddress() {
                return signAddress;
            }

            public String getSignLeader() {
                return signLeader;
            }

            public String getSignTime() {
                return signTime;
            }

            public String getSignPrice() {
                return signPrice;
            }

            public String getSignActiv() {
                return signActiv;
            }

            public List<FileListBean> getFileList() {
                return fileList;
            }

            /**
             * Declares no members, so every field an element has comes from FileBean, and changes
             * to file fields belong there.
             */
            public static class FileListBean extends FileBean {
            }
        }
    }
}
