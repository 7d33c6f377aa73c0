/*
 * Mapper for crawled-data records. Beyond MyBaseMapper it declares three queries that all take the
 * same page request object, so the page list and its total count are built from one filter.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.bo.CollectDataPageReqBO;
import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.CollectData;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Title: 爬取数据表Mapper
 */
@Mapper
public interface CollectDataMapper extends MyBaseMapper<CollectData> {

    List<CollectData> selectByCondition(CollectDataPageReqBO condition);

    int countByCondition(CollectDataPageReqBO condition);

    /**
     * This query returns full CollectData objects; any narrowing to ids happens in the mapped
     * statement.
     */
    List<CollectData> selectIdByCondition(CollectDataPageReqBO condition);
}
