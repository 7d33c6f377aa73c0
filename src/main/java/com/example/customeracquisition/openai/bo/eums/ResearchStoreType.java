/*
 * Vector store types whose lowercase constant names equal their code strings.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 向量存储类型
 */
public enum ResearchStoreType {

    /**
     * milvus向量数据库
     */
    milvus("milvus"),
    ;

    private final String code;

    ResearchStoreType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
