/*
 * Models the reply to a login-status update: code and msg sit beside a DataBean whose only field
 * is the new isFirstLogin flag, read as a string.
 */
package com.jalmetec.dongfeng.ui.login.model;

/**
 * 更新登录状态: data carries the new first-login flag.
 */
public class UpdateLoginStatusBean {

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

        private String isFirstLogin;

        public String getIsFirstLogin() {
            return isFirstLogin;
        }
    }
}
