/*
 * Holds a list of home-page plugins in a form made for storing. Its PluginListBean uses boxed
 * Integer for the ids, versions and source type, so those fields can be null, while produceTypeId
 * stays a primitive int. The class only stores and returns values.
 */
package com.jalmetec.dongfeng.ui.home.model;

import java.util.List;

// 存储首页插件
public class SaveBean {

    /**
     * Null until set; the getter returns this same list, not a copy.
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
         * A nullable Integer: assigning a null value to an int unboxes it and throws
         * NullPointerException, so callers check for null first.
         */
        private Integer pluginId;
        private Integer singlePluginVersion;
        private String iconFlag;
        private String webUrl;
        private String frameworkName;
        private String title;
        private String webImage;
        /**
         * Boxed here, while HomePluginBean holds oldVersion as an int and HomeUserPluginBean as a
         * String.
         */
        private Integer oldVersion;
        /**
         * The only primitive number in the entry, so it reads 0 when unset instead of null.
         */
        private int produceTypeId;
        private Integer sourceType;

        public Integer getPluginId() {
            return pluginId;
        }

        public Integer getSinglePluginVersion() {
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

        public Integer getOldVersion() {
            return oldVersion;
        }

        public int getProduceTypeId() {
            return produceTypeId;
        }

        public Integer getSourceType() {
            return sourceType;
        }

        public void setPluginId(Integer pluginId) {
            this.pluginId = pluginId;
        }

        public void setSinglePluginVersion(Integer singlePluginVersion) {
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

        public void setOldVersion(Integer oldVersion) {
            this.oldVersion = oldVersion;
        }

        public void setProduceTypeId(int produceTypeId) {
            this.produceTypeId = produceTypeId;
        }

        public void setSourceType(Integer sourceType) {
            this.sourceType = sourceType;
        }
    }
}
