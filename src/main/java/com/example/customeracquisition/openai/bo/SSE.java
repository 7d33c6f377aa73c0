/*
 * Holds one server-sent event's data payload, detects the end-of-stream marker and rebuilds the
 * wire frame.
 */
package com.example.customeracquisition.openai.bo;

import java.nio.charset.StandardCharsets;

/**
 * <p>
 * 一条SSE事件的数据
 * </p>
 */
public class SSE {

    private static final String DONE_DATA = "[DONE]";

    private final String data;

    public SSE(String data) {
        this.data = data;
    }

    public String getData() {
        return this.data;
    }

    /**
     * 流结束标记 data: [DONE]
     */
    public boolean isDone() {
        return DONE_DATA.equals(this.data);
    }

    /**
     * 还原为SSE格式 "data: ...\n\n" 的字节
     */
    public byte[] toBytes() {
        // For example, payload hi becomes the UTF-8 bytes of "data: hi" plus two newlines, and a
        // null payload gives "data: null".
        return String.format("data: %s\n\n", this.data).getBytes(StandardCharsets.UTF_8);
    }
}
