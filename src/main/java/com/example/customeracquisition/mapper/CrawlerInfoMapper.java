/*
 * MyBatis mapper for CrawlerInfo entities. It declares nothing beyond what MyBaseMapper provides.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.CrawlerInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CrawlerInfoMapper extends MyBaseMapper<CrawlerInfo> {
}
