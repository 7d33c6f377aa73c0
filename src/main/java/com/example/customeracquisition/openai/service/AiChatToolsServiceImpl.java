/*
 * Answers chat tool requests by turning a stored prompt template into a single user message for
 * the AI model. Each public entry point looks up PromptWords rows whose module name equals the
 * request's presetId and takes the first one. It fills that row's #ARGn placeholders from
 * presetPrompts, sends the text through robotAiHelperFactory.chat, and wraps the completion as a
 * RobotMsgContext inside a success response. search alone forwards the searchOnline flag, and
 * searchByDocx alone turns exceptions into an error response. The private pair streamChat and
 * processResearch instead consume the factory's chunk stream and push a growing message to an
 * output stream through a RobotProcessCallback.
 */
package com.example.customeracquisition.openai.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.entity.PromptWords;
import com.example.customeracquisition.mapper.PromptWordsMapper;
import com.example.customeracquisition.openai.api.AiChatToolsService;
import com.example.customeracquisition.openai.api.RobotProcessCallback;
import com.example.customeracquisition.openai.bo.AiRobotChatRequest;
import com.example.customeracquisition.openai.bo.RobotMessageRequest;
import com.example.customeracquisition.openai.bo.RobotMsgContext;
import com.example.customeracquisition.openai.bo.ai.AiChatToolsRequest;
import com.example.customeracquisition.openai.bo.msg.ChatMessageBuilder;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChoice;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.completion.chat.ChatMessage;
import com.example.customeracquisition.openai.completion.chat.ChatMessageRole;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;
import com.example.customeracquisition.openai.config.ServiceConfigProperties;
import com.example.customeracquisition.openai.helper.RobotAiHelperFactory;
import com.example.customeracquisition.openai.utils.BaseRspUtils;
import com.example.customeracquisition.openai.utils.NbchatRobotMsgBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.servlet.mvc.method.annotation.StreamingResponseBody;

/**
 * @ClassName AiChatToolsServiceImpl
 * @Description AI聊天工具类
 */
@Service
public class AiChatToolsServiceImpl implements AiChatToolsService {

    private static final Logger log = LoggerFactory.getLogger(AiChatToolsServiceImpl.class);

    @Resource
    RobotAiHelperFactory robotAiHelperFactory;

    @Resource
    private NbchatRobotConfigProperties nbchatRobotConfigProperties;

    //注入提示词模型
    @Resource
    private PromptWordsMapper promptWordsMapper;

    /**
     * If no prompt row matches the presetId, the result is an error response with a null message.
     * If several rows match, only the first row returned by the query is used, and the query sets
     * no ordering.
     */
    @Override
    public BaseRspBO<RobotMsgContext> search(AiChatToolsRequest request) {
        LambdaQueryWrapper<PromptWords> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(PromptWords::getModuleName, request.getPresetId());
        List<PromptWords> promptWordsList = promptWordsMapper.selectList(queryWrapper);
        if (!CollectionUtils.isEmpty(promptWordsList)) {
            PromptWords word = promptWordsList.get(0);
            //获取提示词模板
            String promptTemplate = word.getPromptText();
            // A null or empty list leaves the template unchanged, so any placeholders in it reach
            // the model literally.
            List<String> presetPrompts = request.getPresetPrompts();
            //提示词处理
            String promptWordMessage = buildPromptWordMessage(promptTemplate, presetPrompts);
            log.info("调用提示词处理后结果：{}", promptWordMessage);
            // The request id later copied onto the returned context is read from this object, so
            // the response carries robotRequest's id and not one from the incoming request.
            RobotMessageRequest robotRequest = RobotMessageRequest.builder()
                    .robotType(request.getRobotType())
                    .stream(request.isStream())
                    .build();
            ChatMessage userMessage = new ChatMessage(ChatMessageRole.USER.value(), promptWordMessage);
            List<ChatMessage> inputList = Collections.singletonList(userMessage);
            ChatMessageBuilder messageBuilder = ChatMessageBuilder.builder()
                    .messages(inputList)
                    .useToken(0)
                    .build();
            // The same prompt text is set both as the request text and as the content of the only
            // chat message.
            robotRequest.setText(promptWordMessage);
            Boolean searchOnline = request.getSearchOnline();
            AiRobotChatRequest aiRobotChatRequest = AiRobotChatRequest.builder()
                    .messageRequest(robotRequest)
                    .searchOnline(searchOnline)
                    .messageBuilder(messageBuilder)
                    .build();
            //Ai模型调用
            ChatCompletionResult result = robotAiHelperFactory.chat(aiRobotChatRequest);
            // Exceptions from the model call or from building the message are not caught here and
            // propagate to the caller.
            RobotMsgContext context = NbchatRobotMsgBuilder.buildMessage(result);
            context.setRequestId(robotRequest.getRequestId());
            return BaseRspUtils.createSuccessRsp(context);
        }
        return BaseRspUtils.createErrorRsp(null);
    }

