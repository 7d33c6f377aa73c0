package com.example.customeracquisition.openai.completion.chat.zhipu;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 智谱AI同步结果
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ZpChatCompletionResult {
    /**
     * 是否成功
     */
    Boolean success;
    /**
     * 结果数据
     */
    ZpChatCompletionData data;
}
