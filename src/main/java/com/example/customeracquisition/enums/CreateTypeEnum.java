/*
 * Separates records created by crawling (code "1") from self-built ones (code "2"), and maps a
 * code string to its display name.
 */
package com.example.customeracquisition.enums;

import org.springframework.util.StringUtils;

/**
 * @Title: 创建方式枚举
 */
public enum CreateTypeEnum {
    AUTO_METHOD("1", "爬取"),
    SELF_METHOD("2", "自建");

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    CreateTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 根据code返回名称
     */
    public static String getNameByCode(String code) {
        // A null, empty or unmatched code falls through to the initial "", so the result never
        // needs a null check.
        String name = "";
        if (!StringUtils.isEmpty(code)) {
            for (CreateTypeEnum e : CreateTypeEnum.values()) {
                if (e.code.equals(code)) {
                    name = e.getName();
                }
            }
        }
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
