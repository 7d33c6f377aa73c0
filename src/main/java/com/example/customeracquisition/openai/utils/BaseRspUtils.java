package com.example.customeracquisition.openai.utils;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.PageRspBO;

import java.util.List;

/**
 * 通用响应构建工具
 */
public class BaseRspUtils {

    private BaseRspUtils() {
    }

    /**
     * 成功响应
     * @param data 响应数据
     */
    public static <T> BaseRspBO<T> createSuccessRsp(T data) {
        return BaseRspBO.rspSuccess(data);
    }

    /**
     * 失败响应, 无数据
     * @param message 失败描述
     */
    public static <T> BaseRspBO<T> createErrorRsp(String message) {
        return BaseRspBO.rspFail(message);
    }

    /**
     * 列表成功响应, total为列表条数
     * @param list 数据列表
     */
    public static <T> PageRspBO<T> createSuccessRspList(List<T> list) {
        return PageRspBO.buildSuccessRsp(list.size(), list);
    }
}
