/*
 * Key information about a clue as returned by the large model: a keyword and a free-text remark.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 大模型返回的线索关键信息
 */
@Data
public class ClueInfoBO implements Serializable {

    private static final long serialVersionUID = -6659031425817720459L;

    /**
     * 关键字
     */
    private String clueKey;

    /**
     * 备注
     */
    private String remark;
}
