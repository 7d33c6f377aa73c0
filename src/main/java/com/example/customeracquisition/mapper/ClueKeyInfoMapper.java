/*
 * MyBatis mapper for ClueKeyInfo entities. It declares nothing beyond what MyBaseMapper provides.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.ClueKeyInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ClueKeyInfoMapper extends MyBaseMapper<ClueKeyInfo> {
}
