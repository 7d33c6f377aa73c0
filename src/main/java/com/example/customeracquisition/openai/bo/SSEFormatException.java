/*
 * Checked error for chat SSE formatting; extends Throwable, so catch (Exception) misses it.
 */
package com.example.customeracquisition.openai.bo;

/**
 * <p>
 * 对话功能SSE格式化有异常
 * </p>
 */
public class SSEFormatException extends Throwable {

    public SSEFormatException(String msg) {
        super(msg);
    }
}
