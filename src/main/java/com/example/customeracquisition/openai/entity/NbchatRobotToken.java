/*
 * Holds one robot identity token record as a mutable bean: the no-argument constructor leaves
 * every field null, and callers fill it through setters and read it through getters. Value
 * equality and hashing cover all sixteen fields, read through the getters in the same order in
 * both methods. Two records therefore match only when every field matches, with null matching
 * null. The text form prints all fields but masks the token key and access token. No field is
 * validated or defaulted here, so value rules such as the Y/N flag or the environment names hold
 * only if whoever sets the fields keeps them.
 */
package com.example.customeracquisition.openai.entity;

import java.util.Date;

/**
 * @Description: 机器人身份Token
 */
public class NbchatRobotToken {
    /**
     * 序号
     */
    private Integer tokenId;
    /**
     * 租户编码
     */
    private String tenantCode;
    /**
     * 签名
     */
    private String tokenKey;
    /**
     * appid
     */
    private String tokenName;
    /**
     * 环境,test-测试环境;dev-开发环境;online-生产环境
     */
    private String envType;
    /**
     * 令牌索引  值越大优先级越高
     */
    private Integer tokenIndex;
    /**
     * 事件请求地址
     */
    private String apiUrl;
    /**
     * 令牌Token
     */
    private String accessToken;
    /**
     * 机器人类型 OpenAI/文心一言/....
     */
    private String robotType;
    /**
     * 机器人型号模型
     */
    private String robotModel;
    /**
     * 创建时间
     */
    private Date createAt;
    /**
     * 是否生效 Y-有效 N-无效
     */
    private String isValid;
    /**
     * 结果最大字符数
     */
    private Integer maxTokens;
    /**
     * 请求结果最大字符数
     */
    private Integer requestMaxTokens;
    /**
     * Free-form strings with no rule applied here; like every other field they take part in
     * equals, hashCode and toString.
     */
    private String tag;
    private String config;

