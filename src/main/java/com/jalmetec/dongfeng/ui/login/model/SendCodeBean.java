/*
 * Holds a response made of a string status code, a nested payload with uid and code, and a
 * message. It has only plain getters and setters, with no checks or defaults.
 */
package com.jalmetec.dongfeng.ui.login.model;

public class SendCodeBean {

    private String code;
    private DataBean data;
    /**
     * Typed as Object rather than String, so callers must cast it or call toString before showing
     * it as text.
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
     * Nested payload. Its code field is separate from the outer status code, so the two can
     * differ.
     */
    public static class DataBean {

        private String uid;
        private String code;

        public String getUid() {
            return uid;
        }

        public String getCode() {
            return code;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
