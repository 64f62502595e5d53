package com.jalmetec.dongfeng.ui.login.model;

/**
 * Response of a plain submit: only the status is used, the payload is not read.
 */
public class CommitBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
