/*
 * Adds to MyBaseMapper six queries over one page request object: a page list with its count, an
 * Mh-suffixed list and count, and two unpaged lists (qryAll and qryAllMh).
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.bo.MeritProjectPageReqBO;
import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.MeritProject;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MeritProjectMapper extends MyBaseMapper<MeritProject> {

    List<MeritProject> qryPageList(MeritProjectPageReqBO condition);

    /**
     * The count is driven by the same condition object as qryPageList, so passing identical
     * filters keeps the reported total consistent with the page.
     */
    int countByCondition(MeritProjectPageReqBO condition);

    List<MeritProject> qryPageListMh(MeritProjectPageReqBO condition);

    int countByConditionMh(MeritProjectPageReqBO condition);

    List<MeritProject> qryAll(MeritProjectPageReqBO condition);

    List<MeritProject> qryAllMh(MeritProjectPageReqBO condition);
}
