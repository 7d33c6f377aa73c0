/*
 * Maps a yes/no flag to its Chinese label. MyBatis-Plus stores that label in the column and
 * Jackson writes and reads it in JSON, so the label text is both the stored value and the JSON
 * value.
 */
package com.example.customeracquisition.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * @Title: 是否枚举类
 */
public enum BoolEnum {
    YES("是"),
    NO("否");

    /**
     * 入库及序列化时使用的值
     */
    @EnumValue
    @JsonValue
    private final String value;

    BoolEnum(String value) {
        this.value = value;
    }

    @JsonCreator
    public static BoolEnum getEnum(String value){
        for (BoolEnum boolEnum : BoolEnum.values()) {
            if (boolEnum.getValue().equals(value)) {
                return boolEnum;
            }
        }
        // A null label or one that matches no constant returns null rather than throwing, so
        // callers must check the result.
        return null;
    }

    public String getValue() {
        return value;
    }
}
