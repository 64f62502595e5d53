/*
 * Holds one version record: the outer type pairs a code and a message string with a DataBean that
 * describes the version, its download address and its flags. No logic runs here. Each field keeps
 * its Java default until its setter is called, and each getter returns the stored value unchanged.
 */
package com.jalmetec.dongfeng.ui.home.model;

public class UpdateApkBean {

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Flags such as isDeleted and isRequired are ints rather than booleans, so the reader decides
     * what each number means, and an unset flag reads as 0.
     */
    public static class DataBean {

        /**
         * createBy, deletedTime and updateBy are typed Object, so they accept a value of any type
         * and need a runtime type check before a cast.
         */
        private Object createBy;
        /**
         * A long, so timestamps above 2,147,483,647, such as 1,600,000,000,000, fit; it reads as 0
         * when unset.
         */
        private long createTime;
        private Object deletedTime;
        private String description;
        private int deviceType;
        private String downloadUrl;
        private int id;
        private int isDeleted;
        private int isRequired;
        private Object updateBy;
        private long updateTime;
        private int versionId;
        /**
         * A String, so ordering two versions needs parsing: a plain compareTo puts "1.10" before
         * "1.9". versionId is the int value kept beside it.
         */
        private String versionNumber;

        public Object getCreateBy() {
            return createBy;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getDeletedTime() {
            return deletedTime;
        }

        public String getDescription() {
            return description;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public int getIsRequired() {
            return isRequired;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getVersionId() {
            return versionId;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletedTime(Object deletedTime) {
            this.deletedTime = deletedTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setIsRequired(int isRequired) {
            this.isRequired = isRequired;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersionId(int versionId) {
            this.versionId = versionId;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
