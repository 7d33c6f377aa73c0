package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * @description 爬虫数据
 */
@Data
@TableName(value = "crawler_data", autoResultMap = true)
@ApiModel(value = "爬虫数据")
public class CrawlerData {

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    @TableId
    private String id;

    /**
     * rpa示例id
     */
    @ApiModelProperty(value = "rpa示例id")
    private String rpaInstanceId;

    /**
     * 文档id，内部关联字段
     */
    @ApiModelProperty(value = "文档id，内部关联字段啊")
    private String documentId;

    /**
     * 标题
     */
    @ApiModelProperty(value = "标题")
    private String title;

    /**
     * 文章内容
     */
    @ApiModelProperty(value = "文章内容")
    private String content;

    /**
     * 来源url(采集的文章原始url地址)
     */
    @ApiModelProperty(value = "来源url(采集的文章原始url地址)")
    private String sourceUrl;

    /**
     * 发布时间
     */
    @ApiModelProperty(value = "发布时间")
    private String publishTime;

    /**
     * 位置
     */
    @ApiModelProperty(value = "位置")
    private String location;

    /**
     * 类型
     */
    @ApiModelProperty(value = "类型")
    private String type;

    /**
     * 来源(部门或者网站名称)
     */
    @ApiModelProperty(value = "来源(部门或者网站名称)")
    private String source;

    /**
     * 是否已分析(内部字段)
     */
    @ApiModelProperty(value = "是否已分析(内部字段)")
    private Integer flag;

    /**
     * 创建时间(内部字段)
     */
    @ApiModelProperty(value = "创建时间(内部字段)")
    private LocalDateTime createTime;

}
