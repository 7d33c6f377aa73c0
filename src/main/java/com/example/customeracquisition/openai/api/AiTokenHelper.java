/*
 * Sets the contract for refreshing robot tokens, with a helper that builds cache keys and defaults
 * for targeted refresh and cache removal that do nothing.
 */
package com.example.customeracquisition.openai.api;

/**
 * Ai Token 工具类
 */
public interface AiTokenHelper {

    /**
     * A null tokenId produces a key ending in "null".
     */
    default String tokenCacheKey(Integer tokenId){
        return "nbchat-robot:token:"+tokenId;
    }

    /**
     * 机器人类型
     */
    String robot();

    /**
     * 刷新TOKEN
     */
    void freshToken();


    /**
     * 定向刷新TOKEN
     */
    default void freshByRobotType(String robotType){

    }

    default void removeCacheKey(){

    }
    /**
     * 移除对应的缓存key
     */
    default void removeCacheKey(String robotType){

    }





}
