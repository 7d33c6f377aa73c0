/*
 * Pairs each parser constant with a lookup code and a descriptive label, and maps a code back to
 * its label through getNameByCode.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 研究分析解析模型
 *
 */
public enum ResearchAnalysisParser {
    AUTO("auto", "自动识别,根据用户所选机器人"),
    CHATGPT("chatgpt", "使用chatgpt解析"),
    BD_CHAT("baidu", "使用百度文心一言解析"),
    FASTCHAT("fastchat", "使用fastchat工具"),
    API("api", "自定义api接口"),
    ALI_NLP("ali_nlp", "使用阿里灵积模型解析"),
    ALI_QW("ali_qw", "使用阿里灵积模型解析"),
    ;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String code;
    private String name;

    ResearchAnalysisParser(String code, String name) {
        this.code = code;
        this.name = name;
    }


    /**
     * Scans constants in declaration order and returns the label of the first whose code equals
     * the argument exactly, case included; an unknown or null code yields an empty string.
     */
    public static String getNameByCode(String code) {
        for (ResearchAnalysisParser field : ResearchAnalysisParser.values()) {
            if (field.code.equals(code)) {
                return field.name;
            }
        }

        return "";
    }
}
