package com.example.customeracquisition.openai.bo.eums;

/**
 * 数据是否生效, 对应 nbchat_robot_token.is_valid: Y-有效 N-无效
 */
public enum EntityValidType {

    /**
     * 有效
     */
    NORMAL("Y", "有效"),
    ;

    private final String code;
    private final String name;

    EntityValidType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
