/*
 * Holds OpenAI-compatible services for robot types the factory routes to FastChat, and adds no
 * request building or message conversion of its own. Its robot name comes from the first token's
 * type, so this one class can report several FastChat-prefixed types.
 */
package com.example.customeracquisition.openai.helper;

import com.example.customeracquisition.openai.api.AiRobotHelper;
import com.example.customeracquisition.openai.bo.eums.RobotType;
import com.example.customeracquisition.openai.bo.robot.RobotToken;
import com.example.customeracquisition.openai.config.NbchatRobotConfigProperties;
import com.example.customeracquisition.openai.service.OpenAiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
*@intrduce FastChat
**/
public class RobotFastchatHelper implements AiRobotHelper {


    private static final Logger log = LoggerFactory.getLogger(RobotFastchatHelper.class);

    private NbchatRobotConfigProperties configProperties;

    private List<RobotToken> tokens;

    /**
     * Returned by robot(); stays null when the two-argument constructor receives null or empty
     * tokens.
     */
    private String robot;

    private Map<String, OpenAiService> serviceTagMap = new HashMap<>();

    private Map<Integer, OpenAiService> serviceMap = new HashMap<>();

    public RobotFastchatHelper(NbchatRobotConfigProperties configProperties){
        this(configProperties, new ArrayList());
        // Set after delegation, because the delegated constructor sees an empty list and leaves
        // robot unset.
        robot = RobotType.FASTCHAT.getCode();
    }

    public RobotFastchatHelper(NbchatRobotConfigProperties configProperties,List<RobotToken> tokens){
        this.configProperties = configProperties;
        this.tokens = tokens;
        if(tokens != null && !tokens.isEmpty()){
            // Taken from the first token, assuming all tokens share one type, as they do when the
            // factory groups them.
            robot = tokens.get(0).getRobotType();
            reloadService(tokens);
        }
    }

    @Override
    public String robot() {
        return robot;
    }

    @Override
    public List<RobotToken> getTokens() {
        return tokens;
    }


    @Override
    public void reloadService(List<RobotToken> tokens) {
        // Does not change robot, so a reload with tokens of another type keeps the old name.
        this.tokens = tokens;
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

}
