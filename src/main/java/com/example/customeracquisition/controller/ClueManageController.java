/*
 * Thin HTTP layer over ClueManageService for clue search, clue detail, subscription labels and
 * user subscriptions. Each handler passes its request data to one service call. The paged queries
 * return the service's PageResult directly, while the other handlers wrap the service result in a
 * success response.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.SubscribeBatchRspBO;
import com.example.customeracquisition.dto.ClueDetailVO;
import com.example.customeracquisition.dto.ClueSubResultVO;
import com.example.customeracquisition.dto.PageQueryBaseDTO;
import com.example.customeracquisition.dto.PageResult;
import com.example.customeracquisition.dto.QueryClueDTO;
import com.example.customeracquisition.dto.QuerySubscriptionClueDTO;
import com.example.customeracquisition.dto.SubscribeBatchDTO;
import com.example.customeracquisition.dto.SubscribeDTO;
import com.example.customeracquisition.entity.Clue;
import com.example.customeracquisition.entity.Subscription;
import com.example.customeracquisition.service.ClueManageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 线索订阅接口
 */
@Api(tags = "线索管理")
@RestController
@RequestMapping("/api/clue-manage")
public class ClueManageController {

    @Autowired
    ClueManageService clueManageService;

    @ApiOperation("线索分页查询")
    @PostMapping("/queryPage")
    PageResult<Clue> queryPage(@RequestBody QueryClueDTO queryClueDTO)
    {
        return clueManageService.queryPage(queryClueDTO);
    }

    @ApiOperation("线索相关产品分页查询")
    @GetMapping("/queryRelatedProductPage")
    PageResult<String> queryRelatedProductPage(@RequestParam(required = false, defaultValue = "1") Integer pageNum,
                                               @RequestParam(required = false, defaultValue = "10") Integer pageSize,
                                               @RequestParam(required = false) String productName)
    {
        // Query parameters are packed into a page DTO. When none are supplied the page is 1 with
        // 10 rows, and a missing productName is passed to the service as null.
        PageQueryBaseDTO pageDTO = new PageQueryBaseDTO();
        pageDTO.setPageNum(pageNum);
        pageDTO.setPageSize(pageSize);

        return clueManageService.queryRelatedProductPage(pageDTO, productName);
    }

    @ApiOperation("线索详情")
    @GetMapping("/detail")
    BaseRspBO<ClueDetailVO> queryDetail(@RequestParam Long id)
    {
        // Whatever the service returns, including null, is wrapped as a success; a request without
        // the required id is rejected during parameter binding before this line runs.
        ClueDetailVO vo = clueManageService.queryDetail(id);
        return BaseRspBO.rspSuccess(vo);
    }

    @ApiOperation("新增订阅标签")
    @PostMapping("/add-sub-label")
    BaseRspBO<?> addSubLabel(@RequestBody SubscribeDTO subscribeDTO)
    {
        // The response data is the fixed string "OK", so any error can only reach the caller as an
        // exception from the service.
        clueManageService.addSubLabel(subscribeDTO);
        return BaseRspBO.rspSuccess("OK");
    }

    @ApiOperation("批量订阅线索")
    @PostMapping("/subscribe-batch")
    BaseRspBO<?> subscribe(@RequestBody SubscribeBatchDTO subscribeDTO)
    {
        // The service's outcome for the batch is returned as the data of a success response.
        SubscribeBatchRspBO subscribeBatchRspBO = clueManageService.subscribeBatch(subscribeDTO);
        return BaseRspBO.rspSuccess(subscribeBatchRspBO);
    }

    @ApiOperation("我的订阅")
    @GetMapping("/my-subscription")
    BaseRspBO<List<Subscription>> mySubscription(@RequestParam Long userId)
    {
        // Subscriptions are looked up for the user id given as a query parameter.
        List<Subscription> rs = clueManageService.queryUserSubscription(userId);
        return BaseRspBO.rspSuccess(rs);
    }

    @ApiOperation("我的订阅线索")
    @PostMapping("/my-subscription-clue")
    PageResult<ClueSubResultVO> mySubscriptionClue(@RequestBody QuerySubscriptionClueDTO querySubscriptionClueDTO)
    {
        // Returns the service's paged result without a wrapper, unlike the detail and subscription
        // list endpoints.
        return clueManageService.queryUserSubscriptionCluePage(querySubscriptionClueDTO);
    }

}
