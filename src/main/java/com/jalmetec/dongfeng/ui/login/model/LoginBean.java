/*
 * Models the login response: code and msg sit beside a DataBean that nests the token and a
 * UserInfoBean profile. The token and the profile are read separately. The token goes into request
 * headers, while isFirstLogin and userFlag from the profile decide what is shown next.
 */
package com.jalmetec.dongfeng.ui.login.model;

/**
 * 登录: the token and the user's profile, code and msg beside data.
 */
public class LoginBean {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        /**
         * Sent back in the "token" header of every later request.
         */
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * A flat profile of strings. isFirstLogin and userFlag are compared as text, so values
         * such as "1", "no" or "iam" match only when they are exact and in the same case.
         */
        public static class UserInfoBean {

            private String userAccount;
            private String userName;
            /**
             * "1" on the first login, "no" afterwards.
             */
            private String isFirstLogin;
            private String nationalIdentifier;
            private String mobilePhone;
            /**
             * "iam" selects the iam tip text.
             */
            private String userFlag;
            private String email;

            public String getUserAccount() {
                return userAccount;
            }

            public String getUserName() {
                return userName;
            }

            public String getIsFirstLogin() {
                return isFirstLogin;
            }

            public String getNationalIdentifier() {
                return nationalIdentifier;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getUserFlag() {
                return userFlag;
            }

            public String getEmail() {
                return email;
            }
        }
    }
}
