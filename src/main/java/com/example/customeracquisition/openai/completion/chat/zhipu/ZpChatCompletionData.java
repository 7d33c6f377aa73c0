/*
 * Holds one chat completion result with task and request ids, a task status, the returned choices
 * and token usage, using Lombok-generated accessors.
 */
package com.example.customeracquisition.openai.completion.chat.zhipu;

import com.example.customeracquisition.openai.completion.chat.agent.Usage;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ZpChatCompletionData {
    String task_id;
    String request_id;
    String task_status;
    ZpChatCompletionChoice[] choices;
    Usage usage;



}
