/*
 * Exposes tool endpoints under /api/agent/tools that save preprocessing results, fetch document
 * content by id, and run LLM chat, either as sent or forced into online search. Each handler calls
 * one of two injected services inside a try block. Any exception is logged and turned into a
 * generic error response, so callers get a BaseRspBO instead of an HTTP error.
 */
package com.example.customeracquisition.openai.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.openai.api.AgentToolsService;
import com.example.customeracquisition.openai.api.AiChatToolsService;
import com.example.customeracquisition.openai.bo.agent.AgentRequest;
import com.example.customeracquisition.openai.bo.agent.AgentSaveResult;
import com.example.customeracquisition.openai.bo.ai.AiChatToolsRequest;
import com.example.customeracquisition.openai.utils.BaseRspUtils;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/agent/tools")
public class AgentToolsController {

    private static final Logger log = LoggerFactory.getLogger(AgentToolsController.class);

    @Resource
    private AgentToolsService agentToolsService;

    @Resource
    private AiChatToolsService aiChatToolsService;

    @PostMapping("/save/result")
    @ResponseBody
    public BaseRspBO savePreProcessResultRecord(@RequestBody AgentSaveResult agentSaveResult) {
        // The service's response is returned unchanged, success or not; only a thrown exception
        // leads to the fallback error response below.
        try {
            return agentToolsService.savePreProcessResultRecord(agentSaveResult);
        } catch (Exception e) {
            log.error("解析结果保存失败!,{},{}",e.getLocalizedMessage(),e);
        }
        return BaseRspUtils.createErrorRsp("解析结果保存失败");
    }

    @PostMapping("/get/document/content/id")
    @ResponseBody
    public BaseRspBO getDocumentContentById(@RequestBody AgentRequest request) {
        try {
            String documentContent = agentToolsService.getDocumentContentById(request);
            // Null or empty content drops through to the same error response as an exception, so a
            // missing document and a failed lookup look the same to the caller.
            if (!StringUtils.isEmpty(documentContent)) {
                return BaseRspUtils.createSuccessRsp(documentContent);
            }
        } catch (Exception e) {
            log.error("获取文档内容接口异常!",e);
        }
        return BaseRspUtils.createErrorRsp("获取文档内容接口失败");
    }

    @PostMapping("/llm/chat")
    @ResponseBody
    public BaseRspBO llmChat(@RequestBody AiChatToolsRequest request) {
        try {
            // The request goes to search exactly as the client sent it, so the client's own
            // searchOnline and robotType values apply.
            return aiChatToolsService.search(request);
        } catch (Exception e) {
            log.error("获取文档内容接口异常!",e);
        }
        return BaseRspUtils.createErrorRsp("获取文档内容接口失败");
    }

    @PostMapping("/llm/online/chat")
    @ResponseBody
    public BaseRspBO llmOnlineChat(@RequestBody AiChatToolsRequest request) {
        try {
            // These two settings overwrite whatever the client sent, then the same search call as
            // llmChat runs; the request object itself is changed before delegation.
            request.setSearchOnline(true);
            request.setRobotType("doubao_agent_online");
            return aiChatToolsService.search(request);
        } catch (Exception e) {
            log.error("获取文档内容接口异常!",e);
        }
        return BaseRspUtils.createErrorRsp("获取文档内容接口失败");
    }
}
