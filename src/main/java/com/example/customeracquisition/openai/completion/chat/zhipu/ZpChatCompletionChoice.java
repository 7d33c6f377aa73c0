/*
 * Zhipu AI synchronous result choice: a role and content pair whose package-private fields are
 * exposed by Lombok accessors.
 */
package com.example.customeracquisition.openai.completion.chat.zhipu;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 智谱AI同步结果选项
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ZpChatCompletionChoice {
    String role;
    String content;
}
