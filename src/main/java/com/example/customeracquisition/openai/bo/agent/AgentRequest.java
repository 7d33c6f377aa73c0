/*
 * Holds one agent call: the document inputs plus the query, response mode, conversation, user and
 * access token, with Lombok generating accessors, constructors, a builder and toString.
 */
package com.example.customeracquisition.openai.bo.agent;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The field defaults below hold only after the no-args constructor; the all-args constructor,
 * which the builder calls, sets every field from its arguments, so a field left unset on the
 * builder ends up null.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class AgentRequest {
    // AgentInputsRequest 对象
    private AgentInputsRequest inputs;

    // 查询条件，默认为"检查"
    private String query = "检查";

    // 响应模式，默认为"streaming"
    private String response_mode = "streaming";

    // 对话ID
    private String conversation_id;

    // 用户标识，默认为"demo-user"
    private String user = "demo-user";

    // 访问令牌
    private String accessToken;
}
