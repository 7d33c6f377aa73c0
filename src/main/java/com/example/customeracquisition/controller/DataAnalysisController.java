/*
 * Single endpoint that passes the request body to DataAnalysisService.invoke and returns the
 * service's response unchanged; because @RequestMapping names no method, any HTTP method is
 * accepted.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.DataInvokeReqBO;
import com.example.customeracquisition.service.DataAnalysisService;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 数据分析结果返回接口
 */
@RestController
@RequestMapping("/api/data/analysis")
public class DataAnalysisController {

    @Resource
    private DataAnalysisService dataAnalysisService;

    @RequestMapping("/invoke")
    public BaseRspBO invoke(@RequestBody DataInvokeReqBO dataInvokeReqBO)throws Exception{
        // Exceptions from invoke propagate out of the handler.
        return dataAnalysisService.invoke(dataInvokeReqBO);
    }

}
