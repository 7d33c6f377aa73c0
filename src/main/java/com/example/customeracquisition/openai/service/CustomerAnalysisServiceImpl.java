/*
 * Hands the crawled data and the configured agent access token to AsyncCustomerAgentService, then
 * answers with the data's id. Callers can match later workflow results to their data by that id.
 */
package com.example.customeracquisition.openai.service;

import com.example.customeracquisition.entity.CrawlerData;
import com.example.customeracquisition.openai.api.CustomerAnalysisService;
import com.example.customeracquisition.openai.config.AgentConfigProperties;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 客户意向-解析工具Agent：把数据交给 Dify 工作流异步预处理
 */
@Service
public class CustomerAnalysisServiceImpl implements CustomerAnalysisService {

    @Resource
    private AsyncCustomerAgentService asyncCustomerAgentService;

    @Resource
    private AgentConfigProperties agentConfigProperties;

    /**
     * 立即返回数据 id；工作流在线程池中启动，结果由工作流回写 crawler_info
     */
    @Override
    public String preProcess(CrawlerData crawlerData) {
        asyncCustomerAgentService.preprocess(crawlerData, agentConfigProperties.getAccessToken());
        return crawlerData.getId();
    }
}
