/*
 * Models the message-list response: code and msg sit beside a DataBean wrapping messageList. Each
 * entry carries an id, title, content, preformatted time text and a read flag. The flag is the
 * only field with a setter, so it is the only value that can change after parsing.
 */
package com.jalmetec.dongfeng.ui.message.model;

import java.util.List;

/**
 * 消息列表: code and msg beside data.
 */
public class MessageBean {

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

    public static class DataBean {

        private List<MessageListBean> messageList;

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public static class MessageListBean {

            private String messageId;
            private String title;
            private String content;
            /**
             * "yyyy-MM-dd HH:mm:ss", formatted by TimeUtils.getStrTime.
             */
            private String time;
            /**
             * The only mutable field of an entry. setIsRead changes it in memory only.
             */
            private boolean isRead;

            public String getMessageId() {
                return messageId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean isRead) {
                this.isRead = isRead;
            }
        }
    }
}
