/*
 * Starts a remote workflow run over HTTP and returns only its run id. Each call builds its own
 * Retrofit client on the configured search-API base URL and posts the inputs, the configured query
 * and the configured user in streaming mode. It then scans the server-sent event stream and stops
 * at the first event that names a workflow_run_id; the rest of the run is not waited for.
 */
package com.example.customeracquisition.openai.service;

import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.openai.api.DifyWorkFlowsApi;
import com.example.customeracquisition.openai.bo.DifyWorkFlowInputsRequest;
import com.example.customeracquisition.openai.bo.DifyWorkFlowRequest;
import com.example.customeracquisition.openai.config.AgentConfigProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import okhttp3.ResponseBody;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Dify 工作流服务：地址为 customer.config.agent-research.search-api
 */
@Service
public class DifyWorkFlowsService {

    private static final Logger log = LoggerFactory.getLogger(DifyWorkFlowsService.class);

    @Resource
    private AgentConfigProperties agentConfigProperties;

    /**
     * 以流式模式启动工作流，读到第一个带 workflow_run_id 的事件即返回该 id
     *
     * @param inputs     工作流入参
     * @param agentToken 工作流的 API 密钥
     * @return 工作流运行 id
     */
    public String workflowsRun(DifyWorkFlowInputsRequest inputs, String agentToken) throws IOException {
        // Retrofit rejects a base URL whose path does not end with a slash, so a configured search
        // API with a path must end in '/'.
        DifyWorkFlowsApi api = new Retrofit.Builder()
                .baseUrl(agentConfigProperties.getSearchApi())
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(DifyWorkFlowsApi.class);
        DifyWorkFlowRequest request = DifyWorkFlowRequest.builder()
                .inputs(inputs)
                .query(agentConfigProperties.getQuery())
                .response_mode("streaming")
                .user(agentConfigProperties.getUser())
                .build();
        Response<ResponseBody> response = api.workflowsRun(request, "Bearer " + agentToken).execute();
        // A non-2xx status and an empty body both become an IOException carrying the status code,
        // so callers handle one checked failure type.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("工作流调用失败: HTTP " + response.code());
        }
        // Returning from inside this block closes the body, which stops reading the rest of the
        // event stream.
        try (ResponseBody body = response.body();
             BufferedReader reader = new BufferedReader(new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only data: lines carry JSON; event names and blank separator lines are skipped.
                // Example: data: {"event":"workflow_started","workflow_run_id":"r1"} yields r1
                // once the five-character prefix and surrounding spaces are dropped.
                if (line.startsWith("data:")) {
                    String workflowRunId = JSONObject.parseObject(line.substring(5).trim()).getString("workflow_run_id");
                    if (StringUtils.isNotBlank(workflowRunId)) {
                        log.info("工作流已启动: {}", workflowRunId);
                        return workflowRunId;
                    }
                }
            }
        }
        // Reached when the stream ends without any data event carrying a non-blank id.
        throw new IOException("工作流未返回 workflow_run_id");
    }
}
