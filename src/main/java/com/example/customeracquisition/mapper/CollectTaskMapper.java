/*
 * Mapper for crawl tasks. It pairs a condition list with a count that take the same query DTO, so
 * one filter object yields both the rows and their total.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.dto.CollectTaskQueryDTO;
import com.example.customeracquisition.entity.CollectTask;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Title: 数据爬取任务表Mapper
 */
@Mapper
public interface CollectTaskMapper extends MyBaseMapper<CollectTask> {

    List<CollectTask> selectByCondition(CollectTaskQueryDTO condition);

    int countByCondition(CollectTaskQueryDTO condition);
}
