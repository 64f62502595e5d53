/*
 * Models the disclaimer-list response, where data is a list of title and HTML-content entries
 * rather than a single object. Readers index into the list and must handle one that is shorter
 * than they expect.
 */
package com.jalmetec.dongfeng.ui.login.model;

import java.util.List;

/**
 * 免责声明列表: MainActivity shows the first two entries in the agreement popup.
 */
public class AgreementBean {

    private String code;
    private List<DataBean> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String title;
        /**
         * HTML text.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
