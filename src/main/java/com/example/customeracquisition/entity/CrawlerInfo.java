/*
 * Holds one record parsed from crawled data, mapped to the crawler_info table by MyBatis-Plus,
 * with autoResultMap building the result mapping from the field annotations. Lombok adds
 * accessors, equals, hashCode, toString, a builder, and empty and all-argument constructors, so
 * either the persistence layer or calling code can fill instances. Every field except the creation
 * time is free text, and each is described for Swagger API documentation.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

/**
 * 爬虫数据解析后数据类
 *
 */
@ApiModel("爬虫解析后数据")
@Data
@TableName(value = "crawler_info", autoResultMap = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CrawlerInfo {
    /**
     * Under IdType.AUTO the database assigns the key on insert, so callers building a record need
     * not set it.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty("主键")
    private String id;
    @ApiModelProperty("标题")
    private String title;
    @ApiModelProperty("概要")
    private String summary;
    @ApiModelProperty("归属省份")
    private String belongingArea;
    @ApiModelProperty("归属地市")
    private String cityName;
    @ApiModelProperty("归属区县")
    private String areaName;
    @ApiModelProperty("项目阶段")
    private String projectStage;
    @ApiModelProperty("是否有信息化机会")
    private String hasInformatizationOpportunity;
    @ApiModelProperty("背景描述")
    private String informationBackground;
    @ApiModelProperty("信息化重点任务")
    private String keyTasks;
    @ApiModelProperty("信息化需求")
    private String requirements;
    @ApiModelProperty("信息化产品方向")
    private String productDirection;
    @ApiModelProperty("信息化方案")
    private String solution;
    @ApiModelProperty("建设周期描述")
    private String constructionCycle;
    @ApiModelProperty("投资情况描述")
    private String investment;
    @ApiModelProperty("组织名称")
    private String organization;
    @ApiModelProperty("部门名称")
    private String department;
    @ApiModelProperty("干系人信息")
    private String stakeholders;

    /**
     * Per their descriptions, these three strings reference a document, a collected data record
     * and an agent integration run, and this class does not validate them.
     */
    @ApiModelProperty("文档标识")
    private String documentId;
    @ApiModelProperty("采集数据标识")
    private String crawlerInfoId;
    @ApiModelProperty("智能体对接标识")
    private String workflowRunId;

    @ApiModelProperty("项目信息")
    private String projectInfo;
    /**
     * This field is marked internal, and nothing here sets it, so it stays null unless a caller
     * assigns it.
     */
    @ApiModelProperty("创建时间(内部字段)")
    private LocalDateTime createTime;
}
