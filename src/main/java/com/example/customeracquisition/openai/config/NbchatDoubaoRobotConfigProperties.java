/*
 * Binds the Doubao access key, secret key, timer flag and resource ids from
 * customer.config.doubao-config, and checks whether the credentials are complete.
 */
package com.example.customeracquisition.openai.config;

import java.util.List;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description: 豆包机器人密钥配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "customer.config.doubao-config")
public class NbchatDoubaoRobotConfigProperties {
    private String accessKey;
    private String secretKey;
    /**
     * Stays true unless the property sets it otherwise.
     */
    private Boolean tokenTimerEnable = true;
    private List<String> resourceIds;

    /**
     * True only when both keys are non-blank and at least one resource id is listed; keys set with
     * an empty list give false.
     */
    public boolean isValid() {
        return StringUtils.isNoneBlank(accessKey, secretKey) && resourceIds != null && !resourceIds.isEmpty();
    }

}
