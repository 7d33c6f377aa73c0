/*
 * Builds chat completion requests and routes them to one of several OpenAiService clients, chosen
 * by robot tag or by a hash of the user id, falling back to a default client. Implementers supply
 * the token list, the indexed and tagged service maps and the default service. initServiceMap and
 * initServiceTagMap turn token rows into those maps, and a token with a tag goes only into the tag
 * map. chat and streamChat resolve a service and then call buildChatRequest, which resolves the
 * same request again to read the model name. Tuning values come from the message request's
 * modelConfig map and are laid over any preset values.
 */
package com.example.customeracquisition.openai.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.example.customeracquisition.openai.bo.AiRobotChatRequest;
import com.example.customeracquisition.openai.bo.RobotMessageRequest;
import com.example.customeracquisition.openai.bo.eums.ChatAppType;
import com.example.customeracquisition.openai.bo.msg.ChatMessageBuilder;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionRequest;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.config.ServiceConfigProperties;
import com.example.customeracquisition.openai.service.OpenAiService;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AI 助手-工具类
 */

public interface AiRobotHelper {

    Logger logger = LoggerFactory.getLogger(AiRobotHelper.class);

    String robot();

    /**
     * Temperature is first set to 0.2 for the KB_RESEARCH app type, then a modelConfig
     * "temperature" overrides it; for example, KB_RESEARCH with {temperature: 0.7} ends at 0.7.
     */
    default ChatCompletionRequest buildChatRequest(AiRobotChatRequest request) {
        ChatMessageBuilder messageBuilder = request.getMessageBuilder();
        ServiceConfigProperties config = getServiceConfig(request);
        ChatCompletionRequest completionRequest = ChatCompletionRequest.builder()
                .searchOnline(request.getSearchOnline())
                .model(config.getRobotModel())
                .messages(messageBuilder.getMessages()).build();

        //知识库/PPT分析调用 设置0.2
        if(ChatAppType.KB_RESEARCH.getCode().equals(request.getMessageRequest().getAppType())){
            completionRequest.setTemperature(0.2);
        }
        try{

            Map<String, Object> modelParams = request.getMessageRequest().getModelConfig();
            // A null or empty config map leaves the request with only the model, messages, search
            // flag and any preset temperature.
            if(modelParams != null && !modelParams.isEmpty()){
                // Numbers are converted whatever their parsed type, such as an Integer temperature or
                // a Long maxTokens. A value that is no number throws; the catch below then skips all
                // later keys, while keys already applied stay set.
                Double temperature = TypeUtils.castToDouble(modelParams.get("temperature"));
                if(temperature != null){
                    completionRequest.setTemperature(temperature);
                }

                Integer maxTokens = TypeUtils.castToInt(modelParams.get("maxTokens"));
                if(maxTokens != null){
                    completionRequest.setMaxTokens(maxTokens);
                }

                Double topP = TypeUtils.castToDouble(modelParams.get("topP"));
                if(topP != null){
                    completionRequest.setTopP(topP);
                }

                Double penaltyScore = TypeUtils.castToDouble(modelParams.get("penaltyScore"));
                if(penaltyScore != null){
                    completionRequest.setPenaltyScore(penaltyScore);
                }

                // This is a plain cast, so a non-string "stop" throws ClassCastException into the
                // catch below; since it is the last key, every earlier value stays applied.
                String stop = (String)modelParams.get("stop");
                if(StringUtils.isNotBlank(stop)){
                    completionRequest.setStop(Collections.singletonList(stop.trim()));
                }
            }
        }catch (Exception e){
            // The request is still returned after a failure, carrying whatever parameters were set
            // before the exception.
            logger.warn("请求机器人-构建参数异常:{}",request,e);
        }
        logger.info("请求机器人-原始参数:{}", JSONObject.toJSONString(completionRequest));
        return completionRequest;
    }


    default Flowable<ChatCompletionChunk> streamChat(AiRobotChatRequest request) {
        OpenAiService service = getService(request);
        // The service picked here and the one buildChatRequest uses for the model name come from
        // two separate lookups of the same request.
        Flowable<ChatCompletionChunk> chunkFlowable = service.streamChatCompletion(buildChatRequest(request));
        if (logger.isTraceEnabled()) {
            // With trace enabled, logging attaches its own subscriber to the Flowable, separate
            // from the one the caller adds.
            chunkFlowable.subscribe(chunk -> logger.trace("请求机器人-结果(streamChat): {}", JSONObject.toJSONString(chunk)));
        }
        return chunkFlowable;
    }

