/*
 * Paged response envelope that reuses BaseRspBO with a List payload and adds the total row count.
 * buildSuccessRsp sets the success code and message, the page rows and the total in one step.
 * isSuccess compares the status to the success code and is hidden from JSON by @JsonIgnore.
 */
package com.example.customeracquisition.bo;

import com.example.customeracquisition.constant.BaseRspConstants;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 分页响应对象：data 为当前页数据，total 为总记录数
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PageRspBO<T> extends BaseRspBO<List<T>> {

    private static final long serialVersionUID = -3528217436907614825L;

    /**
     * 总记录数
     */
    private int total;

    /**
     * 分页成功响应
     */
    public static <T> PageRspBO<T> buildSuccessRsp(int total, List<T> rows) {
        PageRspBO<T> rsp = new PageRspBO<>();
        rsp.setStatus(BaseRspConstants.RSP_CODE_SUCCESS);
        rsp.setMessage(BaseRspConstants.RSP_DESC_SUCCESS);
        rsp.setData(rows);
        rsp.setTotal(total);
        return rsp;
    }

    /**
     * 是否成功
     */
    @JsonIgnore
    public boolean isSuccess() {
        return BaseRspConstants.RSP_CODE_SUCCESS.equals(getStatus());
    }
}
