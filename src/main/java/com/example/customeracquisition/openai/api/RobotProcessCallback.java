package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.openai.bo.RobotMessageRequest;
import com.example.customeracquisition.openai.bo.RobotMsgContext;

/**
 * Receives the robot processing outcome: the reply on success, or the original request with the
 * error on failure.
 */
public interface RobotProcessCallback {
    /**
     * 机器人处理-成功回调
     * @param msgContext 响应信息
     */
    public void onMessage(RobotMsgContext msgContext);

    /**
     * 机器人处理-异常回调
     * @param requestContext 原始请求信息
     * @param error 异常信息
     */
    public void onError(RobotMessageRequest requestContext, Throwable error);
}
