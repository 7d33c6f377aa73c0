/*
 * Filters for a paged query of collected documents, adding document id, category, source, area and
 * a string time window to the pageNum and pageSize inherited from PageReqBO.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 采集文档查询参数
 */
@Data
public class CollectDataPageReqBO extends PageReqBO implements Serializable {

    private static final long serialVersionUID = -7394021575893328146L;

    /**
     * 文档ID
     */
    private Long documentId;

    /**
     * 数据类型
     */
    private String category;

    /**
     * 数据来源
     */
    private String documentSource;

    /**
     * 数据所属地区
     */
    private String area;

    /**
     * 开始时间 yyyy-MM-dd HH:mm:ss
     */
    private String startTime;

    /**
     * 结束时间 yyyy-MM-dd HH:mm:ss
     */
    private String endTime;
}
