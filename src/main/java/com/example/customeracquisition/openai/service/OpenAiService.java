/*
 * Wraps a Retrofit-generated OpenAiApi proxy to send chat-completion and embedding requests to
 * several chat endpoints (OpenAI-style, Baidu, ZP and Doubao), either as blocking calls or as
 * streamed server-sent events. Each constructor fills configProperties and then runs
 * initOpenAiService, which builds one OkHttpClient, the API proxy on top of it and the executor
 * reference, so all requests share these three fields. Synchronous methods set stream=false and
 * block in execute, which turns HTTP errors that carry a body into OpenAiHttpException. Streaming
 * methods set stream=true and pass the raw call to stream, which enqueues it and parses each SSE
 * payload into the requested type.
 */
package com.example.customeracquisition.openai.service;

import com.example.customeracquisition.openai.api.OpenAiApi;
import com.example.customeracquisition.openai.bo.ResponseBodyCallback;
import com.example.customeracquisition.openai.bo.SSE;
import com.example.customeracquisition.openai.bo.eums.BaiduAiModel;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionRequest;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.completion.chat.ChatMessage;
import com.example.customeracquisition.openai.completion.chat.ChatMessageRole;
import com.example.customeracquisition.openai.completion.chat.zhipu.ZpChatCompletionRequest;
import com.example.customeracquisition.openai.config.ServiceConfigProperties;
import com.example.customeracquisition.openai.embedding.EmbeddingRequest;
import com.example.customeracquisition.openai.embedding.EmbeddingResult;
import com.example.customeracquisition.openai.embedding.EmbeddingSingleRequest;
import com.example.customeracquisition.openai.exception.OpenAiHttpException;
import com.example.customeracquisition.openai.interceptor.AuthenticationInterceptor;
import com.example.customeracquisition.openai.interceptor.ConnectTimoutRetryInterceptor;
import com.example.customeracquisition.openai.interceptor.QueryParamsInterceptor;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * AI服务
 *
 */
public class OpenAiService {
    private static final Logger log = LoggerFactory.getLogger(OpenAiService.class);
    /**
     * Used only by the single-argument constructor; Retrofit's baseUrl needs a URL ending in "/",
     * which this value has.
     */
    private static final String DEFAULT_API_URL = "https://api.openai.com/";
    /**
     * Must be set before initOpenAiService runs, because defaultClient and defaultRetrofit both
     * read the URL and token from it.
     */
    private ServiceConfigProperties configProperties;

