package com.example.customeracquisition.openai.bo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * <p>
 * Token列表查询请求BO
 * </p>
 */
@Data
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RobotTokenQueryReqBO implements Serializable {
    /**
     * tokenId
     */
    private String tokenId;

    /**
     * 租户编码
     */
    private String tenantCode;

    /**
     * 环境类型
     */
    private String envType;

    /**
     * 秘钥
     */
    private String tokenKey;

    /**
     * token名称
     */
    private String tokenName;

    /**
     * token类型
     */
    private String tokenType;

    /**
     * 索引值
     */
    private Integer tokenIndex;

    /**
     * 接口路径
     */
    private String apiUrl;

    /**
     * token提供商
     */
    private String robotType;

    /**
     * 是否可用: 0 否, 1 是
     */
    private String isValid;
}
