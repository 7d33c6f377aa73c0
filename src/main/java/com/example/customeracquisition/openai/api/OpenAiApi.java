package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.openai.completion.chat.ChatCompletionRequest;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.embedding.EmbeddingRequest;
import com.example.customeracquisition.openai.embedding.EmbeddingResult;
import com.example.customeracquisition.openai.embedding.EmbeddingSingleRequest;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * Retrofit endpoints for several chat providers. Paths start with "/", so Retrofit resolves them
 * against the base URL's host and drops any path part of the base URL. Non-streaming calls return
 * a parsed Single. Streaming variants return a raw Call<ResponseBody> that the caller reads and
 * closes itself. The two createEmbeddings overloads share one path and differ only in body type.
 */
public interface OpenAiApi {
        /**
     * 百度千帆请求
     * @param request params
     * @return Single
     */
    @POST("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions")
    Single<ChatCompletionResult> createBaiduChatCompletion(@Body ChatCompletionRequest request);

    /**
     * 百度千帆-流式请求
     * @param request params
     * @return Call
     */

    @Streaming
    @POST("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions")
    Call<ResponseBody> createBaiduChatCompletionStream(@Body ChatCompletionRequest request);




    /**
     * 百度千帆Pro
     * @param request params
     * @return Single
     */
    @POST("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions_pro")
    Single<ChatCompletionResult> createBaiduChatCompletionPro(@Body ChatCompletionRequest request);

    /**
     * 百度千帆Pro-流式请求
     * @param request params
     * @return Call
     */

    @Streaming
    @POST("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions_pro")
    Call<ResponseBody> createBaiduChatCompletionStreamPro(@Body ChatCompletionRequest request);


    /**
     * 百度千帆-turbo
     * @param request params
     * @return Single
     */
    @POST("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/eb-instant")
    Single<ChatCompletionResult> createBaiduChatCompletionTurbo(@Body ChatCompletionRequest request);

    /**
     * 百度千帆turbo-流式请求
     * @param request params
     * @return Call
     */

    @Streaming
    @POST("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/eb-instant")
    Call<ResponseBody> createBaiduChatCompletionStreamTurbo(@Body ChatCompletionRequest request);

    /**
     * OpenAI,智谱AI
     * @param request param
     * @return Single
     */
    @POST("/v1/chat/completions")
    Single<ChatCompletionResult> createChatCompletion(@Body ChatCompletionRequest request);

    /**
     * OpenAI,智谱AI流式请求
     * @param request params
     * @return Call
     */

    @Streaming
    @POST("/v1/chat/completions")
    Call<ResponseBody> createChatCompletionStream(@Body ChatCompletionRequest request);


    /**
     * 创建向量
     * @param request param
     * @return Single
     */
    @POST("/v1/embeddings")
    Single<EmbeddingResult> createEmbeddings(@Body EmbeddingRequest request);


    /**
     * 创建向量
     * @param request param
     * @return Single
     */
    @POST("/v1/embeddings")
    Single<EmbeddingResult> createEmbeddings(@Body EmbeddingSingleRequest request);


    /**
     * 智谱 AI 接口调用
     * @param request params
     * @return Single
     */
    @POST("/api/paas/v4/chat/completions")
    Single<ChatCompletionResult> createZPChatCompletion(@Body ChatCompletionRequest request);

    @Streaming
    @POST("/api/paas/v4/chat/completions")
    Call<ResponseBody> createZPChatCompletionStream(@Body ChatCompletionRequest request);


    /**
     * 豆包AI 调用
     * @param request params
     * @return Single
     */
    @POST("/api/v3/chat/completions")
    Single<ChatCompletionResult> createDoubaoChatCompletion(@Body ChatCompletionRequest request);

    /**
     * Streaming twin of the Doubao call on the same path; the body is read unbuffered.
     */
    @Streaming
    @POST("/api/v3/chat/completions")
    Call<ResponseBody> createDoubaoChatCompletionStream(@Body ChatCompletionRequest request);


    /**
     * 豆包Bots机器人AI 调用
     * @param request params
     * @return Single
     */
    @POST("/api/v3/bots/chat/completions")
    Single<ChatCompletionResult> createDoubaoBotsChatCompletion(@Body ChatCompletionRequest request);

    /**
     * Streaming twin of the Doubao bots call on the same path; the body is read unbuffered.
     */
    @Streaming
    @POST("/api/v3/bots/chat/completions")
    Call<ResponseBody> createDoubaoBotsChatCompletionStream(@Body ChatCompletionRequest request);



}
