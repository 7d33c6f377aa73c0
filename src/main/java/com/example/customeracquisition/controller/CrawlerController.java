/*
 * Endpoints for the crawler platform. An RPA callback only logs its input and returns success. The
 * other endpoints log the request as JSON and hand it to CrawlerDataService to fetch crawler data,
 * analyze it, or analyze everything. They return the service's response, while the callback
 * returns an empty success whatever its input.
 */
package com.example.customeracquisition.controller;

import com.alibaba.fastjson.JSON;
import com.example.customeracquisition.annotation.WebLog;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CallBackReqBO;
import com.example.customeracquisition.bo.CrawlerReqBO;
import com.example.customeracquisition.entity.CrawlerData;
import com.example.customeracquisition.service.CrawlerDataService;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 爬虫平台接口
 */
@RestController
@RequestMapping("/api")
public class CrawlerController {

	private static final Logger log = LogManager.getLogger(CrawlerController.class);

	@Resource
	private CrawlerDataService crawlerDataService;

	@GetMapping("/callBack")
	@WebLog(description = "rpa回调")
	public BaseRspBO callBack(@RequestBody CallBackReqBO reqBO) {
		// The request body is turned into JSON only for this log line; nothing else is done with
		// it.
		log.info("rpa成功回调，入参：{}", JSON.toJSONString(reqBO));
		log.info("############## I GOT IT ! #############");
		log.info("############## I GOT IT ! #############");
		log.info("############## I GOT IT ! #############");
		// Returns success with null data, whatever the input.
		return BaseRspBO.rspSuccess(null);
	}


	@PostMapping("/crawler")
	@WebLog(description = "获取爬虫数据接口")
	public BaseRspBO<?> crawler(@RequestBody CrawlerReqBO reqBO) {
		log.info("获取爬虫数据接口，入参：{}", JSON.toJSONString(reqBO));
		log.info("############## CRAWLER DATA HANDING !!! #############");
		log.info("############## CRAWLER DATA HANDING !!! #############");
		log.info("############## CRAWLER DATA HANDING !!! #############");
		// Returns the service's response unchanged, and its data type is left open.
		return crawlerDataService.crawler(reqBO);
	}

	@PostMapping("/analysis")
	@WebLog(description = "分析数据接口")
	public BaseRspBO<String> analysis(@RequestBody CrawlerReqBO reqBO) throws Exception {
		log.info("获取爬虫数据接口，入参：{}", JSON.toJSONString(reqBO));
		log.info("############## ANALYSIS DATA HANDING !!! #############");
		log.info("############## ANALYSIS DATA HANDING !!! #############");
		log.info("############## ANALYSIS DATA HANDING !!! #############");
		// Exceptions thrown by the analysis propagate to the caller.
		return crawlerDataService.analysis(reqBO);
	}

	@PostMapping("/analysisAll")
	@WebLog(description = "全量分析数据接口")
	public BaseRspBO<String> analysisAll(@RequestBody CrawlerData reqBO) throws Exception {
		log.info("获取爬虫数据接口，入参：{}", JSON.toJSONString(reqBO));
		log.info("############## ANALYSISALL DATA HANDING !!! #############");
		// Takes a CrawlerData entity rather than the request object, so the full-analysis call
		// receives the record's fields directly.
		return crawlerDataService.analysisAll(reqBO);
	}
}
