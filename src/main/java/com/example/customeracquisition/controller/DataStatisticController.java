/*
 * Exposes four POST endpoints under /api/dataStatistic, each taking the same JSON request body and
 * handing it straight to the injected statistics service. Each endpoint returns the service's
 * response wrapper unchanged. The controller holds no state beyond the service reference and does
 * no validation, defaulting or error mapping, so all of that lives in the service. Two endpoints
 * return typed lists of statistic objects and two return raw JSON arrays, so clients must handle
 * both shapes.
 */
package com.example.customeracquisition.controller;

import com.alibaba.fastjson.JSONArray;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.DataStatisticBO;
import com.example.customeracquisition.bo.DataStatisticReqBO;
import com.example.customeracquisition.service.DataStatisticService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 数据统计接口
 **/
@Api(tags = "工作台数据统计")
@RestController
@RequestMapping("/api/dataStatistic")
public class DataStatisticController {

    @Resource
    private DataStatisticService dataStatisticService;

    /**
     * 功能描述: 统计采集记录结果
     *
     * @param: [dataStatisticReqBO]
     * @return: com.example.customeracquisition.bo.BaseRspBO<java.util.List<com.example.customeracquisition.bo.DataStatisticBO>>
     */
    @ApiOperation("统计采集记录结果")
    @PostMapping("/countAcquisitionRecord")
    public BaseRspBO<List<DataStatisticBO>> countAcquisitionRecord(@RequestBody DataStatisticReqBO dataStatisticReqBO) {
        // The body is bound from JSON by @RequestBody, which is required by default, so a request
        // with no body is rejected by Spring before reaching this line.
        return dataStatisticService.countAcquisitionRecord(dataStatisticReqBO);
    }

    /**
     * 功能描述: 统计项目阶段信息
     *
     * @param: [dataStatisticReqBO]
     * @return: com.example.customeracquisition.bo.BaseRspBO<com.alibaba.fastjson.JSONArray>
     */
    @ApiOperation("统计项目阶段信息")
    @PostMapping("/countProjectStages")
    public BaseRspBO<JSONArray> countProjectStages(@RequestBody DataStatisticReqBO dataStatisticReqBO) {
        // The result is a fastjson JSONArray rather than typed objects, so the element layout is
        // set entirely by the service and is not described by this method's signature.
        return dataStatisticService.countProjectStages(dataStatisticReqBO);
    }

    /**
     * 功能描述: 统计区域信息变化
     *
     * @param: [dataStatisticReqBO]
     * @return: com.example.customeracquisition.bo.BaseRspBO<java.util.List<com.example.customeracquisition.bo.DataStatisticBO>>
     */
    @ApiOperation("统计区域信息变化")
    @PostMapping("/countRegionalChanges")
    public BaseRspBO<List<DataStatisticBO>> countRegionalChanges(@RequestBody DataStatisticReqBO dataStatisticReqBO) {
        return dataStatisticService.countRegionalChanges(dataStatisticReqBO);
    }

    /**
     * 功能描述: 统计产品信息
     *
     * @param: [dataStatisticReqBO]
     * @return: com.example.customeracquisition.bo.BaseRspBO<com.alibaba.fastjson.JSONArray>
     */
    @ApiOperation("统计产品信息")
    @PostMapping("/countProduct")
    public BaseRspBO<JSONArray> countProduct(@RequestBody DataStatisticReqBO dataStatisticReqBO) {
        // Same untyped JSONArray shape as the stage count, with the content fixed by the service.
        return dataStatisticService.countProduct(dataStatisticReqBO);
    }
}