    public Integer getTokenId() {
        return this.tokenId;
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    public String getTokenKey() {
        return this.tokenKey;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    public String getEnvType() {
        return this.envType;
    }

    public Integer getTokenIndex() {
        return this.tokenIndex;
    }

    public String getApiUrl() {
        return this.apiUrl;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getRobotType() {
        return this.robotType;
    }

    public String getRobotModel() {
        return this.robotModel;
    }

    public Date getCreateAt() {
        return this.createAt;
    }

    public String getIsValid() {
        return this.isValid;
    }

    public Integer getMaxTokens() {
        return this.maxTokens;
    }

    public Integer getRequestMaxTokens() {
        return this.requestMaxTokens;
    }

    public String getTag() {
        return this.tag;
    }

    public String getConfig() {
        return this.config;
    }

    /**
     * Leaves every field null; two instances built this way and never set are equal and share the
     * same hash.
     */
    public NbchatRobotToken() {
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

    public void setEnvType(final String envType) {
        this.envType = envType;
    }

    public void setTokenIndex(final Integer tokenIndex) {
        this.tokenIndex = tokenIndex;
    }

    public void setApiUrl(final String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRobotType(final String robotType) {
        this.robotType = robotType;
    }

    public void setRobotModel(final String robotModel) {
        this.robotModel = robotModel;
    }

    public void setCreateAt(final Date createAt) {
        this.createAt = createAt;
    }

    public void setIsValid(final String isValid) {
        this.isValid = isValid;
    }

    public void setMaxTokens(final Integer maxTokens) {
        this.maxTokens = maxTokens;
    }

    public void setRequestMaxTokens(final Integer requestMaxTokens) {
        this.requestMaxTokens = requestMaxTokens;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public void setConfig(final String config) {
        this.config = config;
    }

    /**
     * Compares the two objects field by field through the getters and stops at the first
     * difference. Each pair is equal when both are null or when equals on this side holds, so
     * Integer values compare by value and the Date by its milliseconds. Because the fields are
     * mutable, changing one after the object is used as a key in a hash-based set or map leaves it
     * filed under its old hash.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NbchatRobotToken)) return false;
        final NbchatRobotToken other = (NbchatRobotToken) o;
        // Asking the other object's canEqual keeps the check symmetric: a subclass that overrides
        // canEqual to accept only its own type makes both a.equals(b) and b.equals(a) false,
        // rather than failing in only one direction.
        if (!other.canEqual(this)) return false;
        // The four Integer fields are checked first, then the strings, the date and the rest; the
        // order only decides how early a mismatch returns, not the result.
        final Object this$tokenId = this.getTokenId();
        final Object other$tokenId = other.getTokenId();
        if (this$tokenId == null ? other$tokenId != null : !this$tokenId.equals(other$tokenId)) return false;
        final Object this$tokenIndex = this.getTokenIndex();
        final Object other$tokenIndex = other.getTokenIndex();
        if (this$tokenIndex == null ? other$tokenIndex != null : !this$tokenIndex.equals(other$tokenIndex))
            return false;
        final Object this$maxTokens = this.getMaxTokens();
        final Object other$maxTokens = other.getMaxTokens();
        if (this$maxTokens == null ? other$maxTokens != null : !this$maxTokens.equals(other$maxTokens)) return false;
        final Object this$requestMaxTokens = this.getRequestMaxTokens();
        final Object other$requestMaxTokens = other.getRequestMaxTokens();
        if (this$requestMaxTokens == null ? other$requestMaxTokens != null : !this$requestMaxTokens.equals(other$requestMaxTokens))
            return false;
        final Object this$tenantCode = this.getTenantCode();
        final Object other$tenantCode = other.getTenantCode();
        if (this$tenantCode == null ? other$tenantCode != null : !this$tenantCode.equals(other$tenantCode))
            return false;
        // The token key and access token are compared in full here even though toString hides
        // them.
        final Object this$tokenKey = this.getTokenKey();
        final Object other$tokenKey = other.getTokenKey();
        if (this$tokenKey == null ? other$tokenKey != null : !this$tokenKey.equals(other$tokenKey)) return false;
        final Object this$tokenName = this.getTokenName();
        final Object other$tokenName = other.getTokenName();
        if (this$tokenName == null ? other$tokenName != null : !this$tokenName.equals(other$tokenName)) return false;
        final Object this$envType = this.getEnvType();
        final Object other$envType = other.getEnvType();
        if (this$envType == null ? other$envType != null : !this$envType.equals(other$envType)) return false;
        final Object this$apiUrl = this.getApiUrl();
        final Object other$apiUrl = other.getApiUrl();
        if (this$apiUrl == null ? other$apiUrl != null : !this$apiUrl.equals(other$apiUrl)) return false;
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        if (this$accessToken == null ? other$accessToken != null : !this$accessToken.equals(other$accessToken))
            return false;
        final Object this$robotType = this.getRobotType();
        final Object other$robotType = other.getRobotType();
        if (this$robotType == null ? other$robotType != null : !this$robotType.equals(other$robotType)) return false;
        final Object this$robotModel = this.getRobotModel();
        final Object other$robotModel = other.getRobotModel();
        if (this$robotModel == null ? other$robotModel != null : !this$robotModel.equals(other$robotModel))
            return false;
        final Object this$createAt = this.getCreateAt();
        final Object other$createAt = other.getCreateAt();
        if (this$createAt == null ? other$createAt != null : !this$createAt.equals(other$createAt)) return false;
        final Object this$isValid = this.getIsValid();
        final Object other$isValid = other.getIsValid();
        if (this$isValid == null ? other$isValid != null : !this$isValid.equals(other$isValid)) return false;
        final Object this$tag = this.getTag();
        final Object other$tag = other.getTag();
        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) return false;
        final Object this$config = this.getConfig();
        final Object other$config = other.getConfig();
        if (this$config == null ? other$config != null : !this$config.equals(other$config)) return false;
        return true;
    }

    /**
     * Accepts any NbchatRobotToken, including subclasses; a subclass that adds fields can override
     * this to refuse plain instances so that equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof NbchatRobotToken;
    }

    /**
     * Folds in the same sixteen values that equals compares, so equal objects always hash alike.
     * Each step multiplies the running result by 59 and adds the field's hash, or 43 when the
     * field is null. With every field null, the first step gives 1*59+43 = 102 and the second
     * gives 102*59+43 = 6061. The int arithmetic wraps on overflow without error, which only
     * scatters the value.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $tokenId = this.getTokenId();
        result = result * PRIME + ($tokenId == null ? 43 : $tokenId.hashCode());
        final Object $tokenIndex = this.getTokenIndex();
        result = result * PRIME + ($tokenIndex == null ? 43 : $tokenIndex.hashCode());
        final Object $maxTokens = this.getMaxTokens();
        result = result * PRIME + ($maxTokens == null ? 43 : $maxTokens.hashCode());
        final Object $requestMaxTokens = this.getRequestMaxTokens();
        result = result * PRIME + ($requestMaxTokens == null ? 43 : $requestMaxTokens.hashCode());
        final Object $tenantCode = this.getTenantCode();
        result = result * PRIME + ($tenantCode == null ? 43 : $tenantCode.hashCode());
        final Object $tokenKey = this.getTokenKey();
        result = result * PRIME + ($tokenKey == null ? 43 : $tokenKey.hashCode());
        final Object $tokenName = this.getTokenName();
        result = result * PRIME + ($tokenName == null ? 43 : $tokenName.hashCode());
        final Object $envType = this.getEnvType();
        result = result * PRIME + ($envType == null ? 43 : $envType.hashCode());
        final Object $apiUrl = this.getApiUrl();
        result = result * PRIME + ($apiUrl == null ? 43 : $apiUrl.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + ($accessToken == null ? 43 : $accessToken.hashCode());
        final Object $robotType = this.getRobotType();
        result = result * PRIME + ($robotType == null ? 43 : $robotType.hashCode());
        final Object $robotModel = this.getRobotModel();
        result = result * PRIME + ($robotModel == null ? 43 : $robotModel.hashCode());
        final Object $createAt = this.getCreateAt();
        result = result * PRIME + ($createAt == null ? 43 : $createAt.hashCode());
        final Object $isValid = this.getIsValid();
        result = result * PRIME + ($isValid == null ? 43 : $isValid.hashCode());
        final Object $tag = this.getTag();
        result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
        final Object $config = this.getConfig();
        result = result * PRIME + ($config == null ? 43 : $config.hashCode());
        return result;
    }

    /**
     * createAt is printed through Date's own toString, so its text depends on the JVM's default
     * time zone.
     */
    @Override
    public String toString() {
        // Reads each value through its getter, so a subclass overriding a getter changes this
        // text, and null fields print as "null"; the token key and access token are masked.
        return "NbchatRobotToken(tokenId=" + this.getTokenId() + ", tenantCode=" + this.getTenantCode() + ", tokenKey=******, tokenName=" + this.getTokenName() + ", envType=" + this.getEnvType() + ", tokenIndex=" + this.getTokenIndex() + ", apiUrl=" + this.getApiUrl() + ", accessToken=******, robotType=" + this.getRobotType() + ", robotModel=" + this.getRobotModel() + ", createAt=" + this.getCreateAt() + ", isValid=" + this.getIsValid() + ", maxTokens=" + this.getMaxTokens() + ", requestMaxTokens=" + this.getRequestMaxTokens() + ", tag=" + this.getTag() + ", config=" + this.getConfig() + ")";
    }
}
