/*
 * Holds one submitted project's listing data, with amount and flags kept as strings and a release
 * date serialized to day precision for JSON.
 */
package com.example.customeracquisition.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok generates accessors, equals, hashCode and toString.
 */
@Data
public class MeritProjectBO implements Serializable {
    /**
     * A fixed version id keeps serialized forms compatible across class changes.
     */
    private static final long serialVersionUID = 6693997193337743046L;


    private Long id;

    /**
     * 报审项目名称
     */
    private String meritProjectName;

    /**
     * 报审业务板块
     */
    private String sector;
    /**
     * 标识
     */
    private String marking;

    /**
     * 报审项目所属地区
     */
    private String projectArea;
    /**
     * 报审项目阶段
     */
    private String phaseStatus;
    /**
     * 报审项目金额(万元)
     */
    private String projectAmount;

    /**
     * 发布时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date releaseTime;

    /**
     * 是否收藏
     */
    private String favorite;
}
