package com.example.customeracquisition.enums;

/**
 * Two chat entries share one URL, so a URL alone does not identify an entry. The URL is a path on
 * the model server, whose address is the setting customer.config.llm-url.
 */
public enum LanguageModelEnum {
    BGE_LARGE_ZH("BGE-large-zh-v1.5", "/v1/embeddings"),
    GLM_4_9B_CHAT_1M("GLM-4-9B-Chat-1M", "/v1/chat/completions"),
    QWEN2_72B_CHAT_GPTQ_INT4("Qwen2-72B-Chat-GPTQ-Int4", "/v1/chat/completions"),
    BGE_RERANKER_V2_M3("BGE-reranker-v2-m3", "/v1/rerank");

    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    LanguageModelEnum(String code, String url) {
        this.code = code;
        this.url = url;
    }

    /**
     * The code match is exact and case-sensitive; unknown or null codes return an empty string,
     * not null.
     */
    public static String getUrlByCode(String code) {
        for (LanguageModelEnum field : values()) {
            if (field.code.equals(code)) {
                return field.url;
            }
        }
        return "";
    }

    /**
     * This is the same lookup as getUrlByCode, but unknown or null codes return null.
     */
    public static LanguageModelEnum getEnumByCode(String code) {
        for (LanguageModelEnum field : values()) {
            if (field.code.equals(code)) {
                return field;
            }
        }
        return null;
    }
}
