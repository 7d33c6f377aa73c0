package com.example.customeracquisition.openai.bo.agent.analysis;

import lombok.Data;
import lombok.ToString;

/**
 * 节点json解析 - 项目信息
 */
@Data
@ToString
public class ProjectInfo {
    // 项目名称
    private String projectName;

    // 项目信息
    private String projectInfo;

    // 采购单位
    private String purchaser;

    // 文档URL
    private String documentUrl;
}
