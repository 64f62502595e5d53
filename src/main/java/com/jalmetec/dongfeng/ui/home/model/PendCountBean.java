package com.jalmetec.dongfeng.ui.home.model;

/**
 * 待办数量: data is the count of pending work.
 */
public class PendCountBean {

    private String code;
    private int data;
    private String msg;

    public String getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
