/*
 * Holds the response for the user's own home-page plugins: a message, a code and a data part with
 * one flat list of plugins. Unlike HomePluginBean, the plugins are not grouped, and the ids and
 * versions are Strings. The classes only store and return values, with no checks or conversions.
 */
package com.jalmetec.dongfeng.ui.home.model;

import java.util.List;

//首页用户插件获取
public class HomeUserPluginBean {

    private String msg;
    private String code;
    /**
     * Null until set; the plugin list inside it may be null as well.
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
         * Returned as the same list object by the getter, so edits by a caller change the bean's
         * list.
         */
        private List<PluginListBean> pluginList;

        public List<PluginListBean> getPluginList() {
            return pluginList;
        }

        public void setPluginList(List<PluginListBean> pluginList) {
            this.pluginList = pluginList;
        }

        public static class PluginListBean {
            /**
             * Kept as a String, so matching it against the int pluginId of HomePluginBean needs a
             * parse, such as "12" to 12, which throws NumberFormatException on non-numeric text.
             */
            private String pluginId;
            private String singlePluginVersion;
            private String iconFlag;
            private String webUrl;
            private String frameworkName;
            private String title;
            private String webImage;
            /**
             * Also a String here, while SaveBean holds oldVersion as a nullable Integer.
             */
            private String oldVersion;
            /**
             * Primitive int, so a missing value reads as 0 rather than null.
             */
            private int produceTypeId;
            private int sourceType;

            public String getPluginId() {
                return pluginId;
            }

            public String getSinglePluginVersion() {
                return singlePluginVersion;
            }

            public String getIconFlag() {
                return iconFlag;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public String getFrameworkName() {
                return frameworkName;
            }

            public String getTitle() {
                return title;
            }

            public String getWebImage() {
                return webImage;
            }

            public String getOldVersion() {
                return oldVersion;
            }

            public int getProduceTypeId() {
                return produceTypeId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setPluginId(String pluginId) {
                this.pluginId = pluginId;
            }

            public void setSinglePluginVersion(String singlePluginVersion) {
                this.singlePluginVersion = singlePluginVersion;
            }

            public void setIconFlag(String iconFlag) {
                this.iconFlag = iconFlag;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }

            public void setFrameworkName(String frameworkName) {
                this.frameworkName = frameworkName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWebImage(String webImage) {
                this.webImage = webImage;
            }

            public void setOldVersion(String oldVersion) {
                this.oldVersion = oldVersion;
            }

            public void setProduceTypeId(int produceTypeId) {
                this.produceTypeId = produceTypeId;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }
        }
    }
}
