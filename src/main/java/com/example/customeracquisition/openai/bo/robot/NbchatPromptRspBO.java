/*
 * Holds one prompt preset record as a mutable bean: eleven private fields, each read and written
 * only through its own plain getter and setter, plus equals, hashCode and toString built from all
 * eleven fields. Nothing checks the values, so any field may be null and no field depends on
 * another. Two instances are equal exactly when every field matches, with null matching only null.
 * Because equals and hashCode read every field, calling any setter changes the hash code, so an
 * instance must not be changed while it is a key in a hash-based map or an element of a hash set.
 */
package com.example.customeracquisition.openai.bo.robot;

import java.io.Serializable;
import java.util.Date;

public class NbchatPromptRspBO implements Serializable {


    private String tenantCode;
    private String presetId;
    private String presetName;
    private String presetDesc;
    private String systemRole;
    private String template;
    private String category;
    /**
     * Compared in equals through Date.equals, so two values match when they hold the same
     * millisecond instant. The getter and setter pass the Date reference itself, so a caller that
     * changes the returned Date also changes this object's equality and hash code.
     */
    private Date createTime;
    /**
     * Boxed, so it can be null; equals compares it by value with Integer.equals, and it is the
     * first field checked in both equals and hashCode.
     */
    private Integer orderIndex;

    private String presetImg;
    /**
     * Kept as free text rather than a boolean; equals compares it as an exact, case-sensitive
     * String, so values that differ only in case or surrounding spaces make two records unequal.
     */
    private String isValid;

    public String getTenantCode() {
        return this.tenantCode;
    }

    public String getPresetId() {
        return this.presetId;
    }

    public String getPresetName() {
        return this.presetName;
    }

    public String getPresetDesc() {
        return this.presetDesc;
    }

    public String getSystemRole() {
        return this.systemRole;
    }

    public String getTemplate() {
        return this.template;
    }

