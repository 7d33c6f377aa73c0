/*
 * Request body for a chat completion, built through the Lombok builder or constructors, carrying
 * the model name, the message list as prompt, sampling settings and a stream flag.
 */
package com.example.customeracquisition.openai.completion.chat.zhipu;

import com.example.customeracquisition.openai.completion.chat.ChatMessage;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 智谱AI大模型请求参数
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ZpChatCompletionRequest {
    /**
     * 模型名称
     */
    String model;
    /**
     * The conversation messages are sent as a list under the prompt key.
     */
    List<ChatMessage> prompt;
    Double temperature;
    /**
     * Maps the camelCase field to the snake_case top_p key in JSON.
     */
    @JsonProperty("top_p")
    Double topP;
    private Boolean stream;

    /**
     * temperature 此参数用于控制模型生成结果的多样性。通常，它影响文本生成时选择每个下一个词的概率分布的尖锐度。较高的温度值会导致模型更具创造性和随机性，而较低的值会使其更倾向于选择高概率的词。
     * top_P 这是一种采样技术，用于控制模型考虑的候选词的数量。当设置为某个值P时，模型会从概率最高的词中选择最小的集合，这些词的累计概率之和至少为P。这样可以确保生成的文本既有多样性也有连贯性。
     */

}
