package com.jalmetec.dongfeng.ui.mine.model;

/**
 * 校验密码: code "200" means the password matched.
 */
public class CheckPswBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
