/*
 * Chat message roles; value() returns the lowercase role string, for example user for USER,
 * whereas name() would give USER.
 */
package com.example.customeracquisition.openai.completion.chat;

/**
 * 会话消息角色
 */
public enum ChatMessageRole {
    /**
     * 系统设定
     */
    SYSTEM("system"),
    /**
     * 用户
     */
    USER("user"),
    /**
     * 助手(模型回复)
     */
    ASSISTANT("assistant");

    private final String value;

    ChatMessageRole(final String value) {
        this.value = value;
    }

    /**
     * 角色在请求/响应JSON中的取值
     */
    public String value() {
        return value;
    }
}
