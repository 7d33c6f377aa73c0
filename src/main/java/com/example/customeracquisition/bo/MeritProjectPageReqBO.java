/*
 * Carries the filter criteria for a paged project query: paging fields come from PageReqBO, and
 * Lombok @Data generates accessors, equals, hashCode and toString for the stage, area, sector,
 * time, amount, nature, status and match fields.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeritProjectPageReqBO extends PageReqBO implements Serializable {

    private static final long serialVersionUID = -2919782737433191085L;

    private Long id;

    /**
     * 项目进展阶段
     */
    private String progressStage;

    /**
     * 项目领域
     */
    private String projectArea;

    /**
     * 行业
     */
    private String sector;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 项目金额
     */
    private String projectAmountMin;
    /**
     * Upper bound paired with projectAmountMin; like the time bounds, both are kept as strings.
     */
    private String projectAmountMax;

    /**
     * 项目性质
     */
    private String projectNature;

    private String phaseStatus;

    /**
     * 匹配程度
     */
    private String matchPattern;
}
