/*
 * OkHttp interceptor that adds a bearer token to each request passing through it before handing
 * the request down the chain.
 */
package com.example.customeracquisition.openai.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头鉴权: Authorization: Bearer token
 */
public class AuthenticationInterceptor implements Interceptor {

    private final String token;

    public AuthenticationInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        Request request = chain.request()
                .newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
        return chain.proceed(request);
    }
}
