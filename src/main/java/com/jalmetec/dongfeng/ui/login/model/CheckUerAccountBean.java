/*
 * Holds a response envelope of code, data and msg, where data is a user record with account,
 * contact, identity, status and audit fields. Fields typed Object carry no fixed type, so a caller
 * must inspect or cast what it reads from them.
 */
package com.jalmetec.dongfeng.ui.login.model;

public class CheckUerAccountBean {

    /**
     * Kept as a String, so any status value is compared as text rather than as a number.
     */
    private String code;
    private DataBean data;
    /**
     * Typed Object, so msg may be a string, another value or null; callers must check before
     * casting.
     */
    private Object msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Nested record carried in data; being static, it can be created without an outer
     * CheckUerAccountBean.
     */
    public static class DataBean {

        /**
         * Object fields in this record accept any value and start as null.
         */
        private Object createBy;
        private Object createTime;
        private Object createTimeStr;
        private Object delFlag;
        private String email;
        private Object employeeName;
        private Object employeeNo;
        private Object employeeType;
        private Object entryTimeStr;
        private Object flag;
        private Object headPictrueurl;
        /**
         * Primitive, so id reads 0 when never set rather than null.
         */
        private int id;
        private Object isFirstLogin;
        private Object leaveTimeStr;
        /**
         * mobilePhone and email are the contacts as Strings; either is null if never set.
         */
        private String mobilePhone;
        private String nationalIdentifier;
        private Object orgCode;
        private Object orgName;
        private String password;
        private Object passwordPlain;
        private Object pictureId;
        private Object remarks;
        private Object reserveCode;
        private Object roleCode;
        private String status;
        private Object statusTime;
        private Object timeOutFlag;
        /**
         * Held as an int, so timestamp is limited to the 32-bit int range.
         */
        private int timestamp;
        private Object updateBy;
        private Object updateTime;
        /**
         * Only updateTimeStr is a String among the update fields; updateTime and updateBy are
         * untyped.
         */
        private String updateTimeStr;
        private String userAccount;
        private String userFlag;
        private String userName;

        public Object getCreateBy() {
            return createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getCreateTimeStr() {
            return createTimeStr;
        }

        public Object getDelFlag() {
            return delFlag;
        }

        public String getEmail() {
            return email;
        }

        public Object getEmployeeName() {
            return employeeName;
        }

        public Object getEmployeeNo() {
            return employeeNo;
        }

        public Object getEmployeeType() {
            return employeeType;
        }

        public Object getEntryTimeStr() {
            return entryTimeStr;
        }

        public Object getFlag() {
            return flag;
        }

        public Object getHeadPictrueurl() {
            return headPictrueurl;
        }

        /**
         * Returns 0 for a record whose id was never set.
         */
        public int getId() {
            return id;
        }

        /**
         * Returns an untyped value, not a boolean; callers decide how to read it.
         */
        public Object getIsFirstLogin() {
            return isFirstLogin;
        }

        public Object getLeaveTimeStr() {
            return leaveTimeStr;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getNationalIdentifier() {
            return nationalIdentifier;
        }

        public Object getOrgCode() {
            return orgCode;
        }

        public Object getOrgName() {
            return orgName;
        }

        public String getPassword() {
            return password;
        }

        public Object getPasswordPlain() {
            return passwordPlain;
        }

        public Object getPictureId() {
            return pictureId;
        }

        public Object getRemarks() {
            return remarks;
        }

        public Object getReserveCode() {
            return reserveCode;
        }

        public Object getRoleCode() {
            return roleCode;
        }

        public String getStatus() {
            return status;
        }

        public Object getStatusTime() {
            return statusTime;
        }

        public Object getTimeOutFlag() {
            return timeOutFlag;
        }

        /**
         * Returns the int as stored, 0 when never set.
         */
        public int getTimestamp() {
            return timestamp;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserFlag() {
            return userFlag;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Setters from here on store their argument as is, with no check or conversion; null is
         * accepted for every reference field.
         */
        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(Object createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setDelFlag(Object delFlag) {
            this.delFlag = delFlag;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmployeeName(Object employeeName) {
            this.employeeName = employeeName;
        }

        public void setEmployeeNo(Object employeeNo) {
            this.employeeNo = employeeNo;
        }

        public void setEmployeeType(Object employeeType) {
            this.employeeType = employeeType;
        }

        public void setEntryTimeStr(Object entryTimeStr) {
            this.entryTimeStr = entryTimeStr;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public void setHeadPictrueurl(Object headPictrueurl) {
            this.headPictrueurl = headPictrueurl;
        }

        /**
         * Takes a primitive, so null cannot be passed here.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIsFirstLogin(Object isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
        }

        public void setLeaveTimeStr(Object leaveTimeStr) {
            this.leaveTimeStr = leaveTimeStr;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setNationalIdentifier(String nationalIdentifier) {
            this.nationalIdentifier = nationalIdentifier;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public void setOrgName(Object orgName) {
            this.orgName = orgName;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPasswordPlain(Object passwordPlain) {
            this.passwordPlain = passwordPlain;
        }

        public void setPictureId(Object pictureId) {
            this.pictureId = pictureId;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public void setReserveCode(Object reserveCode) {
            this.reserveCode = reserveCode;
        }

        public void setRoleCode(Object roleCode) {
            this.roleCode = roleCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusTime(Object statusTime) {
            this.statusTime = statusTime;
        }

        public void setTimeOutFlag(Object timeOutFlag) {
            this.timeOutFlag = timeOutFlag;
        }

        /**
         * Stores any int unchanged, including 0 and negative values.
         */
        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateTimeStr(String updateTimeStr) {
            this.updateTimeStr = updateTimeStr;
        }

        /**
         * No trimming or empty check is applied to the account.
         */
        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public void setUserFlag(String userFlag) {
            this.userFlag = userFlag;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
