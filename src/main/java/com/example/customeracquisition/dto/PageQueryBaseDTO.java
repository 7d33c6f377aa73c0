/*
 * Plain paging holder with hand-written accessors instead of Lombok. Both values are boxed and
 * unchecked, so null or zero pass straight through to whoever reads them.
 */
package com.example.customeracquisition.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * 分页查询基础参数
 */
public class PageQueryBaseDTO {

    @ApiModelProperty("页码，从1开始")
    private Integer pageNum;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public void setPageNum(final Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }
}