    public ServiceConfigProperties getConfigProperties() {
        return configProperties;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Parses each SSE data string in the typed stream overload; buildApi creates a separate mapper
     * with the same settings for Retrofit's request and response bodies.
     */
    private final ObjectMapper objectMapper = defaultObjectMapper();
    private OpenAiApi openAiApi;
    private OkHttpClient httpClient;
    private ExecutorService executorService;

    /**
     * Order matters: httpClient must exist before buildApi and settingExecutor, which both use it.
     * A null token or URL throws NullPointerException here, before any client is built.
     */
    private void initOpenAiService() {
        Objects.requireNonNull(configProperties.getTokenKey(), "OpenAi token required");
        Objects.requireNonNull(configProperties.getApiUrl(), "OpenAi apiUrl required");
        // 默认时间单位：秒
        httpClient = defaultClient(configProperties.getTokenKey(), Duration.ofSeconds(configProperties.getReadTimeout()));
        openAiApi = buildApi(httpClient);
        settingExecutor();
    }
    /**
     * 默认构造函数
     */
    public OpenAiService(final String token) {
        this.configProperties = new ServiceConfigProperties(DEFAULT_API_URL,token);
        initOpenAiService();
    }

    /**
     * 构造函数-Url,Key
     * @param apiUrl
     * @param token
     */
    public OpenAiService(final String apiUrl, final String token) {
        this.configProperties = new ServiceConfigProperties(apiUrl, token);
        initOpenAiService();
    }

    /**
     * 构造函数-参数
     * @param configProperties
     */
    public OpenAiService(final ServiceConfigProperties configProperties) {
        this.configProperties = configProperties;
        initOpenAiService();
    }

    /**
     * Connect timeout in seconds for every client that defaultClient builds, independent of the
     * configurable read timeout.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 2;

    /**
     * 构造函数-通用
     * @param apiUrl
     * @param token
     * @param robotType
     * @param robotModel
     */
    public OpenAiService(String apiUrl, String token, String robotType, String robotModel){
        this.configProperties = new ServiceConfigProperties(apiUrl, token, robotType, robotModel);
        initOpenAiService();
    }

    /**
     * Baidu 同步会话
     * @param request
     * @return
     */
    public ChatCompletionResult createBaiduChatCompletion(ChatCompletionRequest request){
        // Resets the flag in case the same request object was earlier passed to a streaming
        // method.
        request.setStream(false);
        String model  = request.getModel();
        // The model string picks the endpoint: the ERNIE_BOT_4 model goes to the Pro endpoint,
        // ERNIE_BOT_TURBO to Turbo, and anything else, including a null model, to the default one.
        // Comparing from the enum side keeps a null model from throwing.
        if(BaiduAiModel.ERNIE_BOT_4.getModel().equals(model)){
            return execute(openAiApi.createBaiduChatCompletionPro(request));
        }else if(BaiduAiModel.ERNIE_BOT_TURBO.getModel().equals(model)){
            return execute(openAiApi.createBaiduChatCompletionTurbo(request));
        }else{
            return execute(openAiApi.createBaiduChatCompletion(request));
        }
    }

    /**
     * Baidu 流式会话
     * @param request
     * @return
     */
    public Flowable<ChatCompletionChunk> streamBaiduChatCompletion(ChatCompletionRequest request){
        // This mutates the caller's request; the sync call resets stream when the object is reused.
        request.setStream(true);
        String model  = request.getModel();
        // Same model routing as the synchronous Baidu method, but against the stream endpoints;
        // each event's data is parsed into a ChatCompletionChunk.
        if(BaiduAiModel.ERNIE_BOT_4.getModel().equals(model)){
            return stream(openAiApi.createBaiduChatCompletionStreamPro(request), ChatCompletionChunk.class);
        }else if(BaiduAiModel.ERNIE_BOT_TURBO.getModel().equals(model)){
            return stream(openAiApi.createBaiduChatCompletionStreamTurbo(request), ChatCompletionChunk.class);
        }else{
            return stream(openAiApi.createBaiduChatCompletionStream(request), ChatCompletionChunk.class);
        }
    }

    /**
     * OpenAi 流式会话
     * @param  request
     * @return
     */
    public Flowable<ChatCompletionChunk> streamChatCompletion(ChatCompletionRequest request) {
        request.setStream(true);
        return stream(openAiApi.createChatCompletionStream(request), ChatCompletionChunk.class);
    }

    /**
     * OpenAi 同步会话
     * @param request
     * @return
     */
    public ChatCompletionResult createChatCompletion(ChatCompletionRequest request) {
        request.setStream(false);
        return execute(openAiApi.createChatCompletion(request));
    }

    /**
     * OpenAi 流式会话-字节码
     * @param request 请求
     * @return 字节
     */
    public Flowable<byte[]> streamChatCompletionBytes(ChatCompletionRequest request) {
        request.setStream(true);
        // Passes emitDone=true to ResponseBodyCallback, unlike the typed overload, which passes
        // false. Each SSE is returned as raw bytes via toBytes instead of being parsed.
        return stream(openAiApi.createChatCompletionStream(request),true)
                .map(sse -> sse.toBytes());
    }

    /**
     * 词向量--多条数据
     * @param request 向量化请求
     * @return 向量化结果
     */
    public EmbeddingResult createEmbeddings(EmbeddingRequest request) {
        // The two createEmbeddings overloads differ only in request type; both block through
        // execute.
        return execute(openAiApi.createEmbeddings(request));
    }

    /**
     * 词向量--单条数据
     * @param request 向量化请求
     * @return 向量化结果
     */
    public EmbeddingResult createEmbeddings(EmbeddingSingleRequest request) {
        return execute(openAiApi.createEmbeddings(request));
    }

    /**
     * ZP AI 流式会话
     * @param  request
     * @return
     */
    public Flowable<ChatCompletionChunk> streamZpChatCompletion(ChatCompletionRequest request) {
        request.setStream(true);
        return stream(openAiApi.createZPChatCompletionStream(request), ChatCompletionChunk.class);
    }

    /**
     * ZP AI 同步会话
     * @param request
     * @return
     */
    public ChatCompletionResult createZpChatCompletion(ChatCompletionRequest request) {
        request.setStream(false);
        return execute(openAiApi.createZPChatCompletion(request));
    }

    /**
     * @deprecated
     * 转换ZP请求-移除system设定
     * @param request
     * @return
     */
    @Deprecated
    private ZpChatCompletionRequest convertZpRequest(ChatCompletionRequest request){
        List<ChatMessage> msgs = request.getMessages();
        // Keeps every non-system message in its original order.
        List<ChatMessage> newMsgs = msgs.stream()
                .filter(message-> !message.getRole().equals(ChatMessageRole.SYSTEM.value()))
                .collect(Collectors.toList());
        // Only model, messages, topP and temperature are carried over; all other request fields
        // are dropped.
        ZpChatCompletionRequest chatCompletionRequest = ZpChatCompletionRequest.builder()
                .model(request.getModel())
                .prompt(newMsgs)
                .topP(request.getTopP())
                .temperature(request.getTemperature())
                .build();
        // The guard skips the Map conversion entirely unless trace logging is on.
        if (log.isTraceEnabled()) {
            log.trace("请求机器人原始参数-转换[{}]:{}", request.getModel(), objectMapper.convertValue(chatCompletionRequest, Map.class));
        }
        return chatCompletionRequest;
    }

    /**
     * 默认OkHttpClient
     * @param token
     * @param readTimeout
     * @return
     */
    public OkHttpClient defaultClient(String token, Duration readTimeout) {
        // Checked again because this public method can also be called directly, outside
        // initOpenAiService.
        Objects.requireNonNull(token, "OpenAi token required");
        Objects.requireNonNull(configProperties.getApiUrl(), "OpenAi apiUrl required");
        Interceptor authInterceptor;
        // Authentication is chosen by URL. When the API URL contains the Baidu host string, the
        // token is sent as the access_token query parameter. Otherwise AuthenticationInterceptor
        // receives the token.
        if(configProperties.getApiUrl().contains("aip.baidubce.com")){
            Map<String, String> param = new HashMap<>(16);
            param.put("access_token", token);
            authInterceptor = new QueryParamsInterceptor(param);
        }else{
            authInterceptor = new AuthenticationInterceptor(token);
        }

        // Keeps up to 64 idle connections and evicts each one after 10 seconds idle.
        okhttp3.ConnectionPool pool = new okhttp3.ConnectionPool(64, 10, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so the auth interceptor sees a
        // request before ConnectTimoutRetryInterceptor does.
        return new okhttp3.OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .connectionPool(pool)
                .readTimeout(readTimeout)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ConnectTimoutRetryInterceptor(2))
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 默认Retrofit
     * @param client
     * @param mapper
     * @return
     */
    public Retrofit defaultRetrofit(OkHttpClient client, ObjectMapper mapper) {
        // The RxJava2 adapter lets OpenAiApi methods return the Single that execute blocks on. The
        // mapper converts request and response bodies.
        return new Retrofit.Builder()
                .baseUrl(configProperties.getApiUrl())
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                // 用于RxJava请求网络的转换
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 构建Api-Open
     * @param client
     * @return
     */
    public OpenAiApi buildApi(OkHttpClient client) {
        // Each call creates a fresh mapper with the same settings as the objectMapper field.
        ObjectMapper mapper = this.defaultObjectMapper();
        Retrofit retrofit = defaultRetrofit(client, mapper);
        return retrofit.create(OpenAiApi.class);
    }

    /**
     * 默认ObjectMapper
     * @return
     */
    public ObjectMapper defaultObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // 遇到未知属性 不报错
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // NON_NULL leaves unset optional parameters out of the request JSON. SNAKE_CASE maps a
        // Java property such as topP to top_p.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        return mapper;
    }

    /**
     * 设定线程池
     */
    private void settingExecutor(){
        // 设置最大支持200个请求
        httpClient.dispatcher().setMaxRequests(200);
        // 设置一个Host同时最多支持50个网络请求
        httpClient.dispatcher().setMaxRequestsPerHost(50);
        // 使用okhttp3自带的线程池
        executorService = httpClient.dispatcher().executorService();
    }

    /**
     * 同步执行方法-强制
     * @param apiCall
     * @param <T>
     * @return
     */
    public <T> T execute(Single<T> apiCall) {
        // blockingGet holds the calling thread until the Single completes or fails. An
        // HttpException with an error body is read once as a string, logged and rethrown as
        // OpenAiHttpException with the status code. If reading the body fails, the original
        // HttpException is rethrown. Other exceptions from blockingGet propagate unchanged.
        try {
            return apiCall.blockingGet();
        } catch (HttpException e) {
            try {
                if (e.response() != null && e.response().errorBody() != null) {
                    String errorBody = e.response().errorBody().string();
                    log.error("OpenAI http call error: {}", errorBody, e);
                    throw new OpenAiHttpException(e, errorBody, e.code());
                }
            } catch (IOException ex) {
                // couldn't parse OpenAI error
                throw e;
            }
            // Reached when the response or its error body is null, so the caller gets the plain
            // HttpException.
            throw e;
        }
    }

    /**
     * 异步
     * @param apiCall
     * @return
     */
    public static Flowable<SSE> stream(Call<ResponseBody> apiCall) {
        // Uses emitDone=false.
        return OpenAiService.stream(apiCall, false);
    }

    /**
     * 异步
     * @param apiCall
     * @param emitDone
     * @return
     */
    public static Flowable<SSE> stream(Call<ResponseBody> apiCall, boolean emitDone) {
        // Nothing is sent until subscription, when the call is enqueued on OkHttp's dispatcher.
        // BUFFER queues events the subscriber has not yet requested, so none are dropped.
        return Flowable.create(emitter -> apiCall.enqueue(new ResponseBodyCallback(emitter, emitDone)), BackpressureStrategy.BUFFER);
    }

    public <T> Flowable<T> stream(Call<ResponseBody> apiCall, Class<T> cl) {
        // A JSON parse failure in map becomes an error signal on the returned Flowable rather than
        // a thrown exception.
        return stream(apiCall).map(sse -> objectMapper.readValue(sse.getData(), cl));
    }

    /**
     * 关闭线程资源
     */
    public void shutdownExecutor() {
        // This is the client's own dispatcher pool. After shutdown, running tasks finish, but
        // async calls enqueued later on this instance will not run.
        this.executorService.shutdown();
    }

    /**
     * 流式聊天-豆包
     * @param request
     * @return
     */
    public Flowable<ChatCompletionChunk> streamDoubaoChatCompletion(ChatCompletionRequest request) {
        request.setStream(true);
        // A null searchOnline counts as false; only an explicit true routes to the bots endpoint.
        if(request.getSearchOnline() != null && request.getSearchOnline()){
            return stream(openAiApi.createDoubaoBotsChatCompletionStream(request), ChatCompletionChunk.class);
        }else{
            return stream(openAiApi.createDoubaoChatCompletionStream(request), ChatCompletionChunk.class);
        }
    }

    /**
     * 同步聊天-豆包
     * @param request
     * @return
     */
    public ChatCompletionResult createDoubaoChatCompletion(ChatCompletionRequest request) {
        request.setStream(false);
        // Same searchOnline rule as the streaming Doubao method: null or false uses the plain
        // endpoint.
        if(request.getSearchOnline() != null && request.getSearchOnline()){
            return execute(openAiApi.createDoubaoBotsChatCompletion(request));
        }else{
            return execute(openAiApi.createDoubaoChatCompletion(request));
        }
    }


}
