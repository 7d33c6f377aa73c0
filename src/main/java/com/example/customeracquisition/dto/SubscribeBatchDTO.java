/*
 * Groups a user id, a list of clue ids, a subscription name and four filter strings (area, related
 * product, project stage, business direction) into one payload. Unlike SubscribeDTO it holds many
 * clue ids, and unlike SubscribeConditionDTO it holds both the ids and the filters. Accessors
 * only; nothing is validated.
 */
package com.example.customeracquisition.dto;

import java.util.List;

/**
 *@ClassName SubscribeBatchDTO.java
 */
public class SubscribeBatchDTO {

    private Long userId;

    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * later changes by the caller are visible here; a null or empty list is accepted.
     */
    private List<Long> clueIds;

    private String subscriptionName;

    private String area;

    private String relatedProduct;

    private String projectStage;

    private String businessDirection;

    public Long getUserId() {
        return this.userId;
    }

    public List<Long> getClueIds() {
        return this.clueIds;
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

    public void setClueIds(final List<Long> clueIds) {
        this.clueIds = clueIds;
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
