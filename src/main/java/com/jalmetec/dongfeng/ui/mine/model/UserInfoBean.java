package com.jalmetec.dongfeng.ui.mine.model;

/**
 * 个人信息: SpUtils stores data as JSON and reads it back as a DataBean.
 */
public class UserInfoBean {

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

        private String orgName;
        private String positionName;

        public String getOrgName() {
            return orgName;
        }

        public String getPositionName() {
            return positionName;
        }
    }
}
