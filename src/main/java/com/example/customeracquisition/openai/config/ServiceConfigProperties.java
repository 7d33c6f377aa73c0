/*
 * Connection settings for one model-service token: API address, key, robot type and model, token
 * limits and a read timeout in seconds. Fields start null except readTimeout, which defaults to
 * DEFAULT_READ_TIMEOUT of 180, and Lombok's toString leaves out tokenKey.
 */
package com.example.customeracquisition.openai.config;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 单个模型服务(一条token)的连接配置
 */
@Data
@NoArgsConstructor
public class ServiceConfigProperties {

    /**
     * 默认读超时, 单位: 秒
     */
    public static final int DEFAULT_READ_TIMEOUT = 180;

    /**
     * token序号
     */
    private Integer tokenId;

    /**
     * token名称
     */
    private String tokenName;

    /**
     * 秘钥
     */
    @ToString.Exclude
    private String tokenKey;

    /**
     * 接口地址
     */
    private String apiUrl;

    /**
     * 机器人类型
     */
    private String robotType;

    /**
     * 机器人模型
     */
    private String robotModel;

    /**
     * 标签
     */
    private String tag;

    /**
     * token最大约束
     */
    private Integer maxTokens;

    /**
     * 请求token最大约束
     */
    private Integer requestMaxTokens;

    /**
     * 读超时, 单位: 秒
     */
    private int readTimeout = DEFAULT_READ_TIMEOUT;

    /**
     * Robot type and model stay null here, and readTimeout keeps 180 because field initializers
     * run before this body.
     */
    public ServiceConfigProperties(String apiUrl, String tokenKey) {
        this.apiUrl = apiUrl;
        this.tokenKey = tokenKey;
    }

    /**
     * Sets the fields used to pick a service, while maxTokens and the other limits stay unset.
     */
    public ServiceConfigProperties(String apiUrl, String tokenKey, String robotType, String robotModel) {
        this.apiUrl = apiUrl;
        this.tokenKey = tokenKey;
        this.robotType = robotType;
        this.robotModel = robotModel;
    }
}
