/*
 * MyBatis mapper for ClueInfoProject entities. It adds no methods, so its whole behaviour comes
 * from MyBaseMapper.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.clue.ClueInfoProject;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ClueInfoProjectMapper extends MyBaseMapper<ClueInfoProject> {
}
