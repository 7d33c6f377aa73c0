/*
 * Paged operation-log query that narrows results to one task through taskId, on top of the
 * inherited paging fields.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 操作日志查询参数
 */
@Data
public class QueryOperateLogBO extends PageReqBO implements Serializable {

    private static final long serialVersionUID = 2614459718730516907L;

    /**
     * 任务id
     */
    private String taskId;
}
