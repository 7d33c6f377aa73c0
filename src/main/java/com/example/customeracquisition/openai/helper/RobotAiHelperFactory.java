/*
 * Builds and holds one AiRobotHelper per robot type and routes chat calls to them. Tokens, either
 * fetched through NbChatRobotManageApi for the configured environment or passed in, are grouped by
 * robot type in initRobotHelpers, and createHelper picks the helper class from the type's prefix.
 * A default helper comes from the CHATGPT group or, failing that, from the api token and URL in
 * the configuration, and getHelper falls back to it for any type without its own entry. chat and
 * streamChat may first swap the request's robot type for the configured online-search robot, then
 * delegate to the chosen helper.
 */
package com.example.customeracquisition.openai.helper;

import com.example.customeracquisition.bo.PageRspBO;
import com.example.customeracquisition.openai.api.AiRobotHelper;
import com.example.customeracquisition.openai.api.NbChatRobotManageApi;
import com.example.customeracquisition.openai.bo.AiRobotChatRequest;
import com.example.customeracquisition.openai.bo.RobotMessageRequest;
import com.example.customeracquisition.openai.bo.RobotTokenQueryReqBO;
import com.example.customeracquisition.openai.bo.eums.EntityValidType;
import com.example.customeracquisition.openai.bo.eums.RobotType;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionChunk;
import com.example.customeracquisition.openai.completion.chat.ChatCompletionResult;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;
import com.example.customeracquisition.openai.config.ServiceConfigProperties;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
*@intrduce AI机器人代理工厂
**/
public class RobotAiHelperFactory {

    private static final Logger log = LoggerFactory.getLogger(RobotAiHelperFactory.class);
    /**
     * Used for any robot type not in aiRobotHelperMap; stays null when there is neither a CHATGPT
     * token group nor a configured api token and URL.
     */
    private AiRobotHelper defaultHelper;
    /**
     * Set only at construction; reloadHelper does not update it, so getStartWithTokens keeps
     * reading the construction-time list.
     */
    private List<RobotToken> tokenList;
    /**
     * Keyed by the robot type string exactly as grouped in initRobotHelpers or passed to
     * reloadHelper.
     */
    private Map<String, AiRobotHelper> aiRobotHelperMap = new HashMap<>();
    private NbchatRobotConfigProperties nbchatRobotConfigProperties;
    private NbChatRobotManageApi nbChatRobotManageApi;

    public RobotAiHelperFactory(NbchatRobotConfigProperties nbchatRobotConfigProperties) {
        // The ArrayList argument selects the List constructor, so no tokens are loaded and the
        // manage api stays null; the default helper can then only come from the configuration.
        this(nbchatRobotConfigProperties, new ArrayList());
    }

    public RobotAiHelperFactory(NbchatRobotConfigProperties nbchatRobotConfigProperties, NbChatRobotManageApi nbChatRobotManageApi){
        this.nbChatRobotManageApi = nbChatRobotManageApi;
        this.nbchatRobotConfigProperties = nbchatRobotConfigProperties;
        // Asks for the valid tokens of the configured environment, across all robot types.
        RobotTokenQueryReqBO req = RobotTokenQueryReqBO.builder()
                .envType(nbchatRobotConfigProperties.getEnvType())
                .isValid(EntityValidType.NORMAL.getCode())
                .build();
        PageRspBO<RobotToken> tokenRspList = nbChatRobotManageApi.getRobotTokes(req);
        this.tokenList = tokenRspList.getData();
        log.info("初始化 RobotAiHelperFactory: config = {}, tokens = {}", nbchatRobotConfigProperties, tokenRspList.getData());
        // Must run after tokenList and nbchatRobotConfigProperties are set, because createHelper
        // and the default fallback read the configuration.
        initRobotHelpers(tokenList);
    }

    public RobotAiHelperFactory(NbchatRobotConfigProperties nbchatRobotConfigProperties, List<RobotToken> tokenList) {
        this.tokenList = tokenList;
        this.nbchatRobotConfigProperties = nbchatRobotConfigProperties;
        initRobotHelpers(tokenList);
    }

