/*
 * Holds a paged list of pending items: the outer type pairs a code and a message string with a
 * DataBean. DataBean carries paging and sorting values, a ParameterMapBean of two filter strings
 * and a list of ResultBean rows. No type here has logic or a constructor beyond the default, so
 * each field keeps its Java default (null for references, 0 for int and long) until its setter
 * runs. Each getter returns the stored value as is, so callers read it top down: getData(), then
 * getResult(), then each row.
 */
package com.jalmetec.dongfeng.ui.home.model;

import java.util.List;

public class UpcomingBean {

    /**
     * Kept as a String, so any check against a result code must compare strings, not numbers; null
     * until setCode runs.
     */
    private String code;
    /**
     * Null until setData runs, so a chained getData().getResult() needs this set first.
     */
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
     * One page of rows plus the paging and sorting values that describe it. pageNo, pageSize and
     * totalCount are plain ints, and nothing checks that they agree with the size of result.
     */
    public static class DataBean {

        private String order;
        private String orderBy;
        /**
         * Reads as 0 when never set, which cannot be told apart from a page number of 0 that was
         * set on purpose.
         */
        private int pageNo;
        private int pageSize;
        private ParameterMapBean parameterMap;
        /**
         * Null until setResult runs, and an empty list is kept as given, so readers must handle
         * null and empty as two separate no-row cases.
         */
        private List<ResultBean> result;

        public String getOrder() {
            return order;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public ParameterMapBean getParameterMap() {
            return parameterMap;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bean's
         * contents.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Reads totalCount, which is declared below this getter; Java resolves fields across the
         * whole class, so the order does not matter.
         */
        public int getTotalCount() {
            return totalCount;
        }

        private int totalCount;

        public void setOrder(String order) {
            this.order = order;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setParameterMap(ParameterMapBean parameterMap) {
            this.parameterMap = parameterMap;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Holds two filter strings, status and userAccount, beside the page; nothing here ties
         * them to the rows in result.
         */
        public static class ParameterMapBean {

            private String status;
            private String userAccount;

            public String getStatus() {
                return status;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }
        }

        /**
         * One row of the page. Text values are Strings, the two timestamps are long, and id and
         * status are int. remark, reservedField and show are typed Object, so they hold a value of
         * any type without a cast.
         */
        public static class ResultBean {

            private String appApprove;
            private String appView;
            private String applyNo;
            private String content;
            private String createBy;
            /**
             * A long, so values past the int limit of 2,147,483,647 still fit, for example
             * 1,600,000,000,000; it reads as 0 when unset.
             */
            private long createTime;
            private int id;
            private String link;
            private String orgCode;
            private String pendName;
            private String pendNumber;
            private String pendType;
            private String pendTypeName;
            /**
             * Declared as Object, so a reader must check the runtime type, for example with
             * instanceof, before casting; the same holds for reservedField and show.
             */
            private Object remark;
            private String reserved;
            private Object reservedField;
            private Object show;
            /**
             * An int here, unlike the String status in ParameterMapBean, so the two cannot be
             * compared directly without converting one of them.
             */
            private int status;
            private String unit;
            private String updateBy;
            private long updateTime;
            private String userAccount;

            public String getAppApprove() {
                return appApprove;
            }

            public String getAppView() {
                return appView;
            }

            public String getApplyNo() {
                return applyNo;
            }

            public String getContent() {
                return content;
            }

            public String getCreateBy() {
                return createBy;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public String getPendName() {
                return pendName;
            }

            public String getPendNumber() {
                return pendNumber;
            }

            public String getPendType() {
                return pendType;
            }

            public String getPendTypeName() {
                return pendTypeName;
            }

            public Object getRemark() {
                return remark;
            }

            public String getReserved() {
                return reserved;
            }

            public Object getReservedField() {
                return reservedField;
            }

            public Object getShow() {
                return show;
            }

            public int getStatus() {
                return status;
            }

            public String getUnit() {
                return unit;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public void setAppApprove(String appApprove) {
                this.appApprove = appApprove;
            }

            public void setAppView(String appView) {
                this.appView = appView;
            }

            public void setApplyNo(String applyNo) {
                this.applyNo = applyNo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public void setPendName(String pendName) {
                this.pendName = pendName;
            }

            public void setPendNumber(String pendNumber) {
                this.pendNumber = pendNumber;
            }

            public void setPendType(String pendType) {
                this.pendType = pendType;
            }

            public void setPendTypeName(String pendTypeName) {
                this.pendTypeName = pendTypeName;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setReserved(String reserved) {
                this.reserved = reserved;
            }

            public void setReservedField(Object reservedField) {
                this.reservedField = reservedField;
            }

            public void setShow(Object show) {
                this.show = show;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }
        }
    }
}
