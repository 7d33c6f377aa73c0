package com.example.customeracquisition.openai.completion.chat;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 会话请求参数, 空值不发送
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatCompletionRequest implements Serializable {

    /**
     * 模型名称
     */
    private String model;

    /**
     * 会话消息
     */
    private List<ChatMessage> messages;

    /**
     * 采样温度
     */
    private Double temperature;

    /**
     * 核采样
     */
    private Double topP;

    /**
     * 最大输出token数
     */
    private Integer maxTokens;

    /**
     * 重复惩罚(百度千帆)
     */
    private Double penaltyScore;

    /**
     * 停止词
     */
    private List<String> stop;

    /**
     * 是否流式
     */
    private Boolean stream;

    /**
     * 是否联网搜索: 只用于选择接口(豆包bots), 不发送给模型
     */
    @JsonIgnore
    private Boolean searchOnline;

    /**
     * 是否关闭搜索(百度千帆)
     */
    private Boolean disableSearch;

    /**
     * 是否返回搜索溯源(百度千帆)
     */
    private Boolean enableTrace;
}
