/*
 * Immutable page result: the constructor fixes the row list and the total count, and only getters
 * are generated, so neither field can be reassigned.
 */
package com.example.customeracquisition.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;

import java.util.List;

@Getter
@ApiModel(description = "分页结果")
public class PageResult<T> {

    @ApiModelProperty("当前页数据")
    private final List<T> list;

    @ApiModelProperty("总记录数")
    private final int total;

    public PageResult(List<T> list, int total) {
        this.list = list;
        this.total = total;
    }
}
