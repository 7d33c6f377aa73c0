package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.openai.bo.DifyWorkFlowRequest;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * WorkFlows 工作流
 */
public interface DifyWorkFlowsApi {

    /**
     * 生成会话
     */
    @Streaming
    @Headers({"Content-Type: application/json"})
    @POST("/v1/workflows/run")
    Call<ResponseBody> workflowsRun(@Body DifyWorkFlowRequest workFlowRequest, @Header("Authorization")String key);


    /**
     * 获取会话
     */

    @Headers({"Content-Type: application/json"})
    @GET("/v1/workflows/run/{workflowRunId}")
    Single<Map<String, Object>> workflowsRunDetail(@Path("workflowRunId") String workflowRunId, @Header("Authorization")String key);







}
