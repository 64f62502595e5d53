/*
 * Models the service-navigation response: code and msg sit beside a DataBean whose result list
 * holds rows with a title, content and two image URLs. Each row also carries a show flag, the only
 * field with a setter, so it is the one value changed after parsing.
 */
package com.jalmetec.dongfeng.ui.navigation.model;

import java.util.List;

/**
 * 服务导航列表: code and msg beside data.
 */
public class NavigationBean {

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

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * The two image URLs have fixed field names rather than a list, so each row has exactly
         * two image slots.
         */
        public static class ResultBean {

            private String title;
            private String content;
            private String imageUrlOne;
            private String imageUrlTwo;
            /**
             * Whether the row is expanded; toggled locally by NavigationAdapter.
             */
            private boolean show;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImageUrlOne() {
                return imageUrlOne;
            }

            public String getImageUrlTwo() {
                return imageUrlTwo;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
