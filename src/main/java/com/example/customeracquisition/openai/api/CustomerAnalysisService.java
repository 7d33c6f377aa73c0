package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.entity.CrawlerData;

/**
 * 客户意向-解析工具Agent
 */
public interface CustomerAnalysisService {

    /**
     * 根据客户昵称分析意向文档
     * @param crawlerData 属性——customerNickname：客户昵称/：属性——document：文档信息
     * @return 含解析结果
     */
    public String preProcess(CrawlerData crawlerData);
}
