/*
 * Declares a single invoke operation that takes a DataInvokeReqBO and returns a raw BaseRspBO.
 */
package com.example.customeracquisition.service;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.DataInvokeReqBO;

public interface DataAnalysisService {

    BaseRspBO invoke(DataInvokeReqBO dataInvokeReqBO) throws Exception;
}
