/*
 * Holds one account's settings as a mutable bean: a name, the ak and sk strings, two durations in
 * seconds that have built-in defaults, and a list of resource IDs. The class-level Jackson
 * annotation lets JSON that carries extra properties bind without error. equals, hashCode and
 * toString are value-based over all six fields, and toString masks ak and sk.
 */
package com.example.customeracquisition.openai.bo.robot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that have no matching field instead of
 * throwing, so input with extra keys still binds to the six known ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RobotTokenConfig  implements Serializable {

    /**
     * 账号名称
     */
    private String name;
    /**
     * 访问密钥
     */

    private String ak;
    /**
     * 私有密钥
     */

    private String sk;
    /**
     * 过期时间（秒）
     */

    private Integer expireTime = 3 * 24 * 60 * 60;

    /**
     * 缓存时间（秒）
     */

    private Integer cacheTime = 24 * 60 * 60;

    /**
     * 资源ID
     */
    private List<String> resourceIds;

    public String getName() {
        return this.name;
    }

    public String getAk() {
        return this.ak;
    }

    public String getSk() {
        return this.sk;
    }

    /**
     * Starts at 3*24*60*60 = 259200 seconds, three days, on every new instance. JSON that omits
     * the property keeps that default, while an explicit null or setExpireTime(null) replaces it
     * with null.
     */
    public Integer getExpireTime() {
        return this.expireTime;
    }

    /**
     * Defaults to 24*60*60 = 86400 seconds, one day, so with both defaults kept cacheTime is a
     * third of expireTime. No code here requires cacheTime to stay below expireTime.
     */
    public Integer getCacheTime() {
        return this.cacheTime;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes IDs changes this object's
     * equality and hash code. The list is null until something sets it.
     */
    public List<String> getResourceIds() {
        return this.resourceIds;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setAk(final String ak) {
        this.ak = ak;
    }

    public void setSk(final String sk) {
        this.sk = sk;
    }

    public void setExpireTime(final Integer expireTime) {
        this.expireTime = expireTime;
    }

    public void setCacheTime(final Integer cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setResourceIds(final List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    /**
     * Two fresh instances are equal because both carry the same default durations and null in
     * every other field. List.equals compares resourceIds element by element in order, so the same
     * IDs in a different order make two configs unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RobotTokenConfig)) {
            return false;
        }
        final RobotTokenConfig other = (RobotTokenConfig) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$expireTime = this.getExpireTime();
        final Object other$expireTime = other.getExpireTime();
        if (this$expireTime == null ? other$expireTime != null : !this$expireTime.equals(other$expireTime)) {
            return false;
        }
        final Object this$cacheTime = this.getCacheTime();
        final Object other$cacheTime = other.getCacheTime();
        if (this$cacheTime == null ? other$cacheTime != null : !this$cacheTime.equals(other$cacheTime)) {
            return false;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        final Object this$ak = this.getAk();
        final Object other$ak = other.getAk();
        if (this$ak == null ? other$ak != null : !this$ak.equals(other$ak)) {
            return false;
        }
        final Object this$sk = this.getSk();
        final Object other$sk = other.getSk();
        if (this$sk == null ? other$sk != null : !this$sk.equals(other$sk)) {
            return false;
        }
        final Object this$resourceIds = this.getResourceIds();
        final Object other$resourceIds = other.getResourceIds();
        if (this$resourceIds == null ? other$resourceIds != null : !this$resourceIds.equals(other$resourceIds)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RobotTokenConfig;
    }

    /**
     * Folds the fields with multiplier 59 and 43 for null, in the same order as equals. An
     * instance with default durations starts at 1*59+259200 = 259259, then 259259*59+86400 =
     * 15382681, before the four remaining fields are folded in.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $expireTime = this.getExpireTime();
        result = result * PRIME + (($expireTime == null) ? 43 : $expireTime.hashCode());
        final Object $cacheTime = this.getCacheTime();
        result = result * PRIME + (($cacheTime == null) ? 43 : $cacheTime.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + (($name == null) ? 43 : $name.hashCode());
        final Object $ak = this.getAk();
        result = result * PRIME + (($ak == null) ? 43 : $ak.hashCode());
        final Object $sk = this.getSk();
        result = result * PRIME + (($sk == null) ? 43 : $sk.hashCode());
        final Object $resourceIds = this.getResourceIds();
        result = result * PRIME + (($resourceIds == null) ? 43 : $resourceIds.hashCode());
        return result;
    }

    /**
     * Prints resourceIds through the list's own toString and shows ak and sk as fixed asterisks,
     * so the output reveals neither their length nor whether they are null.
     */
    @Override
    public String toString() {
        return "RobotTokenConfig(name=" + this.getName() + ", ak=******, sk=******, expireTime=" + this.getExpireTime() + ", cacheTime=" + this.getCacheTime() + ", resourceIds=" + this.getResourceIds() + ")";
    }
}
