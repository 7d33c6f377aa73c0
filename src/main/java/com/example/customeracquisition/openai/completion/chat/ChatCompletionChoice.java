package com.example.customeracquisition.openai.completion.chat;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 会话结果选项: 同步结果读取 message, 流式分片的 delta 同样读入 message
 */
@Data
public class ChatCompletionChoice implements Serializable {

    /**
     * 选项序号
     */
    private Integer index;

    /**
     * 回复消息(流式分片中为 delta)
     */
    @JsonAlias("delta")
    private ChatMessage message;

    /**
     * 结束原因 stop/length...; 未结束的分片为null
     */
    private String finishReason;
}
