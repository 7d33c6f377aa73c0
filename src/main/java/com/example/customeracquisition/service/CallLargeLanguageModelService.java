/*
 * Sends a prompt to one of two model endpoints by HTTP POST and pulls one string out of the JSON
 * reply. callGlm posts a chat-style body from buildGlmParam and returns
 * choices[0].message.content. callBge posts an input body from buildBgeParam and returns
 * data[0].embedding as JSON array text. Both build the URL by appending the enum constant's path
 * to the injected llmUrl.
 */
package com.example.customeracquisition.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.enums.LanguageModelEnum;
import com.example.customeracquisition.utils.HttpClientUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class CallLargeLanguageModelService {

    private final static Logger log = LogManager.getLogger(CallLargeLanguageModelService.class);

    /**
     * Base address from customer.config.llm-url; the model path is concatenated directly after it
     * with no separator added, so the two must join into a valid URL.
     */
    @Value("${customer.config.llm-url}")
    private String llmUrl;

    public String callGlm(String cueWord) throws Exception {
        // A null or empty prompt is rejected with an unchecked exception before any request is
        // sent.
        if (StringUtils.isEmpty(cueWord)) {
            throw new RuntimeException("提示词不可为空");
        }
        log.info("大模型业务类型提示词为->{}", JSON.toJSON(cueWord));
        String resultString = HttpClientUtils.doPost(llmUrl + LanguageModelEnum.QWEN2_72B_CHAT_GPTQ_INT4.getUrl(), buildGlmParam(cueWord));
        log.info("大模型业务类型出参->{}", JSON.toJSON(resultString));

        // If the reply has no choices array, or it is empty, the following lookups throw instead
        // of returning null.
        JSONObject result = JSONObject.parseObject(resultString);
        JSONArray choicesArray = result.getJSONArray("choices");

        // 获取choices数组的第一个元素
        JSONObject choicesObject = choicesArray.getJSONObject(0);

        // 从choices对象中获取message对象
        JSONObject messageObject = choicesObject.getJSONObject("message");

        // 从message对象中获取content
        String message = messageObject.getString("content");

        return message;

    }


    public String callBge(String cueWord) throws Exception {
        if (StringUtils.isEmpty(cueWord)) {
            throw new RuntimeException("提示词不可为空");
        }
        log.info("大模型提示词为->{}", JSON.toJSON(cueWord));
        String resultString = HttpClientUtils.doPost(llmUrl + LanguageModelEnum.BGE_LARGE_ZH.getUrl(), buildBgeParam(cueWord));
        log.info("大模型出参->{}", JSON.toJSON(resultString));

        JSONObject result = JSONObject.parseObject(resultString);
        JSONArray dataArray = result.getJSONArray("data");

        // 获取data数组的第一个元素
        JSONObject dataObject = dataArray.getJSONObject(0);

        // 从data对象中获取向量（JSON数组文本）
        String embedding = dataObject.getString("embedding");

        return embedding;

    }


    /**
     * Builds a body such as {"model":<chat code>,"messages":[{"role":"user","content":cueWord}]},
     * a single user turn with no system message or history.
     */
    private String buildGlmParam(String cueWord) {
        // 创建一个新的 JSONObject 对象
        JSONObject param = new JSONObject();
        // 添加键值对
        param.put("model", LanguageModelEnum.QWEN2_72B_CHAT_GPTQ_INT4.getCode());

        // 创建一个新的 JSONArray 对象
        JSONArray jsonArray = new JSONArray();

        // 创建一个新的 JSONObject 对象
        JSONObject message = new JSONObject();

        // 添加键值对
        message.put("role", "user");
        message.put("content", cueWord);

        // 将 JSONObject 对象添加到 JSONArray 对象中
        jsonArray.add(message);

        // 将 JSONArray 对象添加到 param 对象中
        param.put("messages", jsonArray);

        return param.toJSONString();
    }


    /**
     * Builds {"model":<embedding code>,"input":cueWord}; the prompt goes as one input string,
     * which is why callBge reads only index 0 of data.
     */
    private String buildBgeParam(String cueWord) {
        // 创建一个新的 JSONObject 对象
        JSONObject param = new JSONObject();
        // 添加键值对
        param.put("model", LanguageModelEnum.BGE_LARGE_ZH.getCode());

        param.put("input", cueWord);

        return param.toJSONString();
    }


}
