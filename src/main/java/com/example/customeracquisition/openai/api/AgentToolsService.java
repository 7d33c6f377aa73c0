package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.openai.bo.agent.AgentRequest;
import com.example.customeracquisition.openai.bo.agent.AgentSaveResult;

/**
 * 客户意向-解析工具Agent
 */
public interface AgentToolsService {
    /**
     * 根据ID获取PPT解析结果
     * @return 解析文件内容JSON字符串内容
     */
    public String getDocumentContentById(AgentRequest request);

    /**
     * 保存解析后文档内容
     * @return 保存结果
     */
    public BaseRspBO savePreProcessResultRecord(AgentSaveResult agentSaveResult);
}
