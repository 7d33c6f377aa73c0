/*
 * Status metadata for a finished completion task with ids, status and usage; unknown JSON keys are
 * skipped while reading it.
 */
package com.example.customeracquisition.openai.completion.chat.zhipu;

import com.example.customeracquisition.openai.completion.chat.agent.Usage;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZpCompletionFinishMeta {
    String request_id;
    String task_id;
    String task_status;
    Usage usage;
}
