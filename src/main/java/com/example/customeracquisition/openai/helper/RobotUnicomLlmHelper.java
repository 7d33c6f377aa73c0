/*
 * Adapts a single HTTP chat endpoint to the AiRobotHelper contract. Tokens are filtered by
 * robot-type prefix into CustomAiHttpService instances. chat sends the built request to the
 * service at key 0 and turns the returned JSON into a ChatCompletionResult, and streamChat wraps
 * that blocking result as a one-item Flowable. The robot type must be set before reloadService
 * runs, because it drives the filter. The OpenAiService accessors do not expose the HTTP services
 * held here.
 */
package com.example.customeracquisition.openai.helper;

import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.openai.api.AiRobotHelper;
import com.example.customeracquisition.openai.bo.AiRobotChatRequest;
import com.example.customeracquisition.openai.bo.eums.RobotType;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionRequest;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;
import com.example.customeracquisition.openai.config.ServiceConfigProperties;
import com.example.customeracquisition.openai.service.CustomAiHttpService;
import com.example.customeracquisition.openai.service.OpenAiService;
import com.example.customeracquisition.openai.utils.IdUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class RobotUnicomLlmHelper implements AiRobotHelper {
    private static final Logger log = LoggerFactory.getLogger(RobotUnicomLlmHelper.class);
    private final NbchatRobotConfigProperties configProperties;

    private List<RobotToken> tokens;

    /**
     * Type code used as the prefix filter in reloadService. It comes from the first token when
     * tokens are given, otherwise it is the UNICOM code.
     */
    private String robot;

    /**
     * Tagged services keyed by token tag; a later token with the same tag replaces the earlier
     * entry.
     */
    private final Map<String,CustomAiHttpService> serviceTagMap = new HashMap<>();
    /**
     * Services keyed 0, 1, 2 and so on, in the order matching tokens appear; chat and
     * getServiceConfig use only key 0.
     */
    private final Map<Integer, CustomAiHttpService> serviceMap = new HashMap<>();

    public RobotUnicomLlmHelper(NbchatRobotConfigProperties configProperties){
        this(configProperties,new ArrayList<>());
        // Assigned after delegation because the two-argument constructor sets robot only when the
        // list is non-empty.
        this.robot = RobotType.UNICOM.getCode();
    }

    public RobotUnicomLlmHelper(NbchatRobotConfigProperties configProperties, List<RobotToken> tokens){
        this.configProperties = configProperties;
        this.tokens = tokens;
        if(tokens!=null&&!tokens.isEmpty()){
            // Assigned before reloadService so that its prefix filter compares against this type.
            this.robot = tokens.get(0).getRobotType();
            this.reloadService(tokens);
        }
    }

    @Override
    public String robot() {
        return this.robot;
    }

    @Override
    public List<RobotToken> getTokens() {
        return this.tokens;
    }

    @Override
    public void reloadService(List<RobotToken> tokens) {
        this.tokens = tokens;
        serviceMap.clear();
        serviceTagMap.clear();
        int openAiIndex = 0;
        for (RobotToken token : tokens) {
            // This is a prefix match, so a token whose type is this robot's code plus a suffix is
            // still accepted.
            if(token.getRobotType().startsWith(this.robot())){
                // The index advances only for matching tokens, so keys stay contiguous from 0.
                serviceMap.put(openAiIndex++, new CustomAiHttpService(buildServiceConfig(token, configProperties.getRobotReadTimeout())));
                if(StringUtils.isNotBlank(token.getTag())){
                    // A separate instance from the one put in serviceMap, so the two maps never
                    // hold the same object.
                    serviceTagMap.put(token.getTag(), new CustomAiHttpService(buildServiceConfig(token,configProperties.getRobotReadTimeout())));
                }
            }
        }
        log.info("初始化openAiServie[{}]-[tag]-完成:{}",this.robot(), serviceTagMap);
        log.info("初始化openAiServie[{}]--完成:{}",this.robot(), serviceMap);
    }

    @Override
    public void removeService(String token) {

    }

    @Override
    public OpenAiService getDefaultService() {
        return null;
    }

    @Override
    public Map<Integer, OpenAiService> getServiceMap() {
        return new HashMap<>(16);
    }

    @Override
    public Map<String, OpenAiService> getServiceTagMap() {
        return new HashMap<>(16);
    }

    @Override
    public Flowable<ChatCompletionChunk> streamChat(AiRobotChatRequest request) {
        // Not streaming: the whole reply is fetched first, then same-named properties are copied
        // onto a single chunk.
        ChatCompletionResult result = this.chat(request);
        ChatCompletionChunk chunk = new ChatCompletionChunk();

        BeanUtils.copyProperties(result, chunk);
        return Flowable.just(chunk);
    }

    @Override
    public ChatCompletionResult chat(AiRobotChatRequest request) {
        ChatCompletionRequest completionRequest = this.buildChatRequest(request);
        log.info("客服大模型serviceMap:{}",serviceMap.get(0));
        // Requires at least one matching token, so that key 0 exists.
        JSONObject result = serviceMap.get(0).chatCustomCompletion(completionRequest,JSONObject.class);
        log.info("客服大模型接口调用结果:{}",result);
        if(result !=null){
            // A CODE of "0000" means the DATA string holds the completion JSON. Any other code
            // parses the whole envelope as the result instead.
            if ("0000".equals(result.getString("CODE"))) {
                return buildResult(result.getString("DATA"));
            }else{
                return buildResult(result.toJSONString());
            }
        }
        // A null response yields an empty result with no id.
        return buildResult(null);
    }

    private ChatCompletionResult buildResult(String content){
        // Blank or null content yields an empty result. Otherwise the parsed result gets a fresh
        // random id, replacing any id in the payload.
        if(StringUtils.isNotBlank(content)){
            ChatCompletionResult chatCompletionResult = JSONObject.parseObject(content,ChatCompletionResult.class);
            chatCompletionResult.setId(IdUtils.randomUUID());
            return chatCompletionResult;
        }
        return new ChatCompletionResult();
    }

    @Override
    public ServiceConfigProperties getServiceConfig(AiRobotChatRequest request) {
        // The request is not consulted; configuration always comes from the service at key 0.
        return this.serviceMap.get(0).getConfigProperties();
    }
}
