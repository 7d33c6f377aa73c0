/*
 * Extends the clue entity with the id and name of a related subscription, so one object carries
 * both a clue's fields and its subscription link.
 */
package com.example.customeracquisition.dto;

import com.example.customeracquisition.entity.Clue;

/**
 *@ClassName ClueSubResultVO.java
 */
public class ClueSubResultVO extends Clue {

    // 订阅数据源连接间接关系
    private Long subId;
    private String subName;

    public Long getSubId() {
        return this.subId;
    }

    public String getSubName() {
        return this.subName;
    }

    public void setSubId(final Long subId) {
        this.subId = subId;
    }

    public void setSubName(final String subName) {
        this.subName = subName;
    }
}
