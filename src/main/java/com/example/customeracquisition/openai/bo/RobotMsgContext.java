package com.example.customeracquisition.openai.bo;

import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * <p>
 * 机器人会话上下文
 * </p>
 */
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RobotMsgContext implements Serializable {
    /**
     * 消息请求id
     */
    private String requestId;

    /**
     * 角色 webMessage:robot ,assistant
     */
    private String role;

    /**
     * 消息id
     */
    private String id;

    /**
     * 父id
     */
    private String parentMessageId;

    /**
     * 提问内容
     */
    private String text;

    /**
     * 上一帧内容
     */
    private String delta;

    /**
     * 是否结束
     */
    private boolean finished;

    /**
     * 详情信息
     */
    private ChatCompletionChunk detail;
}
