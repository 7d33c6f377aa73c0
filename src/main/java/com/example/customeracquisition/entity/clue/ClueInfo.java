package com.example.customeracquisition.entity.clue;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.example.customeracquisition.entity.CrawlerInfo;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 线索信息实体类
 */
@Data
@TableName(value = "clue_info", autoResultMap = true)
public class ClueInfo {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    @TableId
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private Long id;

    /**
     * 线索id
     */
    private String clueId;

    /**
     * 线索名称
     */
    private String clueName;

    /**
     * 属地
     */
    private String belongingArea;

    /**
     * 是否有信息机会
     */
    private String hasInformationChance;

    /**
     * 创建时间
     */
    private LocalDateTime createdTime;

    /**
     * 更新时间
     */
    private LocalDateTime updatedTime;

    /**
     * 信息方向列表
     */
    @TableField(exist = false)
    private List<ClueInfoDirection> clueInfoDirectionList;

    /**
     * 爬虫信息列表
     */
    @TableField(exist = false)
    private List<CrawlerInfo> crawlerInfoList;

    /**
     * 线索文档信息列表
     */
    @TableField(exist = false)
    private List<ClueInfoDoc> clueInfoDocList;
}
