/*
 * Rebuilds each outgoing OkHttp request so its URL carries every entry of a fixed map as a query
 * parameter, then sends it on down the chain. The map is kept by reference and read on each call,
 * so later changes to it show up in later requests.
 */
package com.example.customeracquisition.openai.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求追加固定的查询参数(如百度千帆的 access_token)
 */
public class QueryParamsInterceptor implements Interceptor {

    private final Map<String, String> params;

    public QueryParamsInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter encodes the value and appends it, so a key already in the URL
            // appears twice: ?a=1 plus entry a=2 gives ?a=1&a=2.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
    }
}
