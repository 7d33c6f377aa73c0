package com.example.customeracquisition.openai.completion.chat;

import com.example.customeracquisition.openai.completion.chat.agent.Usage;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 流式会话分片, 属性与 ChatCompletionResult 一致
 */
@Data
public class ChatCompletionChunk implements Serializable {

    /**
     * 结果id
     */
    private String id;

    /**
     * 结果类型 chat.completion/chat.completion.chunk
     */
    private String object;

    /**
     * 创建时间
     */
    private Long created;

    /**
     * 模型
     */
    private String model;

    /**
     * 回复选项
     */
    private List<ChatCompletionChoice> choices;

    /**
     * token用量
     */
    private Usage usage;

    /**
     * 回复内容(百度千帆)
     */
    private String result;

    /**
     * 是否结束(百度千帆)
     */
    private Boolean is_end;
}
