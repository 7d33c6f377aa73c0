/*
 * Pairs one user id with one clue id and a subscription name, the single-clue counterpart of
 * SubscribeBatchDTO without filter fields. It holds accessors only with no checks, so any of the
 * three may be null.
 */
package com.example.customeracquisition.dto;

/**
 *@ClassName SubscribeDTO.java
 */
public class SubscribeDTO {

    private Long userId;

    private Long clueId;

    private String subscriptionName;

    public Long getUserId() {
        return this.userId;
    }

    public Long getClueId() {
        return this.clueId;
    }

    public String getSubscriptionName() {
        return this.subscriptionName;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setClueId(final Long clueId) {
        this.clueId = clueId;
    }

    public void setSubscriptionName(final String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }
}
