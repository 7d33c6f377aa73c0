/*
 * Sends a chat request as one blocking JSON POST to the configured full endpoint URL and turns the
 * reply into a type the caller chooses. The constructor builds one OkHttp client holding the
 * bearer token and the timeouts, plus a Jackson mapper used only for the outgoing body. Replies
 * are parsed with fastjson instead, so the mapper's snake_case and unknown-field settings never
 * touch them. A non-2xx reply becomes OpenAiHttpException carrying the status and body text, and
 * an I/O failure becomes UncheckedIOException.
 */
package com.example.customeracquisition.openai.service;

import com.alibaba.fastjson.JSON;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionRequest;
import com.example.customeracquisition.openai.config.ServiceConfigProperties;
import com.example.customeracquisition.openai.exception.OpenAiHttpException;
import com.example.customeracquisition.openai.interceptor.AuthenticationInterceptor;
import com.example.customeracquisition.openai.interceptor.ConnectTimoutRetryInterceptor;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自定义模型接口服务: 会话请求以JSON同步POST到配置的完整接口地址 apiUrl,
 * 鉴权头 Authorization: Bearer tokenKey
 */
public class CustomAiHttpService {

    private static final Logger log = LoggerFactory.getLogger(CustomAiHttpService.class);

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * 连接超时, 单位: 秒
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 2;

    private final ServiceConfigProperties configProperties;

    /**
     * 请求体与 OpenAiService 同样序列化: snake_case, 空值不发送
     */
    private final ObjectMapper objectMapper;

    private final OkHttpClient httpClient;

    public CustomAiHttpService(ServiceConfigProperties configProperties) {
        // Missing token or URL fails here with a NullPointerException carrying the given message,
        // at construction rather than at the first call.
        Objects.requireNonNull(configProperties.getTokenKey(), "token required");
        Objects.requireNonNull(configProperties.getApiUrl(), "apiUrl required");
        this.configProperties = configProperties;
        this.objectMapper = new ObjectMapper();
        this.objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        this.objectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        // The read timeout comes from the configuration in seconds, while the connect timeout is
        // fixed at DEFAULT_CONNECT_TIMEOUT seconds. Application interceptors run in the order they
        // are added, so the authentication interceptor sees the request before the connect-retry
        // one.
        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthenticationInterceptor(configProperties.getTokenKey()))
                .addInterceptor(new ConnectTimoutRetryInterceptor(2))
                .readTimeout(Duration.ofSeconds(configProperties.getReadTimeout()))
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public ServiceConfigProperties getConfigProperties() {
        return configProperties;
    }

    /**
     * 同步会话
     * @param request 会话请求
     * @param clazz 响应体的类型, 按fastjson解析(JSONObject 的嵌套对象仍为 JSONObject)
     * @return 解析后的响应体; 响应体为空时返回null
     */
    public <T> T chatCustomCompletion(ChatCompletionRequest request, Class<T> clazz) {
        String json;
        try {
            // Serialized with snake_case names and with null fields left out: a null maxTokens is
            // not sent, and one set to 100 goes out as max_tokens.
            json = objectMapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("请求参数序列化失败", e);
        }
        Request httpRequest = new Request.Builder()
                .url(configProperties.getApiUrl())
                .post(RequestBody.create(json, JSON_TYPE))
                .build();
        // try-with-resources closes the response on every path, including the error throw below.
        try (Response response = httpClient.newCall(httpRequest).execute()) {
            ResponseBody body = response.body();
            // The body is read before the status check so the error text can be logged and carried
            // by the exception; string() consumes the body, so it can be read only once.
            String text = body == null ? null : body.string();
            if (!response.isSuccessful()) {
                log.error("自定义模型接口调用失败[{}]:{}|{}", configProperties.getApiUrl(), response.code(), text);
                throw new OpenAiHttpException(new IOException("HTTP " + response.code() + " " + response.message()), text, response.code());
            }
            // fastjson returns null for null or empty text, which gives the documented null result
            // for an empty body.
            return JSON.parseObject(text, clazz);
        } catch (IOException e) {
            // Network failures and timeouts during execute or the body read come out as this
            // unchecked wrapper.
            throw new UncheckedIOException(e);
        }
    }

}
