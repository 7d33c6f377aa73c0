/*
 * Request body naming the single collection task to run, by its string id.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 运行采集任务参数
 */
@Data
public class CollectRunTaskBO implements Serializable {

    private static final long serialVersionUID = -4961273068594418662L;

    /**
     * 任务id
     */
    private String id;
}
