package com.jalmetec.dongfeng.ui.login.model;

/**
 * 根据工号或手机号查找员工: the user entity, of which only updateBy and createBy are read.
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

        /**
         * The phone number, shown when the input was an employee number.
         */
        private String updateBy;
        /**
         * The employee number, shown when the input was a phone number.
         */
        private String createBy;

        public String getUpdateBy() {
            return updateBy;
        }

        public String getCreateBy() {
            return createBy;
        }
    }
}
