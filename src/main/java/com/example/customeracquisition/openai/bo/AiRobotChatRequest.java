/*
 * Carries one chat request to a robot: whether to search online, which robot tag to use, the
 * message request and a ChatMessageBuilder, with Lombok-generated accessors, constructors and
 * builder.
 */
package com.example.customeracquisition.openai.bo;

import com.example.customeracquisition.openai.bo.msg.ChatMessageBuilder;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AiRobotChatRequest implements Serializable {

  /**
   * 是否在线搜索
   */
  private Boolean searchOnline;

  /**
   * 机器人标识
   */
  private String robotTag;

  /**
   * 消息发送对象
   */
  private RobotMessageRequest messageRequest;

  /**
   * 消息构造器
   */
  private ChatMessageBuilder messageBuilder;
}
