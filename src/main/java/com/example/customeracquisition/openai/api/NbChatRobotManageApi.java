/*
 * Returns a page of robot token records that match the given query object.
 */
package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.bo.PageRspBO;
import com.example.customeracquisition.openai.bo.RobotTokenQueryReqBO;
import com.example.customeracquisition.openai.bo.robot.RobotToken;

/****
 * 机器人-Token管理
 */
public interface NbChatRobotManageApi {
    public PageRspBO<RobotToken> getRobotTokes(RobotTokenQueryReqBO robotTokenQueryReqBO);
}
