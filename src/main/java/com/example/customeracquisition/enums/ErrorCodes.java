/*
 * Business error codes, each pairing an HTTP-style status string with a Chinese description. Both
 * are read through getCode and getName, and codes are strings, not ints.
 */
package com.example.customeracquisition.enums;

/**
 * @Title: 业务错误码枚举
 */
public enum ErrorCodes {
    INVALID_PARAM("400", "参数错误"),
    NOT_FOUND("404", "数据不存在");

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    ErrorCodes(String code, String name) {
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
