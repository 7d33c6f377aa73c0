package com.example.customeracquisition.openai.exception;

/**
 * 模型接口返回非2xx时的异常, message 为响应体
 */
public class OpenAiHttpException extends RuntimeException {

    /**
     * HTTP状态码
     */
    private final int statusCode;

    /**
     * @param parent     原始异常
     * @param errorBody  响应体
     * @param statusCode HTTP状态码
     */
    public OpenAiHttpException(Exception parent, String errorBody, int statusCode) {
        super(errorBody, parent);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
