/*
 * Mapper for ClueInfo that adds, beyond MyBaseMapper, one query returning per-area count rows,
 * which a Boolean flag passed to the statement can narrow.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.clue.ClueInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ClueInfoMapper extends MyBaseMapper<ClueInfo> {

    List<Map<String, Integer>> countByArea(Boolean lastMonthOnly);
}
