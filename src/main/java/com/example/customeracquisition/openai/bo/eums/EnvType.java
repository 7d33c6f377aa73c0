package com.example.customeracquisition.openai.bo.eums;

/**
 * 运行环境类型, 对应 nbchat_robot_token.env_type: test-测试环境;dev-开发环境;online-生产环境
 */
public enum EnvType {

    /**
     * 开发环境
     */
    DEV("dev", "开发环境"),
    ;

    private final String code;
    private final String name;

    EnvType(String code, String name) {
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
