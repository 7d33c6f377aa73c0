package com.example.customeracquisition.openai.bo.eums;

/**
 * 向量存储类型
 */
public enum ResearchStoreType {

    /**
     * milvus向量数据库
     */
    milvus("milvus", "milvus向量数据库"),
    ;

    private final String code;
    private final String name;

    ResearchStoreType(String code, String name) {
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
