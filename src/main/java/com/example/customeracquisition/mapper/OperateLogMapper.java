/*
 * Mapper for operation log records. It adds a condition list and a matching count that take the
 * same query object, so one filter yields both the rows and the total.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.bo.QueryOperateLogBO;
import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.OperateLog;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OperateLogMapper extends MyBaseMapper<OperateLog> {

    List<OperateLog> selectByCondition(QueryOperateLogBO condition);

    int countByCondition(QueryOperateLogBO condition);
}
