/*
 * Turns chat results into RobotMsgContext messages for robot clients. A blocking result becomes
 * one finished message, and each streaming chunk becomes a message with its own delta beside the
 * caller's running text. A failure becomes a finished message holding the configured notice, and
 * mergeEnter appends a newline so streamed messages can be written one per line.
 */
package com.example.customeracquisition.openai.utils;

import com.example.customeracquisition.openai.bo.RobotMessageRequest;
import com.example.customeracquisition.openai.bo.RobotMsgContext;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChoice;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.completion.chat.ChatMessageRole;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 机器人回复消息构建
 */
public class NbchatRobotMsgBuilder {

    /**
     * One byte long, so mergeEnter grows each message by exactly one byte.
     */
    private static final byte[] ENTER = "\n".getBytes(StandardCharsets.UTF_8);

    private NbchatRobotMsgBuilder() {
    }

    /**
     * 同步结果转为一条完整消息: 文本取 choices[0].message, 没有时为""
     * @param result 同步会话结果
     */
    public static RobotMsgContext buildMessage(ChatCompletionResult result) {
        ChatCompletionChunk detail = new ChatCompletionChunk();
        // Copies the properties the result shares with the chunk type by name and type, so
        // blocking and streaming messages expose the same detail type.
        BeanUtils.copyProperties(result, detail);
        String text = "";
        List<ChatCompletionChoice> choices = result.getChoices();
        // These guards keep an absent choice list, an empty list, a null first choice or a choice
        // without a message from throwing; in each of those cases the text stays "".
        if (choices != null && !choices.isEmpty() && choices.get(0) != null && choices.get(0).getMessage() != null) {
            text = choices.get(0).getMessage().getStrContent();
        }
        // text and delta are equal because the whole answer arrives at once, and finished is
        // always true here.
        return RobotMsgContext.builder()
                .id(result.getId())
                .role(ChatMessageRole.ASSISTANT.value())
                .text(text)
                .delta(text)
                .finished(true)
                .detail(detail)
                .build();
    }

    /**
     * 流式分片转为消息: text 为到本帧为止的全文, delta 为本帧文本
     * @param fullText 累计全文
     * @param chunk 流式分片
     */
    public static RobotMsgContext buildMessage(String fullText, ChatCompletionChunk chunk) {
        // Both defaults hold when the chunk has no usable first choice: an empty delta and an
        // unfinished message.
        String delta = "";
        boolean finished = false;
        List<ChatCompletionChoice> choices = chunk.getChoices();
        if (choices != null && !choices.isEmpty() && choices.get(0) != null) {
            ChatCompletionChoice choice = choices.get(0);
            if (choice.getMessage() != null) {
                delta = choice.getMessage().getStrContent();
            }
            // A chunk ends the message when its first choice carries any finish reason; a chunk
            // without choices never ends it.
            finished = choice.getFinishReason() != null;
        }
        // fullText is passed through unchanged, so the caller must already have appended this
        // chunk's delta for text to include it.
        return RobotMsgContext.builder()
                .id(chunk.getId())
                .role(ChatMessageRole.ASSISTANT.value())
                .text(fullText)
                .delta(delta)
                .finished(finished)
                .detail(chunk)
                .build();
    }

    /**
     * 异常时的提示消息: 文本为配置的 robotErrorNotice, 消息结束
     * @param request 消息请求
     * @param configProperties 机器人配置
     */
    public static RobotMsgContext buildErrorContext(RobotMessageRequest request, NbchatRobotConfigProperties configProperties) {
        // requestId ties the notice to the failed request; a fresh random id serves as the message
        // id because there is no model reply to take one from, and no detail is set.
        return RobotMsgContext.builder()
                .requestId(request.getRequestId())
                .id(IdUtils.randomUUID())
                .role(ChatMessageRole.ASSISTANT.value())
                .text(configProperties.getRobotErrorNotice())
                .delta(configProperties.getRobotErrorNotice())
                .finished(true)
                .build();
    }

    /**
     * 消息字节后追加换行, 按行分隔流式输出的消息
     */
    public static byte[] mergeEnter(byte[] bytes) {
        // Example: a 5-byte message gives a 6-byte array whose last byte is the newline; the input
        // array is left unchanged.
        byte[] merged = new byte[bytes.length + ENTER.length];
        System.arraycopy(bytes, 0, merged, 0, bytes.length);
        System.arraycopy(ENTER, 0, merged, bytes.length, ENTER.length);
        return merged;
    }
}
