package com.example.customeracquisition.openai.bo.agent;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Agent 结果保存类
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class AgentSaveResult {
    // 预处理结果
    private Object preProcessResult;

    // 文档ID
    private String documentId;

    // 爬虫信息ID
    private String crawlerInfoId;

    // 工作流程运行ID
    private String workflowRunId;
}
