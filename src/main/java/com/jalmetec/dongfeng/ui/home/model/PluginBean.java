/*
 * Holds a plugin-list response: a message, a code and a data part with an int pluginVersion and a
 * flat list of plugins. Each plugin carries an id, an image, a title, a URL, a source type and a
 * preset flag. The classes only hold values and do no checks.
 */
package com.jalmetec.dongfeng.ui.home.model;

import java.util.List;

//首页基础插件获取
public class PluginBean {

    private String msg;
    private String code;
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
         * An int here, while HomePluginBean keeps pluginVersion as a String, so comparing the two
         * needs a conversion.
         */
        private int pluginVersion;
        /**
         * Null until set, and shared with any caller that reads it.
         */
        private List<PluginListBean> pluginList;

        public int getPluginVersion() {
            return pluginVersion;
        }

        public List<PluginListBean> getPluginList() {
            return pluginList;
        }

        public void setPluginVersion(int pluginVersion) {
            this.pluginVersion = pluginVersion;
        }

        public void setPluginList(List<PluginListBean> pluginList) {
            this.pluginList = pluginList;
        }

        /**
         * A lighter plugin entry than the home-page ones, with no version fields or framework
         * name.
         */
        public static class PluginListBean {

            private int pluginId;
            private String webImage;
            private String title;
            /**
             * A boolean that reads false when never set, so an unset entry looks the same as one
             * marked not preset.
             */
            private boolean preset;
            private String webUrl;
            private int sourceType;

            public int getPluginId() {
                return pluginId;
            }

            public String getWebImage() {
                return webImage;
            }

            public String getTitle() {
                return title;
            }

            public boolean isPreset() {
                return preset;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setPluginId(int pluginId) {
                this.pluginId = pluginId;
            }

            public void setWebImage(String webImage) {
                this.webImage = webImage;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPreset(boolean preset) {
                this.preset = preset;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }
        }
    }
}
