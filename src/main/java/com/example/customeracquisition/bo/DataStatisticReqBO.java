/*
 * Statistics query parameters: an area code that selects the region scope and a dataType that
 * chooses daily or monthly grouping.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 数据统计请求参数
 */
@Data
public class DataStatisticReqBO implements Serializable {

    private static final long serialVersionUID = -1876604203582150373L;

    /**
     * 区域编码（空或"00"为全部，含"_"为地市）
     */
    private String area;

    /**
     * 统计类型 D：按日（近一个月），其他：按月（近一年）
     */
    private String dataType;
}
