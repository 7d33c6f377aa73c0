/*
 * Declares the collection-task operations: paged task and operate-log queries, saving and deleting
 * a task, and running a task by its id.
 */
package com.example.customeracquisition.service;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.QueryOperateLogBO;
import com.example.customeracquisition.dto.CollectTaskQueryDTO;
import com.example.customeracquisition.dto.PageResult;
import com.example.customeracquisition.entity.CollectTask;
import com.example.customeracquisition.entity.OperateLog;

public interface CollectTaskService {

    PageResult<CollectTask> queryTask(CollectTaskQueryDTO dto);

    int saveCollectTask(CollectTask entity);

    int deleteTask(String taskId);

    /**
     * Runs the task identified by taskId and reports the outcome in a BaseRspBO; it may throw.
     */
    BaseRspBO<String> runTask(String taskId) throws Exception;

    PageResult<OperateLog> queryOperateLog(QueryOperateLogBO reqBO);

}
