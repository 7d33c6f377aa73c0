/*
 * Request body carrying a single prompt text for the large model.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 大模型调用参数
 */
@Data
public class CallBO implements Serializable {

    private static final long serialVersionUID = 8825601336170283905L;

    /**
     * 提示词内容
     */
    private String content;
}
