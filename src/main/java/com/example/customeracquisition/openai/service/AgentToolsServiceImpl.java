/*
 * Serves two tool calls from an agent workflow. One looks up a collected document by id and
 * returns its text. The other writes a workflow's analysis result onto an existing CrawlerInfo
 * row. The save path finds that row by crawlerInfoId and/or workflowRunId, converts the loosely
 * typed result into AnalysisDataResult, copies its fields onto the row and updates it by primary
 * key. Every failure path returns the same fail response, except a caught exception, whose message
 * is appended.
 */
package com.example.customeracquisition.openai.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.entity.CollectData;
import com.example.customeracquisition.entity.CrawlerInfo;
import com.example.customeracquisition.mapper.CollectDataMapper;
import com.example.customeracquisition.mapper.CrawlerInfoMapper;
import com.example.customeracquisition.openai.api.AgentToolsService;
import com.example.customeracquisition.openai.bo.agent.AgentRequest;
import com.example.customeracquisition.openai.bo.agent.AgentSaveResult;
import com.example.customeracquisition.openai.bo.agent.analysis.AnalysisDataResult;
import com.example.customeracquisition.openai.bo.agent.analysis.ProjectInfo;
import com.example.customeracquisition.openai.utils.BaseRspUtils;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class AgentToolsServiceImpl implements AgentToolsService {

    private static final Logger log = LoggerFactory.getLogger(AgentToolsServiceImpl.class);


    @Resource
    private CrawlerInfoMapper crawlerInfoMapper;

    @Resource
    private CollectDataMapper collectDataMapper;

    @Override
    public String getDocumentContentById(AgentRequest request) {
        // Returns null both when no CollectData row has the id and when the row's content is null,
        // so a caller cannot tell the two cases apart.
        CollectData collectData = collectDataMapper.selectById(request.getInputs().getDocumentId());
        return collectData == null ? null : collectData.getContent();
    }

    @Override
    public BaseRspBO savePreProcessResultRecord(AgentSaveResult request) {
        String workflowRunId = request.getWorkflowRunId();
        String crawlerInfoId = request.getCrawlerInfoId();
        Object preProcessResult = request.getPreProcessResult();
        // An empty or null preProcessResult skips all work and falls through to the generic fail
        // response at the end of the method.
        if (!ObjectUtils.isEmpty(preProcessResult)) {
            LambdaQueryWrapper<CrawlerInfo> queryWrapperCraw = new LambdaQueryWrapper<>();
            // Each filter is added only when its id is non-empty. If both ids are given, the row
            // must match both. selectOne expects at most one row to match; with neither id, or
            // with no matching row, nothing is saved.
            if (!StringUtils.isEmpty(crawlerInfoId)) queryWrapperCraw.eq(CrawlerInfo::getCrawlerInfoId, crawlerInfoId);
            if (!StringUtils.isEmpty(workflowRunId)) queryWrapperCraw.eq(CrawlerInfo::getWorkflowRunId, workflowRunId);
            CrawlerInfo crawlerInfo = queryWrapperCraw.isEmptyOfWhere() ? null : crawlerInfoMapper.selectOne(queryWrapperCraw);
            if (crawlerInfo == null) {
                return BaseRspBO.rspFail("保存失败!");
            }
            // The result arrives as an arbitrary object, such as a parsed JSON map. Serializing it
            // and parsing it back maps it onto AnalysisDataResult by field name, and fields absent
            // from the input stay null. This conversion sits outside the try block, so a parse
            // failure propagates to the caller instead of becoming a fail response.
            AnalysisDataResult analysisDataResult = JSONObject.parseObject(JSONObject.toJSONString(preProcessResult), AnalysisDataResult.class);
            //标题
            String docTitle = analysisDataResult.getDocTitle();
            //摘要
            String docSummary = analysisDataResult.getDocSummary();
            //是否有业务机会
            String hasInformatizationOpportunity = analysisDataResult.getHasInformatizationOpportunity();
            //信息化方向
            String informatizationDirection = analysisDataResult.getInformatizationDirection();
            //产品方向
            String productDirection = analysisDataResult.getProductDirection();
            //项目信息
            List<ProjectInfo> projectInfo = analysisDataResult.getProjectInfo();
            //省份
            String provinceName = analysisDataResult.getProvinceName();
            //城市
            String cityName = analysisDataResult.getCityName();
            //区县
            String areaName = analysisDataResult.getAreaName();
            //信息化方向描述
            String informatizationDirectionDesc = analysisDataResult.getInformatizationDirectionDesc();
            //产品方向描述
            String productDirectionDesc = analysisDataResult.getProductDirectionDesc();
            // Several analysis fields land in columns with other names: province goes to
            // belongingArea, informatization direction and its description go to keyTasks and
            // requirements, and the product direction description goes to solution.
            crawlerInfo.setTitle(docTitle);
            crawlerInfo.setSummary(docSummary);
            crawlerInfo.setBelongingArea(provinceName);
            crawlerInfo.setCityName(cityName);
            crawlerInfo.setAreaName(areaName);
            crawlerInfo.setHasInformatizationOpportunity(hasInformatizationOpportunity);
            crawlerInfo.setKeyTasks(informatizationDirection);
            crawlerInfo.setRequirements(informatizationDirectionDesc);
            crawlerInfo.setProductDirection(productDirection);
            crawlerInfo.setSolution(productDirectionDesc);
            try {
                // An empty or null project list leaves the row's current projectInfo untouched
                // rather than clearing it. Otherwise the list is stored as a JSON string.
                if (!CollectionUtils.isEmpty(projectInfo))
                    crawlerInfo.setProjectInfo(JSONObject.toJSONString(projectInfo));
                // updateById returns the number of rows changed. A result of zero, for example
                // when the row was deleted after it was read, skips the success branch and ends in
                // the generic fail response.
                int i = crawlerInfoMapper.updateById(crawlerInfo);
                if (i > 0)
                    return BaseRspUtils.createSuccessRsp(i);
            } catch (Exception e) {
                log.error("保存失败!", e);
                return BaseRspBO.rspFail("保存失败:" + e.getMessage());
            }
        }
        return BaseRspBO.rspFail("保存失败!");
    }
}
