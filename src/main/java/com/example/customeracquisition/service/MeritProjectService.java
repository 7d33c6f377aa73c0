/*
 * Declares the merit-project operations: paged and full listing from a MeritProjectPageReqBO,
 * marking a project as favorite, fetching a project's detail by id, and download, which writes a
 * given list of projects to the servlet response.
 */
package com.example.customeracquisition.service;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.MeritProjectBO;
import com.example.customeracquisition.bo.MeritProjectDetailBO;
import com.example.customeracquisition.bo.MeritProjectPageReqBO;
import com.example.customeracquisition.bo.PageRspBO;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface MeritProjectService {

    /**
     * 分页查询项目信息
     * @param reqBO
     */
    PageRspBO<MeritProjectBO> pageList(MeritProjectPageReqBO reqBO);

    /**
     * 收藏项目信息
     * @param id
     */
    BaseRspBO favorite(Long id);

    /**
     * 根据id查询项目详细信息
     * @param id
     */
    BaseRspBO<MeritProjectDetailBO> detail(Long id);

    /**
     * 全部查询项目信息
     * @param reqBO
     */
    List<MeritProjectBO> queryAll(MeritProjectPageReqBO reqBO);

    /**
     * Writes the given list into the response and may throw IOException while doing so.
     */
    void download(List<MeritProjectBO> list, HttpServletResponse response) throws IOException;
}
