/*
 * Spring service that reads and updates robot token records through NbchatRobotTokenMapper.
 * getRobotTokes copies the query fields into a select condition, loads the matching rows and
 * returns them as RobotToken objects in a success list response. updateTokenKey writes a new key
 * for one token ID and reports success or failure from the affected row count.
 */
package com.example.customeracquisition.openai.service;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.PageRspBO;
import com.example.customeracquisition.openai.api.NbChatRobotManageApi;
import com.example.customeracquisition.openai.bo.RobotTokenQueryReqBO;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.entity.NbchatRobotToken;
import com.example.customeracquisition.openai.entity.NbchatRobotTokenSelectCondition;
import com.example.customeracquisition.openai.mapper.NbchatRobotTokenMapper;
import com.example.customeracquisition.openai.utils.BaseRspUtils;
import com.example.customeracquisition.openai.utils.RobotCommonUtil;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 机器人配置业务服务
 */
@Service
public class RobotConfigBusiService implements NbChatRobotManageApi {

    private static final Logger log = LoggerFactory.getLogger(RobotConfigBusiService.class);

    @Resource
    private NbchatRobotTokenMapper nbchatRobotTokenMapper;


    /**
     * 查询机器人token-多条
     *
     * @param reqBO 查询
     * @return 数据
     */
    @Override
    public PageRspBO<RobotToken> getRobotTokes(RobotTokenQueryReqBO reqBO){
        log.info("查询token列表:{}", reqBO);
        List<RobotToken> tokenList = Lists.newArrayList();
        NbchatRobotTokenSelectCondition selectCondition = new NbchatRobotTokenSelectCondition();
        // Copies only properties whose names and types match on both sides; query fields with no
        // counterpart in the condition are ignored.
        BeanUtils.copyProperties(reqBO, selectCondition);
        List<NbchatRobotToken> tokens = nbchatRobotTokenMapper.selectByCondition(selectCondition);
        log.info("查询token列表-结果:{}|{}", selectCondition, tokens);
        RobotCommonUtil.copyList(tokens, tokenList, RobotToken.class);
        return BaseRspUtils.createSuccessRspList(tokenList);
    }

    /**
     * 更新token
     * @param tokenId token ID
     * @param tokenKey token
     */
    public BaseRspBO updateTokenKey(Integer tokenId, String tokenKey){
        // Only the ID and key are set, so the mapper's updateTokenKey statement receives just
        // these two values.
        NbchatRobotToken robotTokenDO = new NbchatRobotToken();
        robotTokenDO.setTokenId(tokenId);
        robotTokenDO.setTokenKey(tokenKey);
        int result = nbchatRobotTokenMapper.updateTokenKey(robotTokenDO);
        // result is the affected row count; for example, a tokenId that matches no row gives 0 and
        // produces the "更新失败" error response.
        if(result > 0){
            return BaseRspUtils.createSuccessRsp(result);
        }
        return BaseRspUtils.createErrorRsp("更新失败");
    }
}
