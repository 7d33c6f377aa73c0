/*
 * Result validation modes; getCode returns the string all for the single constant.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 生成结果的验证类型
 */
public enum ValidateType {

    /**
     * 全部验证
     */
    all("all"),
    ;

    private final String code;

    ValidateType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
