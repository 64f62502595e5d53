package com.jalmetec.dongfeng.ui.mine.model;

/**
 * 上传头像: data is the URL of the stored image.
 */
public class UploadImageBean {

    private String code;
    private String data;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
