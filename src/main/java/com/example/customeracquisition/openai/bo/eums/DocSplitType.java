package com.example.customeracquisition.openai.bo.eums;

/**
 * 标书解析(文档拆分)类型
 */
public enum DocSplitType {

    /**
     * 模型解析
     */
    model("model", "模型解析"),
    ;

    private final String code;
    private final String name;

    DocSplitType(String code, String name) {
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
