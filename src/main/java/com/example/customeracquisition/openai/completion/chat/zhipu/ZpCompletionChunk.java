/*
 * Holds one parsed Zhipu stream frame; its package-private fields are reached through Lombok
 * getters and setters.
 */
package com.example.customeracquisition.openai.completion.chat.zhipu;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 智谱AI流式分片: SSE 的 id、event(add/finish...) 与 data(本帧文本)
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ZpCompletionChunk {
    String id;
    String event;
    String data;
}
