package com.example.customeracquisition.openai.embedding;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 向量化请求-单条文本
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmbeddingSingleRequest {

    /**
     * 模型名称
     */
    private String model;

    /**
     * 待向量化的文本
     */
    private String input;
}