    default ChatCompletionResult chat(AiRobotChatRequest request) {
        OpenAiService service = getService(request);
        // The result is logged at info level on every call, in addition to the trace-level log
        // above.
        ChatCompletionResult result = service.createChatCompletion(buildChatRequest(request));
        if (logger.isTraceEnabled()) {
            logger.trace("请求机器人-结果(chat): {}", JSONObject.toJSONString(result));
        }
        logger.info("请求机器人-结果:{}",JSONObject.toJSONString(result));
        return result;
    }


    /**
     * A non-blank robot tag wins over the user id, and getTagService already falls back to the
     * default service for an unknown tag. Any exception on the user-id path goes to the default
     * service as well, for example a null message request.
     */
    default OpenAiService getService(AiRobotChatRequest request) {
        OpenAiService service ;
        if(StringUtils.isNotBlank(request.getRobotTag())) {
            service = getTagService(request.getRobotTag());
        }else{
            try {
                service = getService(request.getMessageRequest().getUserId());
            }catch (Exception e){
                logger.error("请求机器人-获取service异常:{}",request,e);
                service = getDefaultService();
            }
        }
        return service;
    }

    default ServiceConfigProperties getServiceConfig(AiRobotChatRequest request){
        OpenAiService service = getService(request);
        return service.getConfigProperties();
    }

    default void convertMessage(ChatCompletionChunk completionChunk) {

    }

    default void convertMessage(ChatCompletionResult result) {

    }

    List<RobotToken> getTokens();

    void reloadService(List<RobotToken> tokens);

    /**
     * Fails fast when the key or URL is blank. The read timeout stays at the
     * ServiceConfigProperties default unless the two-argument overload sets it.
     */
    default ServiceConfigProperties buildServiceConfig(RobotToken token) {
        if(StringUtils.isAnyBlank(token.getTokenKey(),token.getApiUrl())){
            throw new RuntimeException("RobotToken参数异常!");
        }
        ServiceConfigProperties properties = new ServiceConfigProperties();
        properties.setTokenId(token.getTokenId());
        properties.setTokenName(token.getTokenName());
        properties.setTokenKey(token.getTokenKey());
        properties.setApiUrl(token.getApiUrl());
        properties.setRobotType(token.getRobotType());
        properties.setRobotModel(token.getRobotModel());
        properties.setTag(token.getTag());
        properties.setMaxTokens(token.getMaxTokens());
        properties.setRequestMaxTokens(token.getRequestMaxTokens());
        return properties;
    }

    default ServiceConfigProperties buildServiceConfig(RobotToken token, int readTimeOut) {
        ServiceConfigProperties properties = buildServiceConfig(token);
        properties.setReadTimeout(readTimeOut);
        return properties;
    }

    default Map<Integer,OpenAiService>  initServiceMap(List<RobotToken> tokens){
        return initServiceMap(tokens,ServiceConfigProperties.DEFAULT_READ_TIMEOUT);
    }

    /**
     * Only untagged tokens that have both a key and a URL are added. Their keys run 0, 1, 2 … with
     * no gaps, so getTokenIndex's modulo always lands on an existing key. For example, three
     * tokens with one tagged give keys 0 and 1.
     */
    default Map<Integer,OpenAiService>  initServiceMap(List<RobotToken> tokens,int readTimeOut){
        Map<Integer, OpenAiService> serviceMap = new HashMap<>(50);
        int index = 0;
        for (RobotToken token : tokens) {
            if (StringUtils.isNoneBlank(token.getTokenKey(), token.getApiUrl()) && StringUtils.isBlank(token.getTag())) {
                OpenAiService service = new OpenAiService(buildServiceConfig(token,readTimeOut));
                serviceMap.put(index++, service);
                if (logger.isTraceEnabled()) {
                    logger.trace("初始化openService-initServiceTagMap():index = {},config = {}",index, service.getConfigProperties());
                }
            }
        }

        // index stays 0 only when no token qualified, and the empty map is still returned.
        if(index == 0){
            logger.error("请检查配置表：nbchat_robot_token，tag标记的配置分多条配置!");
        }
        return serviceMap;
    }


