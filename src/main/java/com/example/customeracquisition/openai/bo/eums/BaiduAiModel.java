/*
 * Baidu Qianfan chat models, each carrying its model name string, which getModel exposes.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 百度千帆模型: 按模型选择请求路径
 */
public enum BaiduAiModel {

    /**
     * 文心一言4.0, 路径 chat/completions_pro
     */
    ERNIE_BOT_4("ERNIE-Bot-4"),

    /**
     * 文心一言turbo, 路径 chat/eb-instant
     */
    ERNIE_BOT_TURBO("ERNIE-Bot-turbo"),
    /**
     * The standalone semicolon lets new constants be added above without editing this line.
     */
    ;

    private final String model;

    BaiduAiModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }
}
