package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.openai.bo.RobotMsgContext;
import com.example.customeracquisition.openai.bo.ai.AiChatToolsRequest;

import java.util.List;

/**
 * 通用AI 指令-工具调用
 */
public interface AiChatToolsService {

    /**
     *  函数调用-普通非流式调用
     */
    public BaseRspBO<RobotMsgContext> search(AiChatToolsRequest request);

    /**
     * 函数调用-流式调用
     */
    public Object searchStream(AiChatToolsRequest request);

    /**
     * 提示词格式化处理
     */
    public String buildPromptWordMessage(String promptWordTemplate,List<String> searchKeys);

    /**
     *  函数调用-非流式Docx文档处理
     */
    public BaseRspBO<RobotMsgContext>  searchByDocx(AiChatToolsRequest request);
}
