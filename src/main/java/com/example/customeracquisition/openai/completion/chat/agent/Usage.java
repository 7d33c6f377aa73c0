package com.example.customeracquisition.openai.completion.chat.agent;

import java.io.Serializable;

import lombok.Data;

/**
 * token用量
 */
@Data
public class Usage implements Serializable {

    /**
     * 提问token数
     */
    private Long promptTokens;

    /**
     * 回复token数
     */
    private Long completionTokens;

    /**
     * 总token数
     */
    private Long totalTokens;
}
