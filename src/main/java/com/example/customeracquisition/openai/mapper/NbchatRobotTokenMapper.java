/*
 * MyBatis mapper for robot token rows. It inherits the base operations of MyBaseMapper and adds a
 * query driven by a condition object, plus an update of a token's key.
 */
package com.example.customeracquisition.openai.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.openai.entity.NbchatRobotToken;
import com.example.customeracquisition.openai.entity.NbchatRobotTokenSelectCondition;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NbchatRobotTokenMapper extends MyBaseMapper<NbchatRobotToken> {

    List<NbchatRobotToken> selectByCondition(NbchatRobotTokenSelectCondition condition);

    int updateTokenKey(NbchatRobotToken robotToken);
}
