/*
 * Describes a subscription by condition rather than by clues: a user id, a subscription name and
 * four filter strings (area, related product, project stage, business direction), with no clue id
 * at all. It holds plain accessors and no validation, so any field may be null and an empty string
 * stays distinct from an unset filter.
 */
package com.example.customeracquisition.dto;

/**
 *@ClassName SubscribeConditionDTO.java
 */
public class SubscribeConditionDTO {

    private Long userId;

    private String subscriptionName;

    private String area;

    private String relatedProduct;

    private String projectStage;

    private String businessDirection;

    public Long getUserId() {
        return this.userId;
    }

    public String getSubscriptionName() {
        return this.subscriptionName;
    }

    public String getArea() {
        return this.area;
    }

    public String getRelatedProduct() {
        return this.relatedProduct;
    }

    public String getProjectStage() {
        return this.projectStage;
    }

    public String getBusinessDirection() {
        return this.businessDirection;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setSubscriptionName(final String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public void setArea(final String area) {
        this.area = area;
    }

    public void setRelatedProduct(final String relatedProduct) {
        this.relatedProduct = relatedProduct;
    }

    public void setProjectStage(final String projectStage) {
        this.projectStage = projectStage;
    }

    public void setBusinessDirection(final String businessDirection) {
        this.businessDirection = businessDirection;
    }

}
