package com.example.customeracquisition.openai.bo.agent;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Agent请求参数类
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class AgentInputsRequest {
    // 文档内容
    private String documentContent;

    // 文档ID
    private String documentId;
}
