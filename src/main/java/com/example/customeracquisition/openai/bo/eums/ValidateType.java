package com.example.customeracquisition.openai.bo.eums;

/**
 * 生成结果的验证类型
 */
public enum ValidateType {

    /**
     * 全部验证
     */
    all("all", "全部验证"),
    ;

    private final String code;
    private final String name;

    ValidateType(String code, String name) {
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
