/*
 * MyBatis mapper for ClueDocument entities. It declares no methods of its own, so every query
 * comes from MyBaseMapper.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.ClueDocument;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ClueDocumentMapper extends MyBaseMapper<ClueDocument> {
}
