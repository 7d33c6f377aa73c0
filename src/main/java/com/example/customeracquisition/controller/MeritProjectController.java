/*
 * Serves project records under /api/project: a paged list, a detail lookup, a favorite toggle and
 * a file export, all bound from the same paging request body. Detail and favorite read only the id
 * from that body, so any other fields sent with them are ignored. Export chains two service calls:
 * queryAll first fetches the matching records, then download writes them into the servlet
 * response. That is why the export method returns nothing.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.MeritProjectBO;
import com.example.customeracquisition.bo.MeritProjectDetailBO;
import com.example.customeracquisition.bo.MeritProjectPageReqBO;
import com.example.customeracquisition.bo.PageRspBO;
import com.example.customeracquisition.service.MeritProjectService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 标前项目信息接口
 **/
@Api(tags = "标前项目")
@RestController
@RequestMapping("/api/project")
public class MeritProjectController {

    @Resource
    private MeritProjectService meritProjectService;


    /**
     * 功能描述: 分页查询接口
     *
     * @param: [meritProjectReqBO]
     * @return: com.example.customeracquisition.bo.PageRspBO<com.example.customeracquisition.bo.MeritProjectBO>
     */
    @ApiOperation("分页查询接口")
    @PostMapping("/pageList")
    public PageRspBO<MeritProjectBO> queryCollectData(@RequestBody MeritProjectPageReqBO meritProjectReqBO) {
        // Paging and filter values travel in the request body; the service builds the whole page
        // response, including totals.
        return meritProjectService.pageList(meritProjectReqBO);
    }

    @ApiOperation("详情")
    @PostMapping("/detail")
    public BaseRspBO<MeritProjectDetailBO> queryDetail(@RequestBody MeritProjectPageReqBO meritProjectReqBO) {
        // Only the id is forwarded; if the body carries no id, null is passed on and the service
        // decides the outcome.
        return meritProjectService.detail(meritProjectReqBO.getId());
    }

    @ApiOperation("收藏和取消收藏")
    @PostMapping("/favorite")
    public BaseRspBO<MeritProjectDetailBO> favorite(@RequestBody MeritProjectPageReqBO meritProjectReqBO) {
        // One endpoint covers both adding and removing, and only the id is passed, so which of the
        // two happens is decided inside the service.
        return meritProjectService.favorite(meritProjectReqBO.getId());
    }

    @ApiOperation("导出数据")
    @PostMapping("/download")
    public void exportFile(HttpServletResponse response, @RequestBody MeritProjectPageReqBO meritProjectReqBO) throws IOException {
        // queryAll must run first because its result is the data that download writes; an
        // IOException from writing the response propagates out of this method to Spring.
        meritProjectService.download(meritProjectService.queryAll(meritProjectReqBO), response);
    }

}
