/*
 * Holds one robot access account as a mutable bean: thirteen private fields covering tenant, key
 * and secret, endpoint, robot type and model, a grouping tag, two token limits and a free-form
 * config string, each reached only through a plain getter and setter. equals and hashCode are
 * value-based over all thirteen fields, with the four Integer fields compared and hashed first.
 * Nothing checks the values, so any field may be null. Changing a field after the instance is
 * placed in a hash-based collection changes its hash code.
 */
package com.example.customeracquisition.openai.bo.robot;

import java.io.Serializable;

public class RobotToken implements Serializable {
    /**
     * Boxed; equals compares it by value with Integer.equals, so two distinct Integer objects
     * holding the same number still match, and a null id matches only another null id.
     */
    private Integer tokenId;
    /**
     * 启用的租户ID
     */
    private String tenantCode;
    /**
     * 默认TOKEN
     */
    private String tokenKey;
    /**
     * 账号名称
     */
    private String tokenName;
    /**
     * 账号密码|SK
     */
    private String accessToken;
    /**
     * 账号索引
     */
    private Integer tokenIndex;
    /**
     * 机器人API地址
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
     * 标签，用于Token分组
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
     * 配置
     */
    private String config;

    public Integer getTokenId() {
        return this.tokenId;
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    /**
     * Returns the key unmasked; toString is the only member that hides it.
     */
    public String getTokenKey() {
        return this.tokenKey;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    /**
     * Returns the stored secret unmasked; the masking lives only in toString, so equals, hashCode
     * and this getter all work on the real value.
     */
    public String getAccessToken() {
        return this.accessToken;
    }

    public Integer getTokenIndex() {
        return this.tokenIndex;
    }

    public String getApiUrl() {
        return this.apiUrl;
    }

    public String getRobotType() {
        return this.robotType;
    }

    public String getRobotModel() {
        return this.robotModel;
    }

    public String getTag() {
        return this.tag;
    }

    public Integer getMaxTokens() {
        return this.maxTokens;
    }

    /**
     * Returned as stored; no code here checks that requestMaxTokens stays at or below maxTokens,
     * or that either is positive.
     */
    public Integer getRequestMaxTokens() {
        return this.requestMaxTokens;
    }

    /**
     * Returns the raw config string without parsing it; equals compares it only as exact text, so
     * the same settings written with different spacing or key order make two tokens unequal.
     */
    public String getConfig() {
        return this.config;
    }

    public void setTokenId(final Integer tokenId) {
        this.tokenId = tokenId;
    }

    public void setTenantCode(final String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTokenKey(final String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setTokenName(final String tokenName) {
        this.tokenName = tokenName;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenIndex(final Integer tokenIndex) {
        this.tokenIndex = tokenIndex;
    }

    public void setApiUrl(final String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setRobotType(final String robotType) {
        this.robotType = robotType;
    }

    public void setRobotModel(final String robotModel) {
        this.robotModel = robotModel;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public void setMaxTokens(final Integer maxTokens) {
        this.maxTokens = maxTokens;
    }

    public void setRequestMaxTokens(final Integer requestMaxTokens) {
        this.requestMaxTokens = requestMaxTokens;
    }

    public void setConfig(final String config) {
        this.config = config;
    }

    /**
     * Identity, then type, then the other side's canEqual, then a field-by-field comparison that
     * stops at the first mismatch, with null equal only to null. The secret fields take part like
     * any other, so two tokens that differ only in accessToken are unequal even though their
     * toString output is identical once tokenKey and accessToken are masked.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RobotToken)) {
            return false;
        }
        final RobotToken other = (RobotToken) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$tokenId = this.getTokenId();
        final Object other$tokenId = other.getTokenId();
        if (this$tokenId == null ? other$tokenId != null : !this$tokenId.equals(other$tokenId)) {
            return false;
        }
        final Object this$tokenIndex = this.getTokenIndex();
        final Object other$tokenIndex = other.getTokenIndex();
        if (this$tokenIndex == null ? other$tokenIndex != null : !this$tokenIndex.equals(other$tokenIndex)) {
            return false;
        }
        final Object this$maxTokens = this.getMaxTokens();
        final Object other$maxTokens = other.getMaxTokens();
        if (this$maxTokens == null ? other$maxTokens != null : !this$maxTokens.equals(other$maxTokens)) {
            return false;
        }
        final Object this$requestMaxTokens = this.getRequestMaxTokens();
        final Object other$requestMaxTokens = other.getRequestMaxTokens();
        if (this$requestMaxTokens == null ? other$requestMaxTokens != null : !this$requestMaxTokens.equals(other$requestMaxTokens)) {
            return false;
        }
        final Object this$tenantCode = this.getTenantCode();
        final Object other$tenantCode = other.getTenantCode();
        if (this$tenantCode == null ? other$tenantCode != null : !this$tenantCode.equals(other$tenantCode)) {
            return false;
        }
        final Object this$tokenKey = this.getTokenKey();
        final Object other$tokenKey = other.getTokenKey();
        if (this$tokenKey == null ? other$tokenKey != null : !this$tokenKey.equals(other$tokenKey)) {
            return false;
        }
        final Object this$tokenName = this.getTokenName();
        final Object other$tokenName = other.getTokenName();
        if (this$tokenName == null ? other$tokenName != null : !this$tokenName.equals(other$tokenName)) {
            return false;
        }
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        if (this$accessToken == null ? other$accessToken != null : !this$accessToken.equals(other$accessToken)) {
            return false;
        }
        final Object this$apiUrl = this.getApiUrl();
        final Object other$apiUrl = other.getApiUrl();
        if (this$apiUrl == null ? other$apiUrl != null : !this$apiUrl.equals(other$apiUrl)) {
            return false;
        }
        final Object this$robotType = this.getRobotType();
        final Object other$robotType = other.getRobotType();
        if (this$robotType == null ? other$robotType != null : !this$robotType.equals(other$robotType)) {
            return false;
        }
        final Object this$robotModel = this.getRobotModel();
        final Object other$robotModel = other.getRobotModel();
        if (this$robotModel == null ? other$robotModel != null : !this$robotModel.equals(other$robotModel)) {
            return false;
        }
        final Object this$tag = this.getTag();
        final Object other$tag = other.getTag();
        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) {
            return false;
        }
        final Object this$config = this.getConfig();
        final Object other$config = other.getConfig();
        if (this$config == null ? other$config != null : !this$config.equals(other$config)) {
            return false;
        }
        return true;
    }

    /**
     * Lets a subclass that overrides this method refuse equality with a plain RobotToken, so
     * equals gives the same answer whichever side it is called on.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RobotToken;
    }

    /**
     * Uses the same field order as equals, with multiplier 59 and 43 for a null, so equal tokens
     * always hash alike. Example: a token with tokenId 7 and tokenIndex null starts at 1*59+7 =
     * 66, then 66*59+43 = 3937, before the remaining eleven fields are folded in. Because the
     * secrets are included, changing accessToken changes the hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $tokenId = this.getTokenId();
        result = result * PRIME + (($tokenId == null) ? 43 : $tokenId.hashCode());
        final Object $tokenIndex = this.getTokenIndex();
        result = result * PRIME + (($tokenIndex == null) ? 43 : $tokenIndex.hashCode());
        final Object $maxTokens = this.getMaxTokens();
        result = result * PRIME + (($maxTokens == null) ? 43 : $maxTokens.hashCode());
        final Object $requestMaxTokens = this.getRequestMaxTokens();
        result = result * PRIME + (($requestMaxTokens == null) ? 43 : $requestMaxTokens.hashCode());
        final Object $tenantCode = this.getTenantCode();
        result = result * PRIME + (($tenantCode == null) ? 43 : $tenantCode.hashCode());
        final Object $tokenKey = this.getTokenKey();
        result = result * PRIME + (($tokenKey == null) ? 43 : $tokenKey.hashCode());
        final Object $tokenName = this.getTokenName();
        result = result * PRIME + (($tokenName == null) ? 43 : $tokenName.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + (($accessToken == null) ? 43 : $accessToken.hashCode());
        final Object $apiUrl = this.getApiUrl();
        result = result * PRIME + (($apiUrl == null) ? 43 : $apiUrl.hashCode());
        final Object $robotType = this.getRobotType();
        result = result * PRIME + (($robotType == null) ? 43 : $robotType.hashCode());
        final Object $robotModel = this.getRobotModel();
        result = result * PRIME + (($robotModel == null) ? 43 : $robotModel.hashCode());
        final Object $tag = this.getTag();
        result = result * PRIME + (($tag == null) ? 43 : $tag.hashCode());
        final Object $config = this.getConfig();
        result = result * PRIME + (($config == null) ? 43 : $config.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is written out as stored, in declaration order, and null fields appear as
        // the text null; the token key and access token are masked.
        return "RobotToken(tokenId=" + this.getTokenId() + ", tenantCode=" + this.getTenantCode() + ", tokenKey=******, tokenName=" + this.getTokenName() + ", accessToken=******, tokenIndex=" + this.getTokenIndex() + ", apiUrl=" + this.getApiUrl() + ", robotType=" + this.getRobotType() + ", robotModel=" + this.getRobotModel() + ", tag=" + this.getTag() + ", maxTokens=" + this.getMaxTokens() + ", requestMaxTokens=" + this.getRequestMaxTokens() + ", config=" + this.getConfig() + ")";
    }
}
