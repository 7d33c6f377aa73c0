/*
 * Connects the Zhipu chat robot to the AiRobotHelper contract. reloadService rebuilds tagged and
 * indexed OpenAiService maps from the token list. chat and streamChat pick a service for each
 * request and call its Zhipu-specific completion methods with the request built by
 * buildChatRequest. The robot code is a constant rather than being read from tokens. Two
 * deprecated converters map native Zhipu results and chunks onto the common completion types.
 */
package com.example.customeracquisition.openai.helper;

import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.openai.api.AiRobotHelper;
import com.example.customeracquisition.openai.bo.AiRobotChatRequest;
import com.example.customeracquisition.openai.bo.eums.RobotType;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChoice;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.completion.chat.ChatMessage;
import com.example.customeracquisition.openai.completion.chat.zhipu.ZpChatCompletionData;
import com.example.customeracquisition.openai.completion.chat.zhipu.ZpChatCompletionResult;
import com.example.customeracquisition.openai.completion.chat.zhipu.ZpCompletionChunk;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;
import com.example.customeracquisition.openai.service.OpenAiService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 智谱清言
 */
public class RobotZpAIchatHelper implements AiRobotHelper {

    private static final Logger log = LoggerFactory.getLogger(RobotZpAIchatHelper.class);

    private NbchatRobotConfigProperties configProperties;

    private List<RobotToken> tokens;

    /**
     * This field is reassigned on each reload rather than cleared in place.
     */
    private Map<String, OpenAiService> serviceTagMap = new HashMap<>();
    /**
     * Indexed services; the entry at key 0 is what getDefaultService returns.
     */
    private Map<Integer, OpenAiService> serviceMap = new HashMap<>();

    public RobotZpAIchatHelper(NbchatRobotConfigProperties configProperties) {
        this(configProperties, new ArrayList<>());
    }

    public RobotZpAIchatHelper(NbchatRobotConfigProperties configProperties, List<RobotToken> tokens) {
        this.configProperties = configProperties;
        this.tokens = tokens;
        // Null or empty tokens skip reloading, leaving both maps empty and getDefaultService
        // returning null.
        if (!(tokens == null || tokens.isEmpty())) {
            this.reloadService(tokens);
        }
    }

    @Override
    public String robot() {
        // The code is the same whatever the tokens are; reloadService uses it only when logging.
        return RobotType.ZP_AI.getCode();
    }

    @Override
    public Flowable<ChatCompletionChunk> streamChat(AiRobotChatRequest request) {
        // Service choice is delegated to getService, which receives the whole request.
        OpenAiService service = this.getService(request);
        return service.streamZpChatCompletion(buildChatRequest(request));
    }

    @Deprecated
    private ChatCompletionChunk convertResultChunk(ZpCompletionChunk chunk) {
        ChatCompletionChunk bo = new ChatCompletionChunk();
        bo.setId(chunk.getId());
        // The Zhipu event name becomes the object field. Only a "finish" event sets finishReason
        // to "stop", so intermediate chunks carry none.
        bo.setObject(chunk.getEvent());
        bo.setModel("chatglm_turbo");
        // The timestamp is the conversion time in milliseconds, not a value taken from the chunk.
        bo.setCreated(System.currentTimeMillis());
        ChatCompletionChoice choice = new ChatCompletionChoice();
        choice.setIndex(0);
        if ("finish".equals(chunk.getEvent())) {
            choice.setFinishReason("stop");
        }
        choice.setMessage(new ChatMessage("assistant", chunk.getData()));
        bo.setChoices(Collections.singletonList(choice));
        return bo;
    }

    @Override
    public ChatCompletionResult chat(AiRobotChatRequest request) {
        OpenAiService service = this.getService(request);
        return service.createZpChatCompletion(buildChatRequest(request));
    }

    @Deprecated
    private ChatCompletionResult convertResult(ZpChatCompletionResult result) {
        // On success only the first choice's content is kept and finishReason is always "stop". On
        // failure the whole result is logged and thrown as JSON inside a RuntimeException.
        if (result.getSuccess()) {
            ChatCompletionResult bo = new ChatCompletionResult();
            ZpChatCompletionData data = result.getData();
            bo.setId(data.getRequest_id());
            bo.setObject(data.getTask_status());
            bo.setModel("chatglm_turbo");
            ChatCompletionChoice choice = new ChatCompletionChoice();
            choice.setIndex(0);
            choice.setFinishReason("stop");
            // Requires a non-empty choices array.
            choice.setMessage(new ChatMessage("assistant", data.getChoices()[0].getContent()));
            bo.setChoices(Collections.singletonList(choice));
            bo.setUsage(result.getData().getUsage());
            return bo;
        }
        log.error("请求机器人失败[智普AI]:{}", JSONObject.toJSONString(result));
        throw new RuntimeException("请求机器人失败[智普AI]:" + JSONObject.toJSONString(result));
    }

    @Override
    public void reloadService(List<RobotToken> tokens) {
        this.tokens = tokens;
        // Tokens are stored before the maps are rebuilt, and both maps are built from the same
        // list with the configured read timeout.
        this.serviceTagMap  = initServiceTagMap(tokens, configProperties.getRobotReadTimeout());
        this.serviceMap = initServiceMap(tokens, configProperties.getRobotReadTimeout());
        log.info("初始化openAiServie[{}]-[tag]-完成:{}", robot(), toTagMapString(serviceTagMap));
        log.info("初始化openAiServie[{}]--完成:{}", robot(), toMapString(serviceMap));
    }

    @Override
    public void removeService(String token) {

    }

    @Override
    public OpenAiService getDefaultService() {
        // Returns null when no service was built.
        return serviceMap.get(0);
    }

    @Override
    public Map<Integer, OpenAiService> getServiceMap() {
        return this.serviceMap;
    }

    @Override
    public Map<String, OpenAiService> getServiceTagMap() {
        return this.serviceTagMap;
    }

    @Override
    public List<RobotToken> getTokens(){
        return this.tokens;
    }
}
