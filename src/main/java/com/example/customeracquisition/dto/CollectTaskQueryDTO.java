/*
 * Query filters for the collection task list. Every field is a nullable wrapper, so a caller can
 * leave any filter or paging value unset.
 */
package com.example.customeracquisition.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 采集任务查询参数
 */
@Data
@ApiModel(description = "采集任务查询参数")
public class CollectTaskQueryDTO {

    /**
     * 服务层会把页码改写为行偏移量
     */
    @ApiModelProperty("页码，从1开始")
    private Integer pageNum;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("采集器")
    private String collector;

    @ApiModelProperty("分类")
    private String category;

    @ApiModelProperty("执行类型 1:定时 2：即时")
    private Integer execType;
}