    /**
     * Runs the same steps as search except that it does not log the prompt and does not pass
     * searchOnline. It still uses the blocking chat call and returns one complete success or error
     * response.
     */
    @Override
    public Object searchStream(AiChatToolsRequest request) {
        LambdaQueryWrapper<PromptWords> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(PromptWords::getModuleName, request.getPresetId());
        List<PromptWords> promptWordsList = promptWordsMapper.selectList(queryWrapper);
        if (!CollectionUtils.isEmpty(promptWordsList)) {
            PromptWords word = promptWordsList.get(0);
            //获取提示词模板
            String promptTemplate = word.getPromptText();
            List<String> presetPrompts = request.getPresetPrompts();
            //提示词处理
            String promptWordMessage = buildPromptWordMessage(promptTemplate, presetPrompts);
            RobotMessageRequest robotRequest = RobotMessageRequest.builder()
                    .robotType(request.getRobotType())
                    .stream(request.isStream())
                    .build();
            ChatMessage userMessage = new ChatMessage(ChatMessageRole.USER.value(), promptWordMessage);
            List<ChatMessage> inputList = Collections.singletonList(userMessage);
            ChatMessageBuilder messageBuilder = ChatMessageBuilder.builder()
                    .messages(inputList)
                    .useToken(0)
                    .build();
            robotRequest.setText(promptWordMessage);
            AiRobotChatRequest aiRobotChatRequest = AiRobotChatRequest.builder()
                    .messageRequest(robotRequest)
                    .messageBuilder(messageBuilder)
                    .build();
            //Ai模型调用
            ChatCompletionResult result = robotAiHelperFactory.chat(aiRobotChatRequest);
            RobotMsgContext context = NbchatRobotMsgBuilder.buildMessage(result);
            context.setRequestId(robotRequest.getRequestId());
            return BaseRspUtils.createSuccessRsp(context);
        }
        return BaseRspUtils.createErrorRsp(null);
    }

    /**
     * 流式返回
     */
    private StreamingResponseBody streamChat(@RequestBody RobotMessageRequest request, ChatMessageBuilder messageBuilder) {
        // The lambda runs only when the framework writes the response body. For each callback
        // message it serializes the context to JSON bytes, passes them through mergeEnter, then
        // writes and flushes so the client sees every chunk at once. An IOException on one chunk
        // is logged, and the loop goes on with the next chunk.
        return outputStream -> this.processResearch(request, messageBuilder, new RobotProcessCallback() {
            @Override
            public void onMessage(RobotMsgContext context) {
                try {
                    byte[] contextJson = JSONObject.toJSONBytes(context);
                    outputStream.write(NbchatRobotMsgBuilder.mergeEnter(contextJson));
                    outputStream.flush();
                } catch (IOException e) {
                    log.error("机器人消息处理-数据流推送异常:{}", context, e);
                }
            }

            @Override
            public void onError(RobotMessageRequest request, Throwable e) {
                // processResearch reports stream failures through onMessage with a warning
                // context, not through this method, so this branch only logs.
                log.error("机器人消息处理-消息处理异常:{}", request, e);
            }
        });
    }


