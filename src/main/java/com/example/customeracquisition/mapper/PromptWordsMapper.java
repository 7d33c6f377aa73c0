/*
 * MyBatis mapper for PromptWords entities. It declares nothing beyond what MyBaseMapper provides.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.PromptWords;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PromptWordsMapper extends MyBaseMapper<PromptWords> {
}
