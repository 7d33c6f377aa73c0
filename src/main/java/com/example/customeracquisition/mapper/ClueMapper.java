/*
 * MyBatis mapper for Clue entities. All of its methods come from MyBaseMapper.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.Clue;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ClueMapper extends MyBaseMapper<Clue> {
}
