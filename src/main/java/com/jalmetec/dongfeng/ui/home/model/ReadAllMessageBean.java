package com.jalmetec.dongfeng.ui.home.model;

/**
 * 全部标记已读: only the status is used, the payload is not read.
 */
public class ReadAllMessageBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
