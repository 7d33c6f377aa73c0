/*
 * Carries the filter values for looking up robot tokens as a mutable bean of seven strings, all
 * null after construction. Every field is a String, including tokenId, which the token record
 * itself holds as an Integer, so callers must convert between the two. Equality, hashing and the
 * text form use all seven fields through the getters in declaration order. A condition never
 * equals a NbchatRobotToken, since each type's equals requires an instance of its own class.
 */
package com.example.customeracquisition.openai.entity;

/**
 * @Description: 机器人身份Token查询条件
 */
public class NbchatRobotTokenSelectCondition {
    /**
     * 序号
     */
    private String tokenId;
    /**
     * 租户编码
     */
    private String tenantCode;
    /**
     * 签名
     */
    private String tokenKey;
    /**
     * 环境,test-测试环境;dev-开发环境;online-生产环境
     */
    private String envType;
    /**
     * 令牌名称
     */
    private String tokenName;
    /**
     * Holds the robot type to filter on as a free string; nothing here checks it against the types
     * the token record lists.
     */
    private String robotType;
    /**
     * 是否生效 Y-有效 N-无效
     */
    private String isValid;

    /**
     * Leaves all seven filters null; two fresh conditions are equal and hash alike.
     */
    public NbchatRobotTokenSelectCondition() {
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    public String getTokenKey() {
        return this.tokenKey;
    }

    public String getEnvType() {
        return this.envType;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    public String getRobotType() {
        return this.robotType;
    }

    public String getIsValid() {
        return this.isValid;
    }

    public void setTokenId(final String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTenantCode(final String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTokenKey(final String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setEnvType(final String envType) {
        this.envType = envType;
    }

    public void setTokenName(final String tokenName) {
        this.tokenName = tokenName;
    }

    public void setRobotType(final String robotType) {
        this.robotType = robotType;
    }

    public void setIsValid(final String isValid) {
        this.isValid = isValid;
    }

    /**
     * Applies the same field-by-field test as the token record, over seven strings. Each pair
     * matches when both are null or equal by String.equals, and the first mismatch returns false.
     * The comparison is case-sensitive, so isValid values Y and y differ.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NbchatRobotTokenSelectCondition)) return false;
        final NbchatRobotTokenSelectCondition other = (NbchatRobotTokenSelectCondition) o;
        // Calls back through the other object's canEqual so that a subclass can refuse the match
        // in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$tokenId = this.getTokenId();
        final Object other$tokenId = other.getTokenId();
        if (this$tokenId == null ? other$tokenId != null : !this$tokenId.equals(other$tokenId)) return false;
        final Object this$tenantCode = this.getTenantCode();
        final Object other$tenantCode = other.getTenantCode();
        if (this$tenantCode == null ? other$tenantCode != null : !this$tenantCode.equals(other$tenantCode))
            return false;
        final Object this$tokenKey = this.getTokenKey();
        final Object other$tokenKey = other.getTokenKey();
        if (this$tokenKey == null ? other$tokenKey != null : !this$tokenKey.equals(other$tokenKey)) return false;
        final Object this$envType = this.getEnvType();
        final Object other$envType = other.getEnvType();
        if (this$envType == null ? other$envType != null : !this$envType.equals(other$envType)) return false;
        final Object this$tokenName = this.getTokenName();
        final Object other$tokenName = other.getTokenName();
        if (this$tokenName == null ? other$tokenName != null : !this$tokenName.equals(other$tokenName)) return false;
        final Object this$robotType = this.getRobotType();
        final Object other$robotType = other.getRobotType();
        if (this$robotType == null ? other$robotType != null : !this$robotType.equals(other$robotType)) return false;
        final Object this$isValid = this.getIsValid();
        final Object other$isValid = other.getIsValid();
        if (this$isValid == null ? other$isValid != null : !this$isValid.equals(other$isValid)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NbchatRobotTokenSelectCondition;
    }

    /**
     * Each of the seven fields multiplies the result by 59 and adds its hash, or 43 for null. With
     * only tokenId set to "1" (String hash 49), the first step gives 1*59+49 = 108, and then each
     * of the six null fields applies result*59+43, wrapping silently on int overflow.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $tokenId = this.getTokenId();
        result = result * PRIME + ($tokenId == null ? 43 : $tokenId.hashCode());
        final Object $tenantCode = this.getTenantCode();
        result = result * PRIME + ($tenantCode == null ? 43 : $tenantCode.hashCode());
        final Object $tokenKey = this.getTokenKey();
        result = result * PRIME + ($tokenKey == null ? 43 : $tokenKey.hashCode());
        final Object $envType = this.getEnvType();
        result = result * PRIME + ($envType == null ? 43 : $envType.hashCode());
        final Object $tokenName = this.getTokenName();
        result = result * PRIME + ($tokenName == null ? 43 : $tokenName.hashCode());
        final Object $robotType = this.getRobotType();
        result = result * PRIME + ($robotType == null ? 43 : $robotType.hashCode());
        final Object $isValid = this.getIsValid();
        result = result * PRIME + ($isValid == null ? 43 : $isValid.hashCode());
        return result;
    }

    /**
     * Prints each field in declaration order, showing null as the text null.
     */
    @Override
    public String toString() {
        return "NbchatRobotTokenSelectCondition(tokenId=" + this.getTokenId() + ", tenantCode=" + this.getTenantCode() + ", tokenKey=" + this.getTokenKey() + ", envType=" + this.getEnvType() + ", tokenName=" + this.getTokenName() + ", robotType=" + this.getRobotType() + ", isValid=" + this.getIsValid() + ")";
    }
}