    /**
     * 流式返回封装
     */
    private void processResearch(RobotMessageRequest request, ChatMessageBuilder messageBuilder, RobotProcessCallback callback) {
        // The service config is read only so that it can appear in the error log.
        ServiceConfigProperties config = robotAiHelperFactory.getServiceConfig(request);
        AiRobotChatRequest aiRobotChatRequest = AiRobotChatRequest.builder()
                .messageRequest(request)
                .messageBuilder(messageBuilder)
                .build();
        log.info("机器人消息处理-请求:{}", aiRobotChatRequest);
        // Holds all text received so far, so each message sent carries the full answer to date
        // rather than only the newest piece. For example, chunks "Hel" and "lo" produce the
        // messages "Hel" and then "Hello".
        StringBuffer cacheBuffer = new StringBuffer();
        // blockingForEach holds the calling thread until the stream ends. On a stream error,
        // doOnError first sends a warning context to the client, and then blockingForEach rethrows
        // the error to the caller.
        robotAiHelperFactory.streamChat(aiRobotChatRequest)
                .doOnError(throwable -> {
                    String err = throwable.getMessage();
                    log.error("机器人消息处理-异常:{}|{}|{}", config, request, err);
                    RobotMsgContext warnContext = NbchatRobotMsgBuilder.buildErrorContext(request, nbchatRobotConfigProperties);
                    callback.onMessage(warnContext);
                })
                .blockingForEach(chunk -> {
                    // The chunk goes through convertChuckMessage before its first choice is read,
                    // so any change made there is seen by the lines below.
                    robotAiHelperFactory.convertChuckMessage(aiRobotChatRequest, chunk);
                    // Reads only the first choice. A chunk with an empty choice list throws here
                    // and ends the stream loop.
                    ChatCompletionChoice choice = chunk.getChoices().get(0);
                    String content = choice.getMessage().getStrContent();
                    // A chunk with blank content still produces a message, carrying the unchanged
                    // buffer.
                    if (StringUtils.isNotBlank(content)) {
                        cacheBuffer.append(content);
                    }
                    RobotMsgContext context = NbchatRobotMsgBuilder.buildMessage(cacheBuffer.toString(), chunk);
                    context.setRequestId(request.getRequestId());
                    callback.onMessage(context);
                });
    }


    /**
     * Each #ARGn in the template is replaced by the element at index n of presetPrompts, and every
     * occurrence of it is replaced. For example, the template "Find #ARG0 in #ARG1" with the list
     * ["x","y"] gives "Find #ARG0 in y" at index 1 and then "Find x in y". Placeholders numbered
     * at or beyond the list size stay as they are, and a null element makes String.replace throw.
     */
    @Override
    public String buildPromptWordMessage(String promptWordTemplate, List<String> presetPrompts) {
        if (CollectionUtils.isNotEmpty(presetPrompts) && StringUtils.isNotEmpty(promptWordTemplate)) {
            // From the last index down, so #ARG1 does not rewrite the start of #ARG10.
            for (int index = presetPrompts.size() - 1; index >= 0; index--) {
                promptWordTemplate = promptWordTemplate.replace("#ARG" + index, presetPrompts.get(index));
            }
            return promptWordTemplate;
        }
        return promptWordTemplate;
    }

    /**
     * Follows the same path as searchStream, but wraps message building and the model call in a
     * try block. A missing prompt row and a failed call return the same error message, so the two
     * cannot be told apart. The prompt lookup and placeholder filling run before the try block, so
     * their exceptions still propagate.
     */
    @Override
    public BaseRspBO<RobotMsgContext> searchByDocx(AiChatToolsRequest request) {
        List<String> presetPrompts = request.getPresetPrompts();
        LambdaQueryWrapper<PromptWords> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(PromptWords::getModuleName, request.getPresetId());
        List<PromptWords> promptWordsList = promptWordsMapper.selectList(queryWrapper);
        if (!CollectionUtils.isEmpty(promptWordsList)) {
            PromptWords word = promptWordsList.get(0);
            //获取提示词模板
            String promptTemplate = word.getPromptText();
            //提示词处理
            String promptWordMessage = buildPromptWordMessage(promptTemplate, presetPrompts);
            try {
                RobotMessageRequest robotRequest = RobotMessageRequest.builder()
                        .robotType(request.getRobotType())
                        .stream(request.isStream())
                        .build();
                ChatMessage userMessage = new ChatMessage(ChatMessageRole.USER.value(), promptWordMessage);
                List<ChatMessage> inputList = Collections.singletonList(userMessage);
                ChatMessageBuilder messageBuilder = ChatMessageBuilder.builder()
                        .messages(inputList)
                        .useToken(0)
                        .build();
                robotRequest.setText(promptWordMessage);
                AiRobotChatRequest aiRobotChatRequest = AiRobotChatRequest.builder()
                        .messageRequest(robotRequest)
                        .messageBuilder(messageBuilder)
                        .build();
                //Ai模型调用
                ChatCompletionResult result = robotAiHelperFactory.chat(aiRobotChatRequest);
                RobotMsgContext context = NbchatRobotMsgBuilder.buildMessage(result);
                context.setRequestId(robotRequest.getRequestId());
                return BaseRspUtils.createSuccessRsp(context);
            } catch (Exception e) {
                log.error("大模型调用失败:{}", e.getLocalizedMessage(), e);
                return BaseRspUtils.createErrorRsp("根据机器人消息获取搜索信息失败!");
            }
        }
        return BaseRspUtils.createErrorRsp("根据机器人消息获取搜索信息失败!");
    }
}
