/*
 * Spring configuration that creates the RobotAiHelperFactory bean from the injected robot settings
 * and the robot management API.
 */
package com.example.customeracquisition.openai.config;

import com.example.customeracquisition.openai.api.NbChatRobotManageApi;
import com.example.customeracquisition.openai.helper.RobotAiHelperFactory;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 聊天机器人设置
 */
@Configuration
@Slf4j
public class ChatHelperAutoConfig {

    @Resource
    private NbchatRobotConfigProperties nbchatRobotConfigProperties;


    @Resource
    private NbChatRobotManageApi nbChatRobotManageApi;


    @Bean
    public RobotAiHelperFactory robotAiHelperFactory() {
        return new RobotAiHelperFactory(nbchatRobotConfigProperties, nbChatRobotManageApi);
    }


}