    default Map<String,OpenAiService>  initServiceTagMap(List<RobotToken> tokens){
        return initServiceTagMap(tokens,ServiceConfigProperties.DEFAULT_READ_TIMEOUT);
    }
    /**
     * Keys are upper-cased tags, so tags that differ only in case collide and the last one wins.
     * No key or URL check is made here, so a tagged token with a blank one makes
     * buildServiceConfig throw and ends the loop.
     */
    default Map<String,OpenAiService>  initServiceTagMap(List<RobotToken> tokens,int readTimeOut){
        Map<String, OpenAiService> serviceTagMap = new HashMap<>(50);
        for (RobotToken token : tokens) {
            if (StringUtils.isNotBlank(token.getTag())) {
                OpenAiService service = new OpenAiService(buildServiceConfig(token,readTimeOut));
                serviceTagMap.put(token.getTag().toUpperCase(), service);
                if (logger.isTraceEnabled()) {
                    logger.trace("初始化openService-initServiceTagMap():tag = {},config = {}",token.getTag().toUpperCase(), service.getConfigProperties());
                }
            }
        }
        return serviceTagMap;
    }



    Map<Integer,OpenAiService>  getServiceMap();

    Map<String,OpenAiService>  getServiceTagMap();

    void removeService(String robotType);
    /**
     * 获取对应的索引
     */
    default int getTokenIndex(String idStr) {
        // A blank id maps to slot 0, while an empty or null map gives -1.
        if(StringUtils.isBlank(idStr)) return 0;
        int hashCode = idStr.hashCode();
        if(getServiceMap() !=null && getServiceMap().size()>0){
            // The remainder's magnitude is below the map size, so the value after abs is a valid
            // key. For example, a hashCode of -7 with size 3 gives -7 % 3 = -1, and abs turns it
            // into 1.
            return Math.abs(hashCode % getServiceMap().size());
        }else{
            return -1;
        }

    }

    OpenAiService getDefaultService();

    /**
     * 机器人选择，按用户id 的hash选取
     * @param idStr 参数：用户id
     * @return Service
     */
    default OpenAiService getService(String idStr) {
        int index = getTokenIndex(idStr);
        if (logger.isTraceEnabled()) {
            logger.trace("请求机器人-getService:userId = {},index = {}", idStr, index);
        }
        // With -1, or with a map of exactly one entry, the default service is returned instead of
        // map entry 0.
        if (index == -1 || getServiceMap().size()  == 1) {
            return getDefaultService();
        }
        OpenAiService openAiService = getServiceMap().get(index);
        // Covers keys missing from the map, such as a map replaced between the size check and this
        // lookup.
        if (openAiService == null) {
            openAiService = getDefaultService();
        }
        return openAiService;
    }

    default OpenAiService getTagService(String tag){
        // Upper-casing matches the keys written by initServiceTagMap, so the lookup ignores case;
        // a null tag throws NullPointerException here.
        OpenAiService service = getServiceTagMap().get(tag.toUpperCase());
        if (service == null) {
            service = getDefaultService();
        }
        if (logger.isTraceEnabled()) {
            logger.trace("请求机器人-getTagService():tag = {},config = {}", tag, service.getConfigProperties());
        }
        return service;
    }

    /**
     * 获取Robot配置
     * @param request 请求参数
     * @return ServiceConfigProperties 机器人配置
     */
    default ServiceConfigProperties getServiceConfig(RobotMessageRequest request){
        // getTagService only returns null when getDefaultService does. So the user-id branch runs
        // when the tag is blank or the default is null, and the method returns null properties if
        // that branch also yields null.
        OpenAiService service = null;
        ServiceConfigProperties properties = null;
        if(StringUtils.isNotBlank(request.getRobotTag())) {
            service = getTagService(request.getRobotTag().toUpperCase());
        }
        if(service == null){
            service = getService(request.getUserId());
        }
        if(service == null){
            logger.error("获取Robot配置异常:{}",request);
        }else {
            properties = service.getConfigProperties();
        }
       return properties;

    }


    /**
     * Produces entries like "[0_name]," with a trailing comma after each one; an empty map gives
     * "".
     */
    default String toMapString(Map<Integer, OpenAiService> serviceMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, OpenAiService> entry: serviceMap.entrySet()) {
            sb
                    .append("[").append(entry.getKey()).append("_").append(entry.getValue().getConfigProperties().getTokenName()).append("]")
                    .append(",");
        }
        return sb.toString();
    }
    default String toTagMapString(Map<String, OpenAiService> serviceTagMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, OpenAiService> entry: serviceTagMap.entrySet()) {
            sb
                    .append("[").append(entry.getKey()).append("_").append(entry.getValue().getConfigProperties().getTokenName()).append("]")
                    .append(",");
        }
        return sb.toString();
    }
}
