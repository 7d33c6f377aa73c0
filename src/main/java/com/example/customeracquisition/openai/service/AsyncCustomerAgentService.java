/*
 * Hands a crawled document to an agent workflow on the threadPoolTaskExecutor pool, then records
 * the run in a new CrawlerInfo row. The row links the document id, the crawler record id and the
 * returned workflowRunId, and starts with an empty title.
 * AgentToolsServiceImpl.savePreProcessResultRecord later finds that row by those ids and fills in
 * the analysis fields.
 */
package com.example.customeracquisition.openai.service;

import com.example.customeracquisition.entity.CrawlerData;
import com.example.customeracquisition.entity.CrawlerInfo;
import com.example.customeracquisition.mapper.CrawlerInfoMapper;
import com.example.customeracquisition.openai.bo.DifyWorkFlowInputsRequest;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class AsyncCustomerAgentService {

    private static final Logger log = LoggerFactory.getLogger(AsyncCustomerAgentService.class);

    @Autowired
    private DifyWorkFlowsService difyWorkFlowsService;

    @Resource
    private CrawlerInfoMapper crawlerInfoMapper;


    /**
     * @param reqBO
     * @param agentToken
     * @return CompletableFuture
     * @description 参数二次预处理
     * @title preprocess
     */
    @Async("threadPoolTaskExecutor")
    protected CompletableFuture<Void> preprocess(CrawlerData reqBO, String agentToken) {
        String documentId = reqBO.getDocumentId();
        String content = reqBO.getContent();
        String id = reqBO.getId();
        // The workflow receives the crawler record's id as crawlerInfoId together with the raw
        // content.
        DifyWorkFlowInputsRequest difyWorkFlowInputsRequest = DifyWorkFlowInputsRequest.builder().
                crawlerInfoId(id).content(content).build();
        try {
            String workflowRunId = difyWorkFlowsService.workflowsRun(difyWorkFlowInputsRequest, agentToken);
            // The row is inserted only after workflowsRun returns an id, so a failed run leaves no
            // CrawlerInfo row behind.
            CrawlerInfo crawlerInfo = CrawlerInfo.builder()
                    .documentId(documentId)
                    .workflowRunId(workflowRunId)
                    .crawlerInfoId(id)
                    .title("")
                    .build();
            crawlerInfoMapper.insert(crawlerInfo);
        } catch (Exception e) {
            log.error("调用智能体异常!:{},{}", e.getLocalizedMessage(), e);
            // A failed workflow call or insert completes the future exceptionally.
            return CompletableFuture.failedFuture(e);
        }
        return CompletableFuture.completedFuture(null);
    }
}
