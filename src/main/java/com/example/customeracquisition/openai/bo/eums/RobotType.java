/*
 * Lists the chat robot back ends, each with a lookup code and a descriptive label, and resolves a
 * code to its label.
 */
package com.example.customeracquisition.openai.bo.eums;

public enum RobotType {

    CHATGPT("chatgpt", "CHATGPT"),
    UNICOM("unicom", "Unicom模型对接"),
    FASTCHAT("fastchat", "https://github.com/lm-sys/FastChat.git"),
    FASTCHAT_VICUNA13B("fastchat_vicuna-13b-1.1", "https://github.com/lm-sys/FastChat.git"),
    FASTCHAT_GLM6b("fastchat_chatglm2-6b", "https://github.com/lm-sys/FastChat.git"),
    FASTCHAT_KNOWLEDGE("fastchat_knowledge", "迪科知识库"),

    BD_CHAT("baidu", "文心一言"),

    ZP_AI("zhipu", "智普ai"),

    YUEWEN_CHAT("yuewen", "粤问"),

    DOUBAO_AI("doubao", "火山豆包AI"),


    ;

    public String getCode() {
        return code;
    }

    /**
     * Setters change the shared constant itself, so a new code alters what getNameByCode matches
     * for every caller.
     */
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

    RobotType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Exact, case-sensitive match in declaration order: "zhipu" returns ZP_AI's label, while
     * "ZhiPu" or null returns an empty string.
     */
    public static String getNameByCode(String code) {
        for (RobotType field : RobotType.values()) {
            if (field.code.equals(code)) {
                return field.name;
            }
        }

        return "";
    }
}
