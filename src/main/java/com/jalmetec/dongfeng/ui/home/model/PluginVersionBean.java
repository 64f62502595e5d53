package com.jalmetec.dongfeng.ui.home.model;

/**
 * 插件版本: only the status is used, the payload is not read.
 */
public class PluginVersionBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
