package com.example.customeracquisition.openai.bo.eums;

/**
 * 向量化模型
 */
public enum EmbedModel {

    /**
     * FastChat 向量化服务
     */
    FASTCHAT("fastchat", "text2vec-large-chinese"),
    ;

    private final String code;
    private final String name;

    EmbedModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * 模型名称
     */
    public String getName() {
        return name;
    }
}
