/*
 * Delete request whose id field is a list, so one call can name several collection tasks.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 删除采集任务参数
 */
@Data
public class CollectTaskDeleteBO implements Serializable {

    private static final long serialVersionUID = 6032478851126430974L;

    /**
     * 任务id列表
     */
    private List<String> id;
}
