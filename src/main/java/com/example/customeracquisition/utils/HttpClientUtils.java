/*
 * Posts a JSON string with hutool and returns the reply body text whatever the status code. The
 * response is closed once the text has been read.
 */
package com.example.customeracquisition.utils;

import cn.hutool.http.ContentType;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

/**
 * HTTP 调用工具类
 */
public class HttpClientUtils {

    private HttpClientUtils() {
    }

    /**
     * 以 JSON 请求体发起 POST，返回响应体文本
     */
    public static String doPost(String url, String json) throws Exception {
        try (HttpResponse response = HttpRequest.post(url)
                .body(json, ContentType.JSON.toString())
                .execute()) {
            return response.body();
        }
    }
}