    /**
     * Refetches valid tokens for one robot type and swaps in a freshly built helper. If the query
     * fails or finds zero tokens, the current helper is kept and false is returned. The default
     * helper is not rebuilt, even when robotType is the CHATGPT code.
     */
    public boolean reloadHelper(String robotType){
        RobotTokenQueryReqBO req = RobotTokenQueryReqBO.builder()
                .envType(nbchatRobotConfigProperties.getEnvType())
                .robotType(robotType)
                .isValid(EntityValidType.NORMAL.getCode())
                .build();
        PageRspBO<RobotToken> tokenRspList = nbChatRobotManageApi.getRobotTokes(req);
        if(tokenRspList.isSuccess() && tokenRspList.getTotal() > 0){
            aiRobotHelperMap.remove(robotType);
            AiRobotHelper helper = createHelper(robotType, tokenRspList.getData());
            aiRobotHelperMap.put(robotType, helper);
            return true;
        }else{
            return false;
        }
    }

    public void initRobotHelpers(List<RobotToken> tokenList){
        // Collectors.groupingBy throws NullPointerException if a token has a null robotType.
        Map<String, List<RobotToken>> robotMap = tokenList.stream().collect(Collectors.groupingBy(RobotToken::getRobotType));
        for(Map.Entry<String, List<RobotToken>> listEntry : robotMap.entrySet()){
            aiRobotHelperMap.remove(listEntry.getKey());
            log.info("加载 RobotAiHelper: {} -> {}", listEntry.getKey(), listEntry.getValue());
            // createHelper returns an object in every branch, so each group gets an entry that
            // replaces any earlier one for that type.
            Optional.ofNullable(createHelper(listEntry.getKey(), listEntry.getValue())).ifPresent(aiRobotHelper -> {
                aiRobotHelperMap.put(listEntry.getKey(), aiRobotHelper);
            });
        }
        // Only an exact CHATGPT key becomes the default; types that merely start with that code
        // are stored but not picked here. If neither branch matches, defaultHelper keeps its
        // previous value.
        if(robotMap.containsKey(RobotType.CHATGPT.getCode())){
            defaultHelper = aiRobotHelperMap.get(RobotType.CHATGPT.getCode());
            log.info("初始化RobotAiHelper-默认-加载第一个配置:{}", defaultHelper.getDefaultService().getConfigProperties());
        }else if(StringUtils.isNoneBlank(nbchatRobotConfigProperties.getApiToken(), nbchatRobotConfigProperties.getApiUrl())){
            log.info("初始化RobotAiHelper-默认-从配置文件构建:{}|{}", "******", nbchatRobotConfigProperties.getApiUrl());
            // Builds the helper from a single token made out of the configuration.
            defaultHelper = new RobotChatgptHelper(nbchatRobotConfigProperties);
        }

    }

    public void clearHelper(String robotType){
        aiRobotHelperMap.remove(robotType);
    }

    /**
     * Matches by prefix in the order shown, so a type starting with the CHATGPT code goes to
     * RobotChatgptHelper even if it would also match a later code. Any unmatched type falls
     * through to RobotUnicomLlmHelper.
     */
    public AiRobotHelper createHelper(String robotType,List<RobotToken> tokens){
        if(robotType.startsWith(RobotType.CHATGPT.getCode())){
            return new RobotChatgptHelper(nbchatRobotConfigProperties, tokens);
        }else if(robotType.startsWith(RobotType.FASTCHAT.getCode())){
            return new RobotFastchatHelper(nbchatRobotConfigProperties, tokens);
        }else if(robotType.startsWith(RobotType.BD_CHAT.getCode())){
            return  new RobotBdchatHelper(nbchatRobotConfigProperties, tokens);
        }else if(robotType.startsWith(RobotType.ZP_AI.getCode())){
          return  new RobotZpAIchatHelper(nbchatRobotConfigProperties, tokens);
        }else if(robotType.startsWith(RobotType.UNICOM.getCode())){
            return  new RobotUnicomLlmHelper(nbchatRobotConfigProperties, tokens);
        }else if(robotType.startsWith(RobotType.DOUBAO_AI.getCode())){
            return  new RobotDoubaoAIchatHelper(nbchatRobotConfigProperties, tokens);
        }
        return  new RobotUnicomLlmHelper(nbchatRobotConfigProperties,tokens);
    }