    public String getCategory() {
        return this.category;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public Integer getOrderIndex() {
        return this.orderIndex;
    }

    public String getPresetImg() {
        return this.presetImg;
    }

    public String getIsValid() {
        return this.isValid;
    }

    public void setTenantCode(final String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setPresetId(final String presetId) {
        this.presetId = presetId;
    }

    public void setPresetName(final String presetName) {
        this.presetName = presetName;
    }

    public void setPresetDesc(final String presetDesc) {
        this.presetDesc = presetDesc;
    }

    public void setSystemRole(final String systemRole) {
        this.systemRole = systemRole;
    }

    public void setTemplate(final String template) {
        this.template = template;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setOrderIndex(final Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPresetImg(final String presetImg) {
        this.presetImg = presetImg;
    }

    public void setIsValid(final String isValid) {
        this.isValid = isValid;
    }

    /**
     * Checks identity first, then type, then asks the other object's canEqual, and finally
     * compares the fields one by one, returning false at the first mismatch. A null argument fails
     * the instanceof test and yields false. Each field comparison treats two nulls as equal and a
     * null against a non-null as unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NbchatPromptRspBO)) {
            return false;
        }
        final NbchatPromptRspBO other = (NbchatPromptRspBO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields are compared with orderIndex first and the rest in declaration order; the order
        // only decides how early a mismatch is found, not the result.
        final Object this$orderIndex = this.getOrderIndex();
        final Object other$orderIndex = other.getOrderIndex();
        if (this$orderIndex == null ? other$orderIndex != null : !this$orderIndex.equals(other$orderIndex)) {
            return false;
        }
        final Object this$tenantCode = this.getTenantCode();
        final Object other$tenantCode = other.getTenantCode();
        if (this$tenantCode == null ? other$tenantCode != null : !this$tenantCode.equals(other$tenantCode)) {
            return false;
        }
        final Object this$presetId = this.getPresetId();
        final Object other$presetId = other.getPresetId();
        if (this$presetId == null ? other$presetId != null : !this$presetId.equals(other$presetId)) {
            return false;
        }
        final Object this$presetName = this.getPresetName();
        final Object other$presetName = other.getPresetName();
        if (this$presetName == null ? other$presetName != null : !this$presetName.equals(other$presetName)) {
            return false;
        }
        final Object this$presetDesc = this.getPresetDesc();
        final Object other$presetDesc = other.getPresetDesc();
        if (this$presetDesc == null ? other$presetDesc != null : !this$presetDesc.equals(other$presetDesc)) {
            return false;
        }
        final Object this$systemRole = this.getSystemRole();
        final Object other$systemRole = other.getSystemRole();
        if (this$systemRole == null ? other$systemRole != null : !this$systemRole.equals(other$systemRole)) {
            return false;
        }
        final Object this$template = this.getTemplate();
        final Object other$template = other.getTemplate();
        if (this$template == null ? other$template != null : !this$template.equals(other$template)) {
            return false;
        }
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) {
            return false;
        }
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        final Object this$presetImg = this.getPresetImg();
        final Object other$presetImg = other.getPresetImg();
        if (this$presetImg == null ? other$presetImg != null : !this$presetImg.equals(other$presetImg)) {
            return false;
        }
        final Object this$isValid = this.getIsValid();
        final Object other$isValid = other.getIsValid();
        if (this$isValid == null ? other$isValid != null : !this$isValid.equals(other$isValid)) {
            return false;
        }
        return true;
    }

    /**
     * Called on the other object from equals so that a subclass overriding this method can refuse
     * equality with a plain instance, which keeps equals giving the same answer from either side.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof NbchatPromptRspBO;
    }

    /**
     * Folds every field into one int, multiplying the running value by 59 before adding each
     * field's hash, with 43 standing for a null field. Example: with orderIndex and tenantCode
     * both null, the first two steps give 1*59+43 = 102, then 102*59+43 = 6061. Later steps may
     * overflow and wrap around, which int arithmetic allows without error. The field order matches
     * equals, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderIndex = this.getOrderIndex();
        result = result * PRIME + (($orderIndex == null) ? 43 : $orderIndex.hashCode());
        final Object $tenantCode = this.getTenantCode();
        result = result * PRIME + (($tenantCode == null) ? 43 : $tenantCode.hashCode());
        final Object $presetId = this.getPresetId();
        result = result * PRIME + (($presetId == null) ? 43 : $presetId.hashCode());
        final Object $presetName = this.getPresetName();
        result = result * PRIME + (($presetName == null) ? 43 : $presetName.hashCode());
        final Object $presetDesc = this.getPresetDesc();
        result = result * PRIME + (($presetDesc == null) ? 43 : $presetDesc.hashCode());
        final Object $systemRole = this.getSystemRole();
        result = result * PRIME + (($systemRole == null) ? 43 : $systemRole.hashCode());
        final Object $template = this.getTemplate();
        result = result * PRIME + (($template == null) ? 43 : $template.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + (($category == null) ? 43 : $category.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + (($createTime == null) ? 43 : $createTime.hashCode());
        final Object $presetImg = this.getPresetImg();
        result = result * PRIME + (($presetImg == null) ? 43 : $presetImg.hashCode());
        final Object $isValid = this.getIsValid();
        result = result * PRIME + (($isValid == null) ? 43 : $isValid.hashCode());
        return result;
    }

    /**
     * Lists all eleven fields as stored, with null shown as the text null and createTime in Date's
     * own toString format; unlike the token classes, no field is masked here.
     */
    @Override
    public String toString() {
        return "NbchatPromptRspBO(tenantCode=" + this.getTenantCode() + ", presetId=" + this.getPresetId() + ", presetName=" + this.getPresetName() + ", presetDesc=" + this.getPresetDesc() + ", systemRole=" + this.getSystemRole() + ", template=" + this.getTemplate() + ", category=" + this.getCategory() + ", createTime=" + this.getCreateTime() + ", orderIndex=" + this.getOrderIndex() + ", presetImg=" + this.getPresetImg() + ", isValid=" + this.getIsValid() + ")";
    }
}
