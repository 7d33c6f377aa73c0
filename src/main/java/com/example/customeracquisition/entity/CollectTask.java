package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * @description 采集任务实体类
 */
@Data
@TableName(value = "collect_task", autoResultMap = true)
@ApiModel(value = "采集任务")
public class CollectTask {

    /**
     * 任务id
     */
    @TableId(value = "id")
    @ApiModelProperty(value = "任务id")
    private String id;

    /**
     * 标题
     */
    @ApiModelProperty(value = "标题")
    private String title;

    /**
     * 采集器
     */
    @ApiModelProperty(value = "采集器")
    private String collector;

    /**
     * 分类
     */
    @ApiModelProperty(value = "分类")
    private String category;

    /**
     * 执行类型 1:定时 2：即时
     */
    @ApiModelProperty(value = "执行类型 1:定时 2：即时")
    private Integer execType;

    /**
     * 执行时间
     */
    @ApiModelProperty(value = "执行时间")
    private String execTime;

    /**
     * 信息源，多个以逗号隔开
     */
    @ApiModelProperty(value = "信息源，多个以逗号隔开")
    private String sourceUrl;

    /**
     * 开始时间
     */
    @ApiModelProperty(value = "开始时间")
    private String startTime;

    /**
     * 结束时间
     */
    @ApiModelProperty(value = "结束时间")
    private String endTime;

    /**
     * 关键字，多个以英文逗号隔开
     */
    @ApiModelProperty(value = "关键字，多个以英文逗号隔开")
    private String keyWord;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private LocalDateTime updateTime;

}
