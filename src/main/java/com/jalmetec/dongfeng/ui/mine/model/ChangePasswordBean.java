package com.jalmetec.dongfeng.ui.mine.model;

/**
 * 修改密码: only the status is used, the payload is not read.
 */
public class ChangePasswordBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