    /**
     * When online search is requested and an online-default robot is configured, the request's
     * robot type is overwritten in place, so later calls on the same request, such as
     * convertChuckMessage, see the replaced type. getHelper already falls back to defaultHelper
     * for unknown types.
     */
    public Flowable<ChatCompletionChunk> streamChat(AiRobotChatRequest request){
      //支持联网请求【不区分机器人】
      if(request.getSearchOnline() != null && request.getSearchOnline()
              && StringUtils.isNotBlank(nbchatRobotConfigProperties.getRobotOnlineDefault())){
        request.getMessageRequest().setRobotType(nbchatRobotConfigProperties.getRobotOnlineDefault());
      }
      AiRobotHelper aiRobotHelper = getHelper(request.getMessageRequest().getRobotType());
      if(aiRobotHelper != null){
        return aiRobotHelper.streamChat(request);
      }
      return defaultHelper.streamChat(request);
    }

    /**
     * Same routing as streamChat, but returns the whole result at once.
     */
    public ChatCompletionResult chat(AiRobotChatRequest request){
      //支持联网请求【不区分机器人】
      if(request.getSearchOnline() != null && request.getSearchOnline()
              && StringUtils.isNotBlank(nbchatRobotConfigProperties.getRobotOnlineDefault())){
        request.getMessageRequest().setRobotType(nbchatRobotConfigProperties.getRobotOnlineDefault());
      }
        AiRobotHelper aiRobotHelper = getHelper(request.getMessageRequest().getRobotType());
        if(aiRobotHelper != null){
            return aiRobotHelper.chat(request);
        }
        return  defaultHelper.chat(request);
    }

    /**
     * Lets the chosen helper fill in chunks from providers that don't send OpenAI-style choices;
     * the request must carry the same robot type used for streamChat.
     */
    public void convertChuckMessage(AiRobotChatRequest request, ChatCompletionChunk message){
        AiRobotHelper aiRobotHelper = getHelper(request.getMessageRequest().getRobotType());
        if(aiRobotHelper != null){
            aiRobotHelper.convertMessage(message);
        }
    }


    /**
     * Resolves the helper the same way chat does, including the default fallback.
     */
    public void removeService(RobotMessageRequest request,String token){
        getHelper(request.getRobotType())
                .removeService(token);
    }

    public ServiceConfigProperties getServiceConfig(RobotMessageRequest request){
        return getHelper(request.getRobotType()).getServiceConfig(request);
    }

    public AiRobotHelper getHelper(){
        return defaultHelper;
    }

    /**
     * Returns the map entry for robotType, or defaultHelper when there is none; a null robotType
     * is only a lookup miss, because HashMap allows null keys.
     */
    public AiRobotHelper getHelper(String robotType){
        AtomicReference<AiRobotHelper> helper = new AtomicReference<>(defaultHelper);
        Optional.ofNullable(aiRobotHelperMap.get(robotType)).ifPresent(aiRobotHelper -> helper.set(aiRobotHelper));
        return helper.get();
    }

    /**
     * Prefix match; for example, passing the CHATGPT code returns every loaded token whose type
     * starts with it.
     */
    public List<RobotToken> getStartWithTokens(String robotType){
        return tokenList.stream().filter(row -> row.getRobotType().startsWith(robotType)).collect(Collectors.toList());
    }

    /**
     * Returns the live map, so changes made through it affect routing.
     */
    public Map<String, AiRobotHelper> getHelpers(){
        return aiRobotHelperMap;
    }

}
