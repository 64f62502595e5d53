package com.jalmetec.dongfeng.interfaces;

/**
 * EventBus 消息，例如 NetOkTool 在 token 失效时发出的 "ACTION_TOKEN_EXPIRE"
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
