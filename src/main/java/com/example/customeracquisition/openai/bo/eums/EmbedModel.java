/*
 * Embedding models, each holding a model name string that getName returns instead of the
 * constant's own name.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 向量化模型
 */
public enum EmbedModel {

    /**
     * FastChat 向量化服务
     */
    FASTCHAT("text2vec-large-chinese"),
    ;

    private final String name;

    EmbedModel(String name) {
        this.name = name;
    }

    /**
     * 模型名称
     */
    public String getName() {
        return name;
    }
}
