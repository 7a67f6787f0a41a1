/*
 * Holds the login reply: data.user is the signed-in account's profile. Nothing here assigns or
 * sets any field, so a null data or user must be handled before reading.
 */
package com.jalnedor.kfzs.entity;

/**
 * Reply of public/login: the logged-in user.
 */
public class LoginBean extends CommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * A boolean reads false when unset, which can't be told from an explicit false.
             */
            private boolean status;
            /**
             * userType is a bare int code whose values aren't defined in this class.
             */
            private int userType;
            private int id;
            private String mobile;
            private String name;
            private String address;
            /**
             * header and headerJob are plain strings like the rest; nothing here checks or
             * converts them.
             */
            private String header;
            private String headerJob;

            public boolean isStatus() {
                return status;
            }

            public int getUserType() {
                return userType;
            }

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getHeader() {
                return header;
            }

            public String getHeaderJob() {
                return headerJob;
            }
        }
    }
}
