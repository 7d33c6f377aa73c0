/*
 * Chat application types, each carrying the Integer code it stands for; KB_RESEARCH has code 3.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 会话应用类型, 对应 RobotMessageRequest.appType
 */
public enum ChatAppType {

    /**
     * 知识库/PPT分析调用
     */
    KB_RESEARCH(3),
    ;

    private final Integer code;

    ChatAppType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
