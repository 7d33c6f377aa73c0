/*
 * Produces random identifiers as the standard 36-character, hyphenated, lowercase UUID text.
 */
package com.example.customeracquisition.openai.utils;

import java.util.UUID;

/**
 * id生成工具
 */
public class IdUtils {

    private IdUtils() {
    }

    /**
     * 随机UUID, 如 0f8fad5b-d9cb-469f-a165-70867728950e
     */
    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }
}
