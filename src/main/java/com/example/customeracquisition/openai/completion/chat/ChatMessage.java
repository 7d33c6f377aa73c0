/*
 * Chat message exchanged with the model, made of a role string and its content. getStrContent
 * offers a null-safe read of the content.
 */
package com.example.customeracquisition.openai.completion.chat;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 会话消息: {"role": "...", "content": "..."}
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChatMessage implements Serializable {

    /**
     * 角色 system/user/assistant, 见 ChatMessageRole
     */
    private String role;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息文本, content为空时返回""; 不参与JSON序列化
     */
    @JsonIgnore
    public String getStrContent() {
        // A message with null content yields "", so appending it leaves a text buffer unchanged
        // instead of adding "null".
        return content == null ? "" : content;
    }
}
