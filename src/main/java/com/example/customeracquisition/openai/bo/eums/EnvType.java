/*
 * Runtime environment types; getCode yields the lowercase column value, which is dev for DEV.
 */
package com.example.customeracquisition.openai.bo.eums;

/**
 * 运行环境类型, 对应 nbchat_robot_token.env_type: test-测试环境;dev-开发环境;online-生产环境
 */
public enum EnvType {

    /**
     * 开发环境
     */
    DEV("dev"),
    ;

    private final String code;

    EnvType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
