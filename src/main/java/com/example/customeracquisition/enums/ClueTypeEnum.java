/*
 * Lists four clue types as code and name pairs, and resolves a code string to its display name by
 * scanning every constant.
 */
package com.example.customeracquisition.enums;

import org.springframework.util.StringUtils;

/**
 * @Title: 线索类型枚举
 */
public enum ClueTypeEnum {

    CLUE_TYPE_1("1", "信息化机会"),
    CLUE_TYPE_2("2", "产品方向"),
    CLUE_TYPE_3("3", "干系人部门"),
    CLUE_TYPE_4("4", "干系人")
    ;

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    ClueTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 根据code返回名称
     */
    public static String getNameByCode(String code) {
        // Starting from an empty string means a null, empty or unknown code returns "" and never
        // null. For example, "3" gives 干系人部门 and "9" gives "".
        String name = "";
        if (!StringUtils.isEmpty(code)) {
            for (ClueTypeEnum e : ClueTypeEnum.values()) {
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
