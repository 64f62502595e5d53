/*
 * Models the news-detail response: code and msg sit beside a DataBean holding the title, HTML
 * content, publish time, page view count and updateBy. BannerDetailBean extends this class, so any
 * field change here also changes the shape of a banner detail.
 */
package com.jalmetec.dongfeng.ui.home.model;

/**
 * 新闻详情: code and msg beside data.
 */
public class NewsDetailsBean {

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
        /**
         * HTML body, wrapped by Utils.getHtmlData before loading.
         */
        private String content;
        /**
         * Milliseconds since the epoch.
         */
        private long publishTime;
        private int pageView;
        private String updateBy;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getPageView() {
            return pageView;
        }

        public String getUpdateBy() {
            return updateBy;
        }
    }
}
