package com.jalmetec.dongfeng.ui.home.model;

/**
 * 是否有未读消息: data is true while the user has unread messages.
 */
public class IsReadMessageBean {

    private String code;
    private boolean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
