/*
 * Reads rows from sys_dict with inline SQL. Every query keeps only rows with status = 1 and
 * filters by dictionary type, and two of them also filter by value.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.SysDict;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SysDictMapper extends MyBaseMapper<SysDict> {

    /**
     * The column aliases match SysDict property names, so only dictLabel, dictValue and dictSort
     * are filled. The rows come back ordered by dict_sort.
     */
    @Select("select dict_label dictLabel, dict_value dictValue, dict_sort dictSort from sys_dict where dict_type = #{dictType} and status = 1 order by dict_sort")
    List<SysDict> selectListByType(@Param("dictType") String dictType);

    @Select("select dict_label dictLabel, dict_value dictValue, dict_sort dictSort from sys_dict where dict_type = #{dictType} and dict_value = #{value} and status = 1 order by dict_sort")
    List<SysDict> selectListByTypeAndValue(@Param("dictType") String dictType, @Param("value")String code);

    /**
     * Returns one label, or null when no active row matches. If more than one active row matches,
     * MyBatis throws TooManyResultsException.
     */
    @Select("select dict_label from sys_dict where dict_type = #{type} and dict_value = #{value} and status = 1")
    String selectLabelByTypeAndValue(@Param("type") String type, @Param("value") String value);
}
