/*
 * Document split types whose lowercase constant names equal their code strings.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 标书解析(文档拆分)类型
 */
public enum DocSplitType {

    /**
     * 模型解析
     */
    model("model"),
    ;

    private final String code;

    DocSplitType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
