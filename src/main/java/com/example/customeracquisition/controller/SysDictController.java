/*
 * Exposes dictionary lookups under /api/dict: a POST list driven by a request body, and a GET that
 * returns provinces with their cities, optionally narrowed to one province code. The list endpoint
 * returns the service's wrapper unchanged. The province endpoint instead wraps the service's plain
 * list in a success response itself, so it has no failure branch of its own.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.ProvinceBO;
import com.example.customeracquisition.bo.SysDictBO;
import com.example.customeracquisition.bo.SysDictReqBO;
import com.example.customeracquisition.service.SysDictService;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 字典接口
 **/
@RestController
@RequestMapping("/api/dict")
public class SysDictController {

    @Resource
    private SysDictService sysDictService;

    /**
     * 功能描述: 字典接口
     *
     * @param: [sysDictReqBO]
     * @return: com.example.customeracquisition.bo.BaseRspBO<java.util.List<com.example.customeracquisition.bo.SysDictBO>>
     */
    @ApiOperation("字典详情")
    @PostMapping("/list")
    BaseRspBO<List<SysDictBO>> list(@RequestBody SysDictReqBO sysDictReqBO){
        // Pass-through; the success or failure status comes from the service.
        return sysDictService.list(sysDictReqBO);
    }

    /**
     * 功能描述: 省分地市字典信息
     *
     * @param: [provinceCode]
     * @return: com.example.customeracquisition.bo.BaseRspBO<java.util.List<com.example.customeracquisition.bo.ProvinceBO>>
     */
    @ApiOperation("省分地市字典信息")
    @GetMapping("/provinces_and_cities")
    BaseRspBO<List<ProvinceBO>> provincesAndCities(@RequestParam(required = false) String provinceCode){
        // The province code is optional, so null reaches the service when it is omitted and the
        // service decides what null selects; whatever list comes back is always reported as
        // success.
        return BaseRspBO.rspSuccess(sysDictService.provincesAndCities(provinceCode));
    }
}
