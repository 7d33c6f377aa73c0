/*
 * MyBatis mapper for FileInfo entities. It declares nothing beyond what MyBaseMapper provides.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.FileInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FileInfoMapper extends MyBaseMapper<FileInfo> {

}
