/*
 * Endpoints for listing, viewing, importing and deleting collected documents. Each handler
 * forwards its request body, or part of it, to one CollectDataService method and returns that
 * method's response as is.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CollectDataBO;
import com.example.customeracquisition.bo.CollectDataPageReqBO;
import com.example.customeracquisition.bo.PageRspBO;
import com.example.customeracquisition.service.CollectDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 采集数据管理
 */
@Api(tags = "采集数据管理")
@RestController
@RequestMapping("/api/document")
public class CollectDataController {

	@Resource
	private CollectDataService collectDataService;

	@ApiOperation("分页查询采集文档列表")
	@PostMapping("/pageList")
	public PageRspBO<CollectDataBO> queryCollectData(@RequestBody CollectDataPageReqBO reqBO) {
		return collectDataService.queryCollectData(reqBO);
	}

	@ApiOperation("采集文档详情")
	@PostMapping("/detail")
	public BaseRspBO<CollectDataBO> queryDetail(@RequestBody CollectDataPageReqBO reqBO) {
		// The detail lookup reuses the page-query request type for its parameters.
		return collectDataService.queryDetail(reqBO);
	}

	@ApiOperation("批量导入文档")
	@PostMapping("/add")
	public BaseRspBO<String> addCollectData(@RequestBody CollectDataBO collectDataBO) throws Exception {
		// Only the file list from the body reaches the service, and any other fields in the body
		// are ignored; exceptions from the import propagate out.
		return collectDataService.batchAdd(collectDataBO.getFileList());
	}

	@ApiOperation("删除采集文档列表")
	@PostMapping("/delete")
	public BaseRspBO<String> deleteById(@RequestBody CollectDataBO collectDataBO) {
		// The whole body object is passed on, so the service decides which fields identify the
		// documents to delete.
		return collectDataService.deleteById(collectDataBO);
	}
}
