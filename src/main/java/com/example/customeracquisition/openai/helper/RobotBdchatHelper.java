/*
 * Adapts a Baidu-style chat service to AiRobotHelper. buildChatRequest reduces the conversation to
 * user and assistant turns with an odd count and sets the search and trace flags; chat and
 * streamChat send the request through OpenAiService's Baidu calls. Responses carry their text in
 * result and an end flag in is_end, and convertMessage turns these into a single assistant choice
 * so callers can read them like other providers. reloadService builds services per token and keeps
 * them in two maps, one by tag and one by index.
 */
package com.example.customeracquisition.openai.helper;

import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.openai.api.AiRobotHelper;
import com.example.customeracquisition.openai.bo.AiRobotChatRequest;
import com.example.customeracquisition.openai.bo.eums.RobotType;
import com.example.customeracquisition.openai.bo.msg.ChatMessageBuilder;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChoice;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionRequest;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.completion.chat.ChatMessage;
import com.example.customeracquisition.openai.completion.chat.ChatMessageRole;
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
*@intrduce 百度千帆文心
**/
public class RobotBdchatHelper implements AiRobotHelper {

    private static final Logger log = LoggerFactory.getLogger(RobotBdchatHelper.class);

    private NbchatRobotConfigProperties configProperties;

    private List<RobotToken> tokens;

    /**
     * Filled by initServiceTagMap in reloadService; empty until tokens are loaded.
     */
    private Map<String, OpenAiService> serviceTagMap = new HashMap<>();

    /**
     * Index 0 holds the default service; empty until tokens are loaded.
     */
    private Map<Integer, OpenAiService> serviceMap = new HashMap<>();

    public RobotBdchatHelper(NbchatRobotConfigProperties configProperties){
        this(configProperties, new ArrayList());
    }

    public RobotBdchatHelper(NbchatRobotConfigProperties configProperties,List<RobotToken> tokens){
        this.configProperties = configProperties;
        this.tokens = tokens;
        // With null or empty tokens no services are built, and getDefaultService returns null.
        if(tokens != null && !tokens.isEmpty()){
            reloadService(tokens);
        }
    }

    @Override
    public String robot() {
        return RobotType.BD_CHAT.getCode();
    }

    @Override
    public Flowable<ChatCompletionChunk> streamChat(AiRobotChatRequest request) {
        OpenAiService service = getService(request);
        return service.streamBaiduChatCompletion(buildChatRequest(request));
    }

    @Override
    public ChatCompletionResult chat(AiRobotChatRequest request) {
        OpenAiService service = getService(request);
        // Converted here before it is returned; streamed chunks are converted by the caller
        // through convertMessage(ChatCompletionChunk).
        ChatCompletionResult result = service.createBaiduChatCompletion(buildChatRequest(request));
        convertMessage(result);
        return result;
    }

    @Override
    public ChatCompletionRequest buildChatRequest(AiRobotChatRequest request) {
        OpenAiService service = getService(request);
        ChatMessageBuilder messageBuilder = request.getMessageBuilder();
        // System and other roles are dropped; only user and assistant turns are sent.
        List<ChatMessage> newMessages = new ArrayList<>();
        for(ChatMessage message : messageBuilder.getMessages()){
            if(ChatMessageRole.USER.value().equals(message.getRole()) || ChatMessageRole.ASSISTANT.value().equals(message.getRole())){
                newMessages.add(message);
            }
        }
        // An even count loses its oldest message so the list becomes odd. For example, user,
        // assistant, user, assistant becomes assistant, user, assistant, while three messages stay
        // as they are. With no user or assistant message the list is empty, and remove(0) throws
        // IndexOutOfBoundsException.
        if(!isOdd(newMessages.size())){
            newMessages.remove(0);
        }
        // The model comes from the chosen service's configuration, not from the request.
        ChatCompletionRequest completionRequest = ChatCompletionRequest.builder()
                .model(service.getConfigProperties().getRobotModel())
                .messages(newMessages)
                .disableSearch(false)
                .enableTrace(true)
                .build();
        log.info("请求机器人原始参数[{}|{}]:{}", robot(), service.getConfigProperties(),JSONObject.toJSONString(completionRequest));
        return completionRequest;
    }

    private boolean isOdd(int i){
        // Tests the lowest bit: 3 & 1 is 1, and 4 & 1 is 0.
        return (i & 0x1) == 1;
    }

    @Override
    public void convertMessage(ChatCompletionChunk chunk) {
        // Chunks that already carry choices are left unchanged. Otherwise the result text becomes
        // one choice, with finish reason "stop" only when is_end is true, and null when the flag
        // is absent or false.
        if(chunk.getChoices() == null){
            if(chunk.getIs_end() != null && chunk.getIs_end()){
                chunk.setChoices(buildChoices("stop", chunk.getResult()));
            }else{
                chunk.setChoices(buildChoices(null, chunk.getResult()));
            }
        }
    }

    @Override
    public void convertMessage(ChatCompletionResult result) {
        if(result.getChoices() == null){
            // Same rule as for streamed chunks.
            if(result.getIs_end() != null && result.getIs_end()){
                result.setChoices(buildChoices("stop", result.getResult()));
            }else{
                result.setChoices(buildChoices(null, result.getResult()));
            }
        }
    }

    /**
     * Always a one-element list: index 0, role assistant, and content that may be null.
     */
    private List<ChatCompletionChoice> buildChoices(String finishReason, String content){
        List<ChatCompletionChoice> choices = new ArrayList<>();
        ChatCompletionChoice choice = new ChatCompletionChoice();
        choice.setFinishReason(finishReason);
        choice.setIndex(0);
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setRole(ChatMessageRole.ASSISTANT.value());
        chatMessage.setContent(content);
        choice.setMessage(chatMessage);
        choices.add(choice);
        return choices;
    }

    @Override
    public void reloadService(List<RobotToken> tokens) {
        this.tokens = tokens;
        // The read timeout must be set, since intValue is called on it.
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
        // The entry under key 0, or null when no services were built.
        return serviceMap.get(0);
    }

    @Override
    public List<RobotToken> getTokens() {
        return tokens;
    }
}
