/*
 * Validity flags for stored records; getCode yields the single-letter column value, which is Y for
 * NORMAL.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 数据是否生效, 对应 nbchat_robot_token.is_valid: Y-有效 N-无效
 */
public enum EntityValidType {

    /**
     * 有效
     */
    NORMAL("Y"),
    ;

    private final String code;

    EntityValidType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
