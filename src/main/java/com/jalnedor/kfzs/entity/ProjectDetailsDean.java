/*
 * Holds a project's detail reply in three lists: customlist entries with a date and content,
 * headlist entries that add a name and job, and map entries. Each MapBean carries a step string
 * and ten lists, one per record kind; qylh holds plain QylhBean rows, and the other nine hold
 * subclasses of RecordBean, which adds createDate and a typed fileList. Each of those nine
 * declares its own empty FileListBean under FileBean, so fileList is typed per kind while id and
 * remark come from FileBean. No code here assigns a field, so every list must be null-checked.
 */
package com.jalnedor.kfzs.entity;

import java.util.List;

/**
 * Reply of the project details: company opinions, leader instructions and the records of each step (map).
 */
public class ProjectDetailsDean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * customlist and headlist differ only by headlist's headName and job; both keep createDate
         * as text.
         */
        private List<CustomlistBean> customlist;
        private List<HeadlistBean> headlist;
        /**
         * map is a list despite its name; each entry is one MapBean, read by index.
         */
        private List<MapBean> map;

        public List<CustomlistBean> getCustomlist() {
            return customlist;
        }

        public List<HeadlistBean> getHeadlist() {
            return headlist;
        }

        public List<MapBean> getMap() {
            return map;
        }

        public static class CustomlistBean {
            private String createDate;
            private String content;

            public String getCreateDate() {
                return createDate;
            }

            public String getContent() {
                return content;
            }
        }

        public static class HeadlistBean {
            private String headName;
            private String job;
            private String createDate;
            private String content;

            public String getHeadName() {
                return headName;
            }

            public String getJob() {
                return job;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getContent() {
                return content;
            }
        }

        public static class MapBean {
            /**
             * step is text, so compare it with equals, not ==.
             */
            private String step;
            /**
             * Only qylh holds a type outside RecordBean, so its rows have no fileList, and code
             * that walks all ten lists for attachments must handle it on its own.
             */
            private List<QylhBean> qylh;
            private List<BjdcBean> bjdc;
            private List<LqdjBean> lqdj;
            private List<TgxzBean> tgxz;
            private List<TjjhBean> tjjh;
            private List<SdkcBean> sdkc;
            private List<JzdcBean> jzdc;
            private List<XmtpBean> xmtp;
            private List<FzshBean> fzsh;
            private List<QdxyBean> qdxy;

            public String getStep() {
                return step;
            }

            /**
             * Each getter returns the list itself, or null if unfilled; any of the ten may be null
             * or empty within one MapBean.
             */
            public List<QylhBean> getQylh() {
                return qylh;
            }

            public List<BjdcBean> getBjdc() {
                return bjdc;
            }

            public List<LqdjBean> getLqdj() {
                return lqdj;
            }

            public List<TgxzBean> getTgxz() {
                return tgxz;
            }

            public List<TjjhBean> getTjjh() {
                return tjjh;
            }

            public List<SdkcBean> getSdkc() {
                return sdkc;
            }

            public List<JzdcBean> getJzdc() {
                return jzdc;
            }

            public List<XmtpBean> getXmtp() {
                return xmtp;
            }

            public List<FzshBean> getFzsh() {
                return fzsh;
            }

            public List<QdxyBean> getQdxy() {
                return qdxy;
            }

            /** What the records of steps 2 to 10 share: their date and attached files. */
            public static class RecordBean<F extends FileBean> {
                /**
                 * Inherited by all nine record kinds, so their getCreateDate calls resolve here;
                 * QylhBean declares its own.
                 */
                private String createDate;
                /**
                 * The FileBean bound lets shared code read getId and getRemark from any kind's
                 * files, for example iterating getBjdc().get(0).getFileList() as FileBean items.
                 */
                private List<F> fileList;

                public String getCreateDate() {
                    return createDate;
                }

                public List<F> getFileList() {
                    return fileList;
                }
            }

            /**
             * Does not extend RecordBean: it declares its own createDate, has no file list, and
             * its remark is a plain field, not a file's.
             */
            public static class QylhBean {
                private String projectName;
                private String currentStep;
                private String projectHeadDeptName;
                private String projectStepDeptName;
                private String companyName;
                private String projectTypeName;
                private String projectTime;
                /**
                 * projectFlag and delFlag are single strings here, while ProjectListBean carries
                 * projectFlags as a list; neither is interpreted in this class.
                 */
                private String projectFlag;
                /**
                 * The plain dept fields and their Name counterparts are separate strings, and
                 * nothing keeps a pair consistent.
                 */
                private String projectHeadDept;
                private String delFlag;
                private String projectStepDept;
                private String remark;
                private String createDate;
                private String contact;
                private String contactJob;
                /**
                 * contactTel is text, so leading zeros or a plus sign survive unchanged.
                 */
                private String contactTel;
                private String projectAddress;

                public String getProjectName() {
                    return projectName;
                }

                public String getCurrentStep() {
                    return currentStep;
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

                public String getProjectTypeName() {
                    return projectTypeName;
                }

                public String getProjectTime() {
                    return projectTime;
                }

                public String getProjectFlag() {
                    return projectFlag;
                }

                public String getProjectHeadDept() {
                    return projectHeadDept;
                }

                public String getDelFlag() {
                    return delFlag;
                }

                public String getProjectStepDept() {
                    return projectStepDept;
                }

                public String getRemark() {
                    return remark;
                }

                public String getCreateDate() {
                    return createDate;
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
            }

            /**
             * Every field is text, including regFunds and assetScale, so amounts arrive unparsed.
             */
            public static class BjdcBean extends RecordBean<BjdcBean.FileListBean> {
                private String companyRank;
                private String regFunds;
                private String assetScale;
                private String mainBusiness;
                private String equityComposition;
                private String revenueProfit;
                private String specificCase;
                private String purpose;

                public String getCompanyRank() {
                    return companyRank;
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

                public String getEquityComposition() {
                    return equityComposition;
                }

                public String getRevenueProfit() {
                    return revenueProfit;
                }

                public String getSpecificCase() {
                    return specificCase;
                }

                public String getPurpose() {
                    return purpose;
                }

                /**
                 * As its own class, this file type is distinct from the other kinds' FileListBean,
                 * so their lists can't be mixed, though each item reads as FileBean.
                 */
                public static class FileListBean extends FileBean {
                }
            }

            public static class LqdjBean extends RecordBean<LqdjBean.FileListBean> {
                /**
                 * visitor and receiver each pair with a job field, and each of the four is set
                 * independently.
                 */
                private String visitor;
                private String visitorJob;
                private String receiver;
                private String receiverJob;
                private String buttAddress;
                private String investigation;

                public String getVisitor() {
                    return visitor;
                }

                public String getVisitorJob() {
                    return visitorJob;
                }

                public String getReceiver() {
                    return receiver;
                }

                public String getReceiverJob() {
                    return receiverJob;
                }

                public String getButtAddress() {
                    return buttAddress;
                }

                public String getInvestigation() {
                    return investigation;
                }

                public static class FileListBean extends FileBean {
                }
            }

            /**
             * acreage, price and floorArea are text; parse them before any arithmetic.
             */
            public static class TgxzBean extends RecordBean<TgxzBean.FileListBean> {
                private String siteType;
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

                public String getSiteType() {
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

                public static class FileListBean extends FileBean {
                }
            }

            /**
             * Adds nothing to RecordBean, so these records carry only createDate and fileList.
             */
            public static class TjjhBean extends RecordBean<TjjhBean.FileListBean> {
                public static class FileListBean extends FileBean {
                }
            }

            public static class SdkcBean extends RecordBean<SdkcBean.FileListBean> {
                private String address;
                /**
                 * leaderPerson appears in SdkcBean and XmtpBean as separate fields with no shared
                 * base, so code reading both must go through each type.
                 */
                private String leaderPerson;
                private String investigateItem;

                public String getAddress() {
                    return address;
                }

                public String getLeaderPerson() {
                    return leaderPerson;
                }

                public String getInvestigateItem() {
                    return investigateItem;
                }

                public static class FileListBean extends FileBean {
                }
            }

            /**
             * Like TjjhBean it adds nothing, so only createDate and fileList are read.
             */
            public static class JzdcBean extends RecordBean<JzdcBean.FileListBean> {
                public static class FileListBean extends FileBean {
                }
            }

            public static class XmtpBean extends RecordBean<XmtpBean.FileListBean> {
                private String negotiationAddress;
                private String leaderPerson;
                /**
                 * leaderDeptName holds only a name; unlike QylhBean there is no matching plain
                 * dept field beside it.
                 */
                private String leaderDeptName;
                private String negotiationProgress;
                private String negotiationDifficulty;

                public String getNegotiationAddress() {
                    return negotiationAddress;
                }

                public String getLeaderPerson() {
                    return leaderPerson;
                }

                public String getLeaderDeptName() {
                    return leaderDeptName;
                }

                public String getNegotiationProgress() {
                    return negotiationProgress;
                }

                public String getNegotiationDifficulty() {
                    return negotiationDifficulty;
                }

                public static class FileListBean extends FileBean {
                }
            }

            public static class FzshBean extends RecordBean<FzshBean.FileListBean> {
                private String auditAddress;
                /**
                 * auditResult is free text, not a code; compare it as a string.
                 */
                private String auditResult;

                public String getAuditAddress() {
                    return auditAddress;
                }

                public String getAuditResult() {
                    return auditResult;
                }

                public static class FileListBean extends FileBean {
                }
            }

            public static class QdxyBean extends RecordBean<QdxyBean.FileListBean> {
                private String signAddress;
                private String signLeader;
                /**
                 * signPrice is text, as is agreementPrice in HomeBean; parse both before summing.
                 */
                private String signPrice;

                public String getSignAddress() {
                    return signAddress;
                }

                public String getSignLeader() {
                    return signLeader;
                }

                public String getSignPrice() {
                    return signPrice;
                }

                /**
                 * The last of the nine per-kind file types; a tenth record kind would need its own
                 * one to keep fileList typed.
                 */
                public static class FileListBean extends FileBean {
                }
            }
        }
    }
}
