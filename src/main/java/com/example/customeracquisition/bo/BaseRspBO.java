/*
 * Generic response envelope with a status code, a message and a typed payload. It is built through
 * two static factories that take status and message from BaseRspConstants, so callers never set
 * the codes by hand.
 */
package com.example.customeracquisition.bo;

import com.example.customeracquisition.constant.BaseRspConstants;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用响应对象：status "0" 成功，"1" 失败
 */
@Data
public class BaseRspBO<T> implements Serializable {

    private static final long serialVersionUID = 4187285926213617062L;

    /**
     * 响应码
     */
    private String status;

    /**
     * 响应描述
     */
    private String message;

    /**
     * 响应数据
     */
    private T data;

    /**
     * 成功响应
     */
    public static <T> BaseRspBO<T> rspSuccess(T data) {
        BaseRspBO<T> rsp = new BaseRspBO<>();
        rsp.setStatus(BaseRspConstants.RSP_CODE_SUCCESS);
        rsp.setMessage(BaseRspConstants.RSP_DESC_SUCCESS);
        rsp.setData(data);
        return rsp;
    }

    /**
     * 失败响应
     */
    public static <T> BaseRspBO<T> rspFail(String message) {
        BaseRspBO<T> rsp = new BaseRspBO<>();
        rsp.setStatus(BaseRspConstants.RSP_CODE_FAIL);
        // Failure responses carry only the caller's message, and data stays null.
        rsp.setMessage(message);
        return rsp;
    }
}
