/*
 * Exposes one endpoint, POST /api/agent/preprocess, which passes the crawled data to the analysis
 * service and wraps the returned string in a success response. There is no try/catch, so
 * exceptions reach Spring's own error handling.
 */
package com.example.customeracquisition.openai.controller;

import com.example.customeracquisition.annotation.WebLog;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.entity.CrawlerData;
import com.example.customeracquisition.openai.api.CustomerAnalysisService;
import com.example.customeracquisition.openai.utils.BaseRspUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "市场洞察-数据解析")
@RestController
@RequestMapping("/api/agent")
public class CustomerAgentController {
    @Resource
    CustomerAnalysisService customerAnalysisService;

    @ApiOperation("数据预处理")
    @PostMapping("/preprocess")
    @WebLog(description = "数据预处理")
    public BaseRspBO preprocess(@RequestBody CrawlerData reqBO) {
        // Whatever string comes back, including null, is returned as a success; failure shows only
        // through a thrown exception.
        String result = customerAnalysisService.preProcess(reqBO);
        return BaseRspUtils.createSuccessRsp(result);
    }
}
