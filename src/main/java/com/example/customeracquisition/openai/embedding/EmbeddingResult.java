package com.example.customeracquisition.openai.embedding;

import com.example.customeracquisition.openai.completion.chat.agent.Usage;

import java.util.List;

import lombok.Data;

/**
 * 向量化结果
 */
@Data
public class EmbeddingResult {

    /**
     * 模型名称
     */
    private String model;

    /**
     * 结果类型 list
     */
    private String object;

    /**
     * 每条文本的向量, 与请求顺序对应
     */
    private List<Embedding> data;

    /**
     * token用量
     */
    private Usage usage;

    /**
     * 单条文本的向量
     */
    @Data
    public static class Embedding {

        /**
         * 结果类型 embedding
         */
        private String object;

        /**
         * 向量
         */
        private List<Double> embedding;

        /**
         * 对应请求文本的序号
         */
        private Integer index;
    }
}
