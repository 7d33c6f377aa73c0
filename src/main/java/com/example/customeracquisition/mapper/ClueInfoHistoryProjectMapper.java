/*
 * MyBatis mapper for ClueInfoHistoryProject entities. It declares nothing itself and relies
 * entirely on the methods MyBaseMapper provides.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.clue.ClueInfoHistoryProject;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ClueInfoHistoryProjectMapper extends MyBaseMapper<ClueInfoHistoryProject> {
}
