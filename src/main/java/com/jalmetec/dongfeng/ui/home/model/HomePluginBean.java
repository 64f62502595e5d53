/*
 * Holds the base plugin response for the home page: a code and message, and a data part that nests
 * plugins inside groups. DataBean carries a pluginVersion string and a list of ProduceListBean
 * groups, and each group has an id, a title and its own list of PluginListBean entries. The
 * classes only store values through getters and setters and do no checks. A getter returns its
 * stored list itself, so changes a caller makes to it show up in the bean.
 */
package com.jalmetec.dongfeng.ui.home.model;

import java.util.List;

//首页基础插件获取
public class HomePluginBean {

    private String code;
    private String msg;
    /**
     * Stays null until set; callers must check it before reading the nested lists.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String here, while PluginBean keeps its pluginVersion as an int.
         */
        private String pluginVersion;
        /**
         * One entry per group; the list is null when none was set.
         */
        private List<ProduceListBean> produceList;

        public String getPluginVersion() {
            return pluginVersion;
        }

        public List<ProduceListBean> getProduceList() {
            return produceList;
        }

        public void setPluginVersion(String pluginVersion) {
            this.pluginVersion = pluginVersion;
        }

        public void setProduceList(List<ProduceListBean> produceList) {
            this.produceList = produceList;
        }

        /**
         * A group of plugins with its own id and title.
         */
        public static class ProduceListBean {

            private String produceTypeITitle;
            private int produceTypeId;
            /**
             * May be null or empty for a group; nothing here checks it.
             */
            private List<PluginListBean> pluginList;

            public String getProduceTypeITitle() {
                return produceTypeITitle;
            }

            public int getProduceTypeId() {
                return produceTypeId;
            }

            public List<PluginListBean> getPluginList() {
                return pluginList;
            }

            public void setProduceTypeITitle(String produceTypeITitle) {
                this.produceTypeITitle = produceTypeITitle;
            }

            public void setProduceTypeId(int produceTypeId) {
                this.produceTypeId = produceTypeId;
            }

            public void setPluginList(List<PluginListBean> pluginList) {
                this.pluginList = pluginList;
            }

            /**
             * One plugin inside a group, with the numeric ids and versions held as int.
             */
            public static class PluginListBean {

                /**
                 * Held as an int, while HomeUserPluginBean holds the same field as a String, so a
                 * value of 12 here must be compared with "12" there.
                 */
                private int pluginId;
                private int singlePluginVersion;
                private String webImage;
                private String frameworkName;
                private String webUrl;
                /**
                 * An int that reads 0 when never set; nothing in the bean tells an unset version
                 * apart from version 0.
                 */
                private int oldVersion;
                private String title;
                private String iconFlag;
                private int sourceType;
                /**
                 * The entry keeps its own produceTypeId, the same field name as the group's id, so
                 * it still carries a group id when read outside its group.
                 */
                private int produceTypeId;

                public int getPluginId() {
                    return pluginId;
                }

                public int getSinglePluginVersion() {
                    return singlePluginVersion;
                }

                public String getWebImage() {
                    return webImage;
                }

                public String getFrameworkName() {
                    return frameworkName;
                }

                public String getWebUrl() {
                    return webUrl;
                }

                public int getOldVersion() {
                    return oldVersion;
                }

                public String getTitle() {
                    return title;
                }

                public String getIconFlag() {
                    return iconFlag;
                }

                public int getSourceType() {
                    return sourceType;
                }

                public int getProduceTypeId() {
                    return produceTypeId;
                }

                public void setPluginId(int pluginId) {
                    this.pluginId = pluginId;
                }

                public void setSinglePluginVersion(int singlePluginVersion) {
                    this.singlePluginVersion = singlePluginVersion;
                }

                public void setWebImage(String webImage) {
                    this.webImage = webImage;
                }

                public void setFrameworkName(String frameworkName) {
                    this.frameworkName = frameworkName;
                }

                public void setWebUrl(String webUrl) {
                    this.webUrl = webUrl;
                }

                public void setOldVersion(int oldVersion) {
                    this.oldVersion = oldVersion;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setIconFlag(String iconFlag) {
                    this.iconFlag = iconFlag;
                }

                public void setSourceType(int sourceType) {
                    this.sourceType = sourceType;
                }

                public void setProduceTypeId(int produceTypeId) {
                    this.produceTypeId = produceTypeId;
                }
            }
        }
    }
}
