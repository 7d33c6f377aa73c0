/*
 * Paging base class for query objects; both fields are boxed Integers, so either may arrive null.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页请求参数
 */
@Data
public class PageReqBO implements Serializable {

    private static final long serialVersionUID = 5021439874261358312L;

    /**
     * 页码（从1开始，服务层会改写为行偏移量）
     */
    private Integer pageNum;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
