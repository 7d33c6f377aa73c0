package com.example.customeracquisition.utils;

import java.time.format.DateTimeFormatter;

/**
 * Holds shared formatters for dates, timestamps and months. DateTimeFormatter is immutable and
 * thread-safe, so these constants can be used concurrently.
 */
public class DateUtil {

    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("yyyy-MM");

    private DateUtil() {
    }
}
