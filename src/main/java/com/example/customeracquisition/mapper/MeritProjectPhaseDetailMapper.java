/*
 * MyBatis mapper for MeritProjectPhaseDetail entities. It adds no methods, so its whole behaviour
 * comes from MyBaseMapper.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.MeritProjectPhaseDetail;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MeritProjectPhaseDetailMapper extends MyBaseMapper<MeritProjectPhaseDetail> {
}
