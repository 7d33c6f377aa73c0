/*
 * Spring binds the customer.config.agent-research properties to this bean: search API address,
 * access token, query, response mode, conversation id and user.
 */
package com.example.customeracquisition.openai.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 自定义机器人配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "customer.config.agent-research")
public class AgentConfigProperties {
    private String searchApi;
    private String accessToken;
    /**
     * Keeps this fixed query text when the property is not set.
     */
    private String query = "检查";
    private String responseMode;
    private String conversationId;
    private String user;
}
