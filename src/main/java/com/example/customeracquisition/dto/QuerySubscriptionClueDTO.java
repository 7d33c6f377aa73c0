/*
 * Extends the clue query with a subscription id and a user id, so a clue query with the same
 * filters and paging can also name one user and one subscription.
 */
package com.example.customeracquisition.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 *@ClassName QuerySubscriptionClueDTO.java
 */
public class QuerySubscriptionClueDTO extends QueryClueDTO {

    @ApiModelProperty("订阅ID")
    private Long subId;

    @ApiModelProperty("用户ID")
    private Long userId;

    public Long getSubId() {
        return this.subId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setSubId(final Long subId) {
        this.subId = subId;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }
}
