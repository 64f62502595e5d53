/*
 * Nested holder for a response with a code, a message and a data part: the outer object keeps code
 * and msg, DataBean keeps ticket, token, userAccountKey and a UserInfoBean, and UserInfoBean keeps
 * the per-user fields. Every member is a private field with a getter and setter that store and
 * return the value unchanged, with no checks or conversion and no state shared between instances.
 * Calls can therefore come in any order. Fields never set stay null, except the int id, which
 * stays 0.
 */
package com.jalmetec.dongfeng.ui.mine.model;

/**
 * code is kept as a String rather than a number, so a caller testing it compares text, for example
 * with equals on the string, not with ==.
 */
public class MustChangePswBean {

    private String code;
    /**
     * data stays null until setData is called, so getData().getUserInfo() on a bean whose data was
     * never set throws NullPointerException.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * DataBean is a static nested class, so it can be created without an outer MustChangePswBean
     * and holds no reference to one.
     */
    public static class DataBean {

        /**
         * ticket, token and userAccountKey are typed Object, so they accept a value of any type,
         * and a caller must cast or call toString before using one as text.
         */
        private Object ticket;
        private Object token;
        private Object userAccountKey;
        /**
         * userInfo is the only typed child here; it stays null until setUserInfo is called.
         */
        private UserInfoBean userInfo;

        public Object getTicket() {
            return ticket;
        }

        public void setTicket(Object ticket) {
            this.ticket = ticket;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getUserAccountKey() {
            return userAccountKey;
        }

        public void setUserAccountKey(Object userAccountKey) {
            this.userAccountKey = userAccountKey;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * UserInfoBean is also static, so it can be built and filled on its own and then handed to
         * DataBean.setUserInfo.
         */
        public static class UserInfoBean {

            /**
             * Most fields here are Object, so their getters return whatever was stored, including
             * null, without any type conversion.
             */
            private Object createBy;
            private Object createTime;
            private Object createTimeStr;
            private Object delFlag;
            private Object email;
            private Object employeeName;
            private Object employeeNo;
            private Object employeeType;
            private Object entryTimeStr;
            /**
             * id is the one primitive field: it can never be null and reads 0 when never set, so
             * an id of 0 cannot be told apart from a missing one.
             */
            private int id;
            /**
             * isFirstLogin is a String rather than a boolean, so its value is text and any test of
             * it is a string comparison.
             */
            private String isFirstLogin;
            private Object leaveTimeStr;
            private Object mobilePhone;
            private Object nationalIdentifier;
            private Object orgCode;
            private Object orgName;
            /**
             * password and passwordPlain are two separate Strings; setting one leaves the other
             * unchanged.
             */
            private String password;
            private String passwordPlain;
            private String remarks;
            private Object reserveCode;
            /**
             * status is a String while statusTime is an Object, so the two may hold values of
             * unrelated types.
             */
            private String status;
            private Object statusTime;
            private Object updateBy;
            private Object updateTime;
            private Object updateTimeStr;
            /**
             * userAccount, userFlag and userName are Strings and are stored as given, with no
             * trimming or validation.
             */
            private String userAccount;
            private String userFlag;
            private String userName;

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(Object createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public Object getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Object delFlag) {
                this.delFlag = delFlag;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(Object employeeName) {
                this.employeeName = employeeName;
            }

            public Object getEmployeeNo() {
                return employeeNo;
            }

            public void setEmployeeNo(Object employeeNo) {
                this.employeeNo = employeeNo;
            }

            public Object getEmployeeType() {
                return employeeType;
            }

            public void setEmployeeType(Object employeeType) {
                this.employeeType = employeeType;
            }

            public Object getEntryTimeStr() {
                return entryTimeStr;
            }

            public void setEntryTimeStr(Object entryTimeStr) {
                this.entryTimeStr = entryTimeStr;
            }

            /**
             * Returns 0 when setId was never called, since the field is a primitive int.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIsFirstLogin() {
                return isFirstLogin;
            }

            /**
             * Stores the text as given; no parsing into a boolean happens here.
             */
            public void setIsFirstLogin(String isFirstLogin) {
                this.isFirstLogin = isFirstLogin;
            }

            public Object getLeaveTimeStr() {
                return leaveTimeStr;
            }

            public void setLeaveTimeStr(Object leaveTimeStr) {
                this.leaveTimeStr = leaveTimeStr;
            }

            public Object getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(Object mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public Object getNationalIdentifier() {
                return nationalIdentifier;
            }

            public void setNationalIdentifier(Object nationalIdentifier) {
                this.nationalIdentifier = nationalIdentifier;
            }

            public Object getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(Object orgCode) {
                this.orgCode = orgCode;
            }

            public Object getOrgName() {
                return orgName;
            }

            public void setOrgName(Object orgName) {
                this.orgName = orgName;
            }

            public String getPassword() {
                return password;
            }

            /**
             * Keeps the reference passed in, so a later setPassword replaces it and a null
             * argument clears it.
             */
            public void setPassword(String password) {
                this.password = password;
            }

            public String getPasswordPlain() {
                return passwordPlain;
            }

            public void setPasswordPlain(String passwordPlain) {
                this.passwordPlain = passwordPlain;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public Object getReserveCode() {
                return reserveCode;
            }

            public void setReserveCode(Object reserveCode) {
                this.reserveCode = reserveCode;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Object getStatusTime() {
                return statusTime;
            }

            public void setStatusTime(Object statusTime) {
                this.statusTime = statusTime;
            }

            public Object getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(Object updateBy) {
                this.updateBy = updateBy;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getUpdateTimeStr() {
                return updateTimeStr;
            }

            public void setUpdateTimeStr(Object updateTimeStr) {
                this.updateTimeStr = updateTimeStr;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public String getUserFlag() {
                return userFlag;
            }

            public void setUserFlag(String userFlag) {
                this.userFlag = userFlag;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
