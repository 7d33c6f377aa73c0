/*
 * Endpoints for managing collection tasks: paged listing, saving, deleting by a list of ids,
 * running a task and paging its operation logs. Each handler delegates to CollectTaskService.
 * Delete loops over the given ids, calls the service once per id and sums the returned counts.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.annotation.WebLog;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CollectRunTaskBO;
import com.example.customeracquisition.bo.CollectTaskDeleteBO;
import com.example.customeracquisition.bo.QueryOperateLogBO;
import com.example.customeracquisition.dto.CollectTaskQueryDTO;
import com.example.customeracquisition.dto.PageResult;
import com.example.customeracquisition.entity.CollectTask;
import com.example.customeracquisition.entity.OperateLog;
import com.example.customeracquisition.service.CollectTaskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 采集任务管理
 */
@Api(tags = "采集任务管理")
@RestController
@RequestMapping("/api/collectTask")
public class CollectTaskController {

	@Resource
	private CollectTaskService collectTaskService;

	@ApiOperation("查询采集任务列表")
	@PostMapping("/list")
	@WebLog(description = "查询采集任务列表")
	public PageResult<CollectTask> queryTask(@ApiParam("查询参数") @RequestBody CollectTaskQueryDTO queryDTO) {
		return collectTaskService.queryTask(queryDTO);
	}

	@ApiOperation("保存采集任务")
	@PostMapping("/save")
	@WebLog(description = "保存采集任务")
	public BaseRspBO<Integer> saveTask(@ApiParam("采集任务信息") @RequestBody CollectTask collectTask) {
		// The service's integer result is wrapped as the response data.
		return BaseRspBO.rspSuccess(collectTaskService.saveCollectTask(collectTask));
	}

	@ApiOperation("删除采集任务")
	@PostMapping("/delete")
	@WebLog(description = "删除采集任务")
	public BaseRspBO<Integer> deleteTask(@ApiParam("采集任务id") @RequestBody CollectTaskDeleteBO collectTaskDeleteBO) {
		// Counts the tasks deleted, and this total is reported back to the caller.
		Integer successNum = 0;
		// Guards against a null body and a null or empty id list; in either case nothing is
		// deleted and the response is a success carrying 0.
		if (!StringUtils.isEmpty(collectTaskDeleteBO)  && !CollectionUtils.isEmpty(collectTaskDeleteBO.getId())) {
			for (String id: collectTaskDeleteBO.getId()) {
				// Each id is deleted in its own service call. Example: ids A, B and C returning 1,
				// 0 and 1 report a total of 2.
				successNum += collectTaskService.deleteTask(id);
			}
		}
		return BaseRspBO.rspSuccess(successNum);
	}

	@ApiOperation("运行采集任务")
	@PostMapping("/runTask")
	@WebLog(description = "运行采集任务")
	public BaseRspBO<String> runTask(@ApiParam("采集任务id") @RequestBody CollectRunTaskBO collectRunTaskBO) throws Exception {
		// Only the id from the body is used; exceptions from running the task propagate out.
		return collectTaskService.runTask(collectRunTaskBO.getId());
	}

	@ApiOperation("采集任务日志查询")
	@PostMapping("/queryOperateLog")
	@WebLog(description = "采集任务日志查询")
	public PageResult<OperateLog> queryOperateLog(@ApiParam("查询参数") @RequestBody QueryOperateLogBO queryOperateLogBO) {
		// The paged result is returned without a success wrapper.
		return collectTaskService.queryOperateLog(queryOperateLogBO);
	}
}
