/*
 * Adapts a Doubao chat service to AiRobotHelper. chat and streamChat resolve a service for the
 * request and send the built completion request through OpenAiService's Doubao calls.
 * reloadService builds services per token and keeps them by tag and by index, with index 0 as the
 * default. Unlike the Baidu helper, chat returns the service result as received, without
 * converting it.
 */
package com.example.customeracquisition.openai.helper;

import com.example.customeracquisition.openai.api.AiRobotHelper;
import com.example.customeracquisition.openai.bo.AiRobotChatRequest;
import com.example.customeracquisition.openai.bo.eums.RobotType;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;
import com.example.customeracquisition.openai.service.OpenAiService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
*@intrduce 字节豆包
**/
public class RobotDoubaoAIchatHelper implements AiRobotHelper {

    private static final Logger log = LoggerFactory.getLogger(RobotDoubaoAIchatHelper.class);

    private NbchatRobotConfigProperties configProperties;

    private List<RobotToken> tokens;

    private Map<String, OpenAiService> serviceTagMap = new HashMap<>();

    private Map<Integer, OpenAiService> serviceMap = new HashMap<>();

    /**
     * Leaves no services, so getDefaultService returns null until reloadService runs.
     */
    public RobotDoubaoAIchatHelper(NbchatRobotConfigProperties configProperties){
        this(configProperties, new ArrayList());
    }

    public RobotDoubaoAIchatHelper(NbchatRobotConfigProperties configProperties,List<RobotToken> tokens){
        this.configProperties = configProperties;
        this.tokens = tokens;
        // With null or empty tokens the maps stay empty.
        if(tokens != null && !tokens.isEmpty()){
            reloadService(tokens);
        }
    }

    @Override
    public String robot() {
        return RobotType.DOUBAO_AI.getCode();
    }

    @Override
    public Flowable<ChatCompletionChunk> streamChat(AiRobotChatRequest request) {
        OpenAiService service = getService(request);
        // Streamed chunks are returned unconverted; callers may pass them through the factory's
        // convertChuckMessage.
        return service.streamDoubaoChatCompletion(buildChatRequest(request));
    }

    @Override
    public ChatCompletionResult chat(AiRobotChatRequest request) {
        OpenAiService service = getService(request);
        return service.createDoubaoChatCompletion(buildChatRequest(request));
    }

    @Override
    public void reloadService(List<RobotToken> tokens) {
        this.tokens = tokens;
        // Both maps are replaced, not merged, so services from earlier tokens disappear. The read
        // timeout must be set, since intValue is called on it.
        serviceTagMap = initServiceTagMap(tokens, configProperties.getRobotReadTimeout().intValue());
        serviceMap = initServiceMap(tokens, configProperties.getRobotReadTimeout().intValue());
        log.info("初始化openAiServie[{}]-[tag]-完成:{}", robot(), toTagMapString(serviceTagMap));
        log.info("初始化openAiServie[{}]--完成:{}", robot(), toMapString(serviceMap));
    }

    @Override
    public Map<Integer, OpenAiService> getServiceMap() {
        return serviceMap;
    }

    @Override
    public Map<String, OpenAiService> getServiceTagMap() {
        return serviceTagMap;
    }

    @Override
    public void removeService(String token) {

    }

    @Override
    public OpenAiService getDefaultService() {
        // Null when no services were built.
        return serviceMap.get(0);
    }

    @Override
    public List<RobotToken> getTokens() {
        return tokens;
    }
}
