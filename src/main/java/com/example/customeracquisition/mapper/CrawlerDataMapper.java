/*
 * MyBatis mapper for CrawlerData entities. It declares nothing beyond what MyBaseMapper provides.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.CrawlerData;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CrawlerDataMapper extends MyBaseMapper<CrawlerData> {
}
