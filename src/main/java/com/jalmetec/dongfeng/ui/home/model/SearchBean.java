/*
 * Holds the home-page search response: a message, a code and a data part with a list of search
 * entries. Each SearchListBean entry carries two lists, news items and plugins, so one entry can
 * hold results of both kinds. The plugin entries here use pluginName and imageUrl, where the other
 * plugin beans use title and webImage. The classes only store and return values.
 */
package com.jalmetec.dongfeng.ui.home.model;

import java.util.List;

// 首页插件搜索
public class SearchBean {

    private String msg;
    private String code;
    /**
     * Null until set; each list below it may also be null.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A list of entries, each holding its own news and plugin lists, rather than one flat list
         * of results.
         */
        private List<SearchListBean> searchList;

        public List<SearchListBean> getSearchList() {
            return searchList;
        }

        public void setSearchList(List<SearchListBean> searchList) {
            this.searchList = searchList;
        }

        /**
         * Either list may be null or empty for a given entry; nothing here checks them.
         */
        public static class SearchListBean {
            private List<NewsListBean> newsList;
            private List<PluginListBean> pluginList;

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public List<PluginListBean> getPluginList() {
                return pluginList;
            }

            public void setNewsList(List<NewsListBean> newsList) {
                this.newsList = newsList;
            }

            public void setPluginList(List<PluginListBean> pluginList) {
                this.pluginList = pluginList;
            }

            public static class NewsListBean {

                /**
                 * Kept as a long, so it holds values beyond the int range.
                 */
                private long time;
                private String author;
                /**
                 * An int id, while the plugin id fields in other beans vary between int, Integer
                 * and String.
                 */
                private int newsId;
                private String title;
                private String imageUrl;
                private String webUrl;

                public long getTime() {
                    return time;
                }

                public String getAuthor() {
                    return author;
                }

                public int getNewsId() {
                    return newsId;
                }

                public String getTitle() {
                    return title;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getWebUrl() {
                    return webUrl;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public void setNewsId(int newsId) {
                    this.newsId = newsId;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setWebUrl(String webUrl) {
                    this.webUrl = webUrl;
                }
            }

            /**
             * Uses its own field names: pluginName for the title and imageUrl for the image, so
             * code that reads PluginBean entries cannot read these the same way.
             */
            public static class PluginListBean {

                private int oldVersion;
                private String imageUrl;
                private String webUrl;
                private String pluginName;
                private int pluginId;
                /**
                 * Typed as Object, unlike the String frameworkName of the other beans, so callers
                 * check its runtime type, for example with instanceof String, before they cast it.
                 */
                private Object frameworkName;
                /**
                 * An int that reads 0 when never set, like oldVersion above.
                 */
                private int singlePluginVersion;
                private int sourceType;

                public int getOldVersion() {
                    return oldVersion;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getWebUrl() {
                    return webUrl;
                }

                public String getPluginName() {
                    return pluginName;
                }

                public int getPluginId() {
                    return pluginId;
                }

                public Object getFrameworkName() {
                    return frameworkName;
                }

                public int getSinglePluginVersion() {
                    return singlePluginVersion;
                }

                public int getSourceType() {
                    return sourceType;
                }

                public void setOldVersion(int oldVersion) {
                    this.oldVersion = oldVersion;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setWebUrl(String webUrl) {
                    this.webUrl = webUrl;
                }

                public void setPluginName(String pluginName) {
                    this.pluginName = pluginName;
                }

                public void setPluginId(int pluginId) {
                    this.pluginId = pluginId;
                }

                public void setFrameworkName(Object frameworkName) {
                    this.frameworkName = frameworkName;
                }

                public void setSinglePluginVersion(int singlePluginVersion) {
                    this.singlePluginVersion = singlePluginVersion;
                }

                public void setSourceType(int sourceType) {
                    this.sourceType = sourceType;
                }
            }
        }
    }
}
