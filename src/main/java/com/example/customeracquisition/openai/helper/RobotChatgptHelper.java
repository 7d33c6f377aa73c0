/*
 * Holds the OpenAI-compatible services for the CHATGPT robot type. They are built either from a
 * token list or from one token synthesized from the api-token, api-url and robot-model-default
 * settings. reloadService adds a trailing slash to each token's api URL, then builds services
 * indexed by tag and by position, with the one under index 0 serving as default. The factory uses
 * this class both for the CHATGPT token group and as its fallback default helper.
 */
package com.example.customeracquisition.openai.helper;

import com.example.customeracquisition.openai.api.AiRobotHelper;
import com.example.customeracquisition.openai.bo.eums.RobotType;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;
import com.example.customeracquisition.openai.service.OpenAiService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
*@intrduce ChatGpt 代理工具类
**/
public class RobotChatgptHelper implements AiRobotHelper {

    private static final Logger log =  LoggerFactory.getLogger(RobotChatgptHelper.class);

    private NbchatRobotConfigProperties configProperties;

    private List<RobotToken> tokens;

    private Map<String, OpenAiService> serviceTagMap = new HashMap<>();

    private Map<Integer, OpenAiService> serviceMap = new HashMap<>();

    /**
     * Builds its one service from the configuration: api-token, api-url and robot-model-default.
     */
    public RobotChatgptHelper(NbchatRobotConfigProperties configProperties){
        // configToken is static, so it can run inside this() before any field is set.
        this(configProperties, Collections.singletonList(configToken(configProperties)));
    }

    /**
     * With null or empty tokens no services are built, and getDefaultService returns null.
     */
    public RobotChatgptHelper(NbchatRobotConfigProperties configProperties, List<RobotToken> tokens){
        this.configProperties = configProperties;
        this.tokens = tokens;
        if(tokens != null && !tokens.isEmpty()){
            reloadService(tokens);
        }
    }

    /**
     * The type is fixed to the CHATGPT code and the name to "config", so the token looks like one
     * loaded for that type.
     */
    private static RobotToken configToken(NbchatRobotConfigProperties configProperties) {
        RobotToken token = new RobotToken();
        token.setTokenName("config");
        token.setTokenKey(configProperties.getApiToken());
        token.setApiUrl(configProperties.getApiUrl());
        token.setRobotType(RobotType.CHATGPT.getCode());
        token.setRobotModel(configProperties.getRobotModelDefault());
        return token;
    }

    @Override
    public String robot() {
        return RobotType.CHATGPT.getCode();
    }

    @Override
    public void reloadService(List<RobotToken> tokens) {
        // Modifies the passed tokens in place; for example, an api URL ending in "/v1" becomes
        // "/v1/". Blank URLs and URLs already ending in a slash are left untouched.
        for(RobotToken token : tokens){
            if(StringUtils.isNotBlank(token.getApiUrl()) && !token.getApiUrl().endsWith("/")){
                token.setApiUrl(token.getApiUrl() + "/");
            }
        }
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
        // Null when no services were built.
        return serviceMap.get(0);
    }

    @Override
    public List<RobotToken> getTokens() {
        return tokens;
    }

}
