/*
 * Models the message-detail response: code and msg sit beside a DataBean of title, time and
 * content. All three are strings and have no setters, so the values stay as parsed.
 */
package com.jalmetec.dongfeng.ui.message.model;

/**
 * 消息详情: code and msg beside data.
 */
public class MessageDetailsBean {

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

        private String title;
        private String time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
