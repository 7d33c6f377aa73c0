/*
 * Manages collect tasks through the mapper: paged task and operate-log queries, insert-or-update
 * by id, delete, and a run action. runTask only checks that the task exists, then hands callRpa to
 * the shared executor, so the caller gets success before the RPA request is sent. callRpa posts
 * the task title and its comma-split keywords as JSON to the configured RPA URL, and any failure
 * there only reaches the log.
 */
package com.example.customeracquisition.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.QueryOperateLogBO;
import com.example.customeracquisition.dto.CollectTaskQueryDTO;
import com.example.customeracquisition.dto.PageResult;
import com.example.customeracquisition.entity.CollectTask;
import com.example.customeracquisition.entity.OperateLog;
import com.example.customeracquisition.mapper.CollectTaskMapper;
import com.example.customeracquisition.mapper.OperateLogMapper;
import com.example.customeracquisition.service.CollectTaskService;
import com.example.customeracquisition.utils.HttpClientUtils;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CollectTaskServiceImpl implements CollectTaskService {

    private static final Logger log = LogManager.getLogger(CollectTaskServiceImpl.class);

    @Resource
    private CollectTaskMapper collectTaskMapper;

    @Resource
    private OperateLogMapper operateLogMapper;

    @Resource(name = "asyncExecutorService")
    private ExecutorService asyncExecutorService;

    /**
     * Read from the customer.config.rpa-url property; every callRpa posts to this address.
     */
    @Value("${customer.config.rpa-url}")
    String RPA_URL;

    /**
     * 查询任务
     */
    @Override
    public PageResult<CollectTask> queryTask(CollectTaskQueryDTO queryDTO) {
        // Turns the 1-based page number into a row offset in place, e.g. page 3 with size 10
        // becomes 20, and both queries then read that offset. The caller's DTO keeps the offset
        // afterwards.
        queryDTO.setPageNum((queryDTO.getPageNum() - 1) * queryDTO.getPageSize());
        List<CollectTask> list = collectTaskMapper.selectByCondition(queryDTO);
        int total = collectTaskMapper.countByCondition(queryDTO);
        return new PageResult<>(list, total);
    }

    /**
     * 保存收集任务
     */
    @Override
    public int saveCollectTask(CollectTask collectTask) {
        // A null id means a new row, so both timestamps are set; otherwise only updateTime is
        // refreshed. The mapper's affected-row count is returned as is.
        if (collectTask.getId() == null) {
            collectTask.setCreateTime(LocalDateTime.now());
            collectTask.setUpdateTime(LocalDateTime.now());
            return collectTaskMapper.insert(collectTask);
        }
        collectTask.setUpdateTime(LocalDateTime.now());
        return collectTaskMapper.updateById(collectTask);
    }

    /**
     * 删除任务
     */
    @Override
    public int deleteTask(String id) {
        return collectTaskMapper.deleteById(id);
    }

    /**
     * 执行任务
     */
    @Override
    public BaseRspBO<String> runTask(String id) throws Exception {
        // A missing task fails synchronously with a RuntimeException, before anything is queued.
        CollectTask collectTask = collectTaskMapper.selectById(id);
        if (collectTask == null) {
            throw new RuntimeException("任务不存在");
        }
        // 异步执行rpa调用
        asyncExecutorService.submit(() -> {
            try {
                // Exceptions are caught inside the task and only logged, so the submitted future
                // never carries a failure.
                callRpa(collectTask);
            } catch (Exception e) {
                log.error("调用rpa报错：{}", e);
            }
        });
        // Success with null data is returned at once and says nothing about the RPA outcome.
        return BaseRspBO.rspSuccess(null);
    }

    @Override
    public PageResult<OperateLog> queryOperateLog(QueryOperateLogBO queryOperateLogBO) {
        // Same page-to-offset rewrite as queryTask, applied to the operate-log request object.
        queryOperateLogBO.setPageNum((queryOperateLogBO.getPageNum() - 1) * queryOperateLogBO.getPageSize());
        List<OperateLog> list = operateLogMapper.selectByCondition(queryOperateLogBO);
        int total = operateLogMapper.countByCondition(queryOperateLogBO);
        return new PageResult<>(list, total);
    }

    /**
     * Builds {"flow_name": title, "param": {"关键字": [keywords]}}; e.g. keyWord "a, b" gives ["a", "
     * b"], keeping the space, and String.split drops trailing empty pieces.
     */
    private void callRpa(CollectTask collectTask) throws Exception {
        // 组合入参
        JSONObject jsonObject = new JSONObject();
        // 流程名称
        jsonObject.put("flow_name", collectTask.getTitle());
        // 入参： 关键字
        JSONObject keyWords = new JSONObject();
        // 使用逗号分割多个关键词，分割后保留空格
        String[] keyWordsArray = collectTask.getKeyWord().split(",");
        List<String> keyWordsList = Arrays.stream(keyWordsArray).collect(Collectors.toList());
        keyWords.put("关键字", keyWordsList);
        jsonObject.put("param", keyWords);
        log.info("RAP任务运行入参->{}", JSON.toJSON(jsonObject));
        // 发起http请求，调用RPA流程
        String resultString = HttpClientUtils.doPost(RPA_URL, JSON.toJSONString(jsonObject));
        // The RPA response is only logged, never parsed or stored.
        log.info("RAP任务运行出参->{}", JSON.toJSON(resultString));
    }
}
