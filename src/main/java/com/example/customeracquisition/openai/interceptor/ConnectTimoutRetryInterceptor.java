/*
 * OkHttp interceptor that loops on chain.proceed and catches IOExceptions. It re-sends the same
 * request only when isConnectFailure classifies the error as a connect-stage failure and the retry
 * count is still below maxRetry; otherwise the exception propagates unchanged.
 */
package com.example.customeracquisition.openai.interceptor;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 连接失败重试: 建立连接失败(拒绝连接或连接超时)时重发请求, 最多重试 maxRetry 次。
 * 连接建立后的失败(如读超时)不重试, 以免重复提交同一个会话请求。
 */
public class ConnectTimoutRetryInterceptor implements Interceptor {

    private static final Logger log = LoggerFactory.getLogger(ConnectTimoutRetryInterceptor.class);

    private final int maxRetry;

    public ConnectTimoutRetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retry = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                // With maxRetry 2, the request is tried at most three times and the third connect
                // failure is rethrown; zero or a negative value means no retries.
                if (retry >= maxRetry || !isConnectFailure(e)) {
                    throw e;
                }
                retry++;
                log.warn("请求连接失败,第{}次重试:{}|{}", retry, request.url().host(), e.getMessage());
            }
        }
    }

    /**
     * 拒绝连接为 ConnectException; 连接超时为信息含 connect 的 SocketTimeoutException
     */
    private boolean isConnectFailure(IOException e) {
        if (e instanceof ConnectException) {
            return true;
        }
        // Only the message text separates a connect timeout from other socket timeouts here,
        // matched case-insensitively under the root locale.
        return e instanceof SocketTimeoutException && e.getMessage() != null
                && e.getMessage().toLowerCase(Locale.ROOT).contains("connect");
    }
}
