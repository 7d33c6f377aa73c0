package com.example.customeracquisition.openai.bo.agent.analysis;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 节点json解析
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class AnalysisDataResult {
    // 文档标题
    private String docTitle;

    // 文档简介
    private String docSummary;

    // 省份名称
    private String provinceName;

    // 城市名称
    private String cityName;

    // 区域名称
    private String areaName;

    // 是否有信息化机会
    private String hasInformatizationOpportunity;

    // 信息化方向
    private String informatizationDirection;

    // 信息化方向描述
    private String informatizationDirectionDesc;

    // 产品方向
    private String productDirection;

    // 产品方向描述
    private String productDirectionDesc;

    // 项目信息列表
    private List<ProjectInfo> projectInfo;
}
