/*
 * Request body carrying only a clue id, used for callbacks and clue-detail lookups.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 回调/线索详情请求参数
 */
@Data
public class CallBackReqBO implements Serializable {

    private static final long serialVersionUID = -2408539916507725130L;

    /**
     * 线索id
     */
    private String id;
}
