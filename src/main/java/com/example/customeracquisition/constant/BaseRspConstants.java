/*
 * Response status codes and messages shared by controllers; success is "0" and failure "1", and
 * the private constructor prevents instances.
 */
package com.example.customeracquisition.constant;

/**
 * client服务响应错误码
 *
 */
public class BaseRspConstants {
    private BaseRspConstants() {
    }

    public final static String RSP_CODE_SUCCESS = "0";
    public final static String RSP_DESC_SUCCESS = "成功";

    /** 失败 */
    public final static String RSP_CODE_FAIL = "1";
    public final static String RSP_DESC_FAIL = "系统异常";

    /** 入参校验错误 */
    public final static String RSP_DESC_PARAMETERS_ERROR = "入参校验失败";

}
