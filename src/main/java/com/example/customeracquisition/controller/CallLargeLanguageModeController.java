/*
 * Exposes one endpoint that passes the content text of the request body to the model service's
 * callGlm and wraps the returned string as a success response.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CallBO;
import com.example.customeracquisition.service.CallLargeLanguageModelService;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/api/large")
@RestController
public class CallLargeLanguageModeController {

    @Resource
    private CallLargeLanguageModelService callLargeLanguageModelService;

    @RequestMapping("/call")
    private BaseRspBO<String> call(@RequestBody CallBO callBO)throws Exception{
        // Exceptions from callGlm propagate out of the handler, so a success response is built
        // only when the call returns normally.
        return BaseRspBO.rspSuccess(callLargeLanguageModelService.callGlm(callBO.getContent()));
    }
}
