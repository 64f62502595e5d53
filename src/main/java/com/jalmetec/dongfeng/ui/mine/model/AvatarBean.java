/*
 * Models the avatar-record response: code and msg sit beside a DataBean holding the record id, the
 * employee number and the headPicture value. No field has a setter, so a record only ever comes
 * from parsing.
 */
package com.jalmetec.dongfeng.ui.mine.model;

/**
 * 用户头像记录: code and msg beside data.
 */
public class AvatarBean {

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
         * Sent back as text when the avatar is changed.
         */
        private String id;
        private String employeeNumber;
        private String headPicture;

        public String getId() {
            return id;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public String getHeadPicture() {
            return headPicture;
        }
    }
}
