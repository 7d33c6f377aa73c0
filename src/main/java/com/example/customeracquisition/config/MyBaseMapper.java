package com.example.customeracquisition.config;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 自定义BaseMapper基类
 * 继承mybatis-plus的BaseMapper以便操作mybatis-plus单表
 * @param <T>
 */
public interface MyBaseMapper<T> extends BaseMapper<T> {

    /**
     * 通用批量存储方法
     *
     * @param list
     * @return 插入的数据数
     */
    int insertBatch(@Param("list") List<T> list);


}
