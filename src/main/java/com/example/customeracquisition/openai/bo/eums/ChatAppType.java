package com.example.customeracquisition.openai.bo.eums;

/**
 * 会话应用类型, 对应 RobotMessageRequest.appType
 */
public enum ChatAppType {

    /**
     * 知识库/PPT分析调用
     */
    KB_RESEARCH(3, "知识库分析"),
    ;

    private final Integer code;
    private final String name;

    ChatAppType(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
