/*
 * Stores crawled articles and turns articles into sales clues using a large language model.
 * crawler inserts new CrawlerData rows with flag 0 and skips any sourceUrl already stored.
 * analysis, analysisAll and analysisSelfUpload load six prompt templates from the database, put
 * the article text in place of the {输入文本} placeholder and call the model. A crawled article yields
 * a CrawlerInfo row, a Clue, a CollectData row, a ClueDocument link and, if the model answers yes,
 * ClueKeyInfo rows of four types. The crawled row is then marked flag 1. analysisSelfUpload starts
 * from an uploaded CollectData and writes only the Clue, link and key-info rows.
 */
package com.example.customeracquisition.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.ClueInfoBO;
import com.example.customeracquisition.bo.CrawlerReqBO;
import com.example.customeracquisition.entity.Clue;
import com.example.customeracquisition.entity.ClueDocument;
import com.example.customeracquisition.entity.ClueKeyInfo;
import com.example.customeracquisition.entity.CollectData;
import com.example.customeracquisition.entity.CrawlerData;
import com.example.customeracquisition.entity.CrawlerInfo;
import com.example.customeracquisition.entity.PromptWords;
import com.example.customeracquisition.enums.ClueTypeEnum;
import com.example.customeracquisition.enums.CreateTypeEnum;
import com.example.customeracquisition.mapper.ClueDocumentMapper;
import com.example.customeracquisition.mapper.ClueKeyInfoMapper;
import com.example.customeracquisition.mapper.ClueMapper;
import com.example.customeracquisition.mapper.CollectDataMapper;
import com.example.customeracquisition.mapper.CrawlerDataMapper;
import com.example.customeracquisition.mapper.CrawlerInfoMapper;
import com.example.customeracquisition.mapper.PromptWordsMapper;
import com.example.customeracquisition.service.CallLargeLanguageModelService;
import com.example.customeracquisition.service.CrawlerDataService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class CrawlerDataServiceImpl implements CrawlerDataService {

    private static final Logger log = LogManager.getLogger(CrawlerDataServiceImpl.class);

    @Resource
    private CrawlerDataMapper crawlerDataMapper;

    @Resource
    private CollectDataMapper collectDataMapper;

    @Resource
    private PromptWordsMapper promptWordsMapper;

    @Resource
    private CrawlerInfoMapper crawlerInfoMapper;

    @Resource
    private ClueMapper clueMapper;

    @Resource
    private ClueKeyInfoMapper clueKeyInfoMapper;

    @Resource
    private ClueDocumentMapper clueDocumentMapper;

    @Resource
    private CallLargeLanguageModelService callLargeLanguageModelService;

    /**
     * The six PROMPT_ names are matched against PromptWords.moduleName in getPromptFromDB, and
     * each selects one template.
     */
    public static final String PROMPT_KEY_WORDS = "提取关键信息";

    public static final String PROMPT_IS_IT = "是否有信息化机会";

    public static final String PROMPT_KEY_INFO = "信息化机会分析";

    public static final String PROMPT_PRODUCT_INFO = "产品方向分析";

    public static final String PROMPT_DEPARTMENT = "干系人部门分析";

    public static final String PROMPT_DUTY = "干系人分析";

    /**
     * Placeholder in each template; String.replace swaps every occurrence for the article content.
     */
    public static final String CONTENT_INFO = "{输入文本}";

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseRspBO<?> crawler(CrawlerReqBO reqBO) {
        // A null request or an empty data list is treated as a successful no-op.
        if (reqBO == null || CollectionUtils.isEmpty(reqBO.getData())) {
            return BaseRspBO.rspSuccess(null);
        }

        List<CrawlerData> reqList = reqBO.getData();
        for (CrawlerData reqData : reqList) {
            LambdaQueryWrapper<CrawlerData> queryWrapper = new LambdaQueryWrapper<>();
            // Duplicates are detected by sourceUrl alone; other fields of an existing row are not
            // compared or updated.
            queryWrapper.eq(CrawlerData::getSourceUrl, reqData.getSourceUrl());
            List<CrawlerData> existList = crawlerDataMapper.selectList(queryWrapper);
            if (!CollectionUtils.isEmpty(existList)) {
                log.info("数据已存在，不再重复入库:sourceUrl = {}", reqData.getSourceUrl());
                continue;
            }

            CrawlerData crawlerData = new CrawlerData();
            // Properties copied from the request are then overridden by createTime and flag 0, so
            // every new row starts as not yet analysed.
            BeanUtils.copyProperties(reqData, crawlerData);
            crawlerData.setCreateTime(LocalDateTime.now());
            crawlerData.setFlag(0);
            crawlerDataMapper.insert(crawlerData);
        }
        return BaseRspBO.rspSuccess(null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseRspBO<String> analysis(CrawlerReqBO reqBO) throws Exception {
        // Templates are loaded once per call and shared by every item in the request.
        PromptWrapper prompt = getPromptFromDB();

        // 大模型调用
        for (CrawlerData crawlerData : reqBO.getData()) {
            // Only the id from the request is used; the row is reloaded, so its stored content is
            // what gets analysed. With rollbackFor Exception, a failure on any item rolls back
            // what this method wrote for earlier items.
            crawlerData = crawlerDataMapper.selectById(crawlerData.getId());
            analyzeCrawlerData(crawlerData, prompt);
        }
        return BaseRspBO.rspSuccess(null);
    }

    @Override
    public BaseRspBO<String> analysisAll(CrawlerData reqBO) throws Exception {
        PromptWrapper prompt = getPromptFromDB();
        // Any non-empty flag on reqBO restricts the query to rows not yet analysed (flag 0),
        // whatever value it holds; otherwise every row is selected.
        List<CrawlerData> allData = crawlerDataMapper.selectList(Wrappers.<CrawlerData>lambdaQuery()
                .eq(reqBO != null && !StringUtils.isEmpty(reqBO.getFlag()), CrawlerData::getFlag, 0)
        );
        // 大模型调用
        for (CrawlerData crawlerData : allData) {
            // Each selected row is analysed again even if it already has flag 1, creating new clue
            // rows.
            analyzeCrawlerData(crawlerData, prompt);
        }
        return BaseRspBO.rspSuccess(null);
    }

    @Override
    public BaseRspBO<String> analysisSelfUpload(CollectData collectData) throws Exception {
        PromptWrapper prompt = getPromptFromDB();
        // 关键字信息提取
        String keyWordsContent = prompt.keyWordsModel.replace(CONTENT_INFO, collectData.getContent());
        String keyWordsResult = callLargeLanguageModelService.callGlm(keyWordsContent);
        String handledKeyWordsResult = parseJsonResult(keyWordsResult);
        log.info("大模型提取关键字信息如下：{}", handledKeyWordsResult);
        // Unlike the crawled path, no defaults are applied here and no CrawlerInfo row is
        // inserted.
        CrawlerInfo crawlerInfo = JSONObject.parseObject(handledKeyWordsResult, CrawlerInfo.class);

        // 写入线索表
        Clue clue = analyzeClueRelation(collectData.getContent(), crawlerInfo);

        // 写入线索文档表
        ClueDocument clueDocument = new ClueDocument();
        // Uses the id set on the clue by the insert in analyzeClueRelation to link the uploaded
        // document.
        clueDocument.setClueId(clue.getId());
        clueDocument.setProjectStage(clue.getCurrentStage());
        clueDocument.setEventTime(clue.getCreatedTime().toLocalDate());
        clueDocument.setDocumentId(collectData.getDocumentId());
        clueDocument.setDocName(collectData.getDocumentName());
        clueDocumentMapper.insert(clueDocument);

        // Key-info analysis runs last, once the clue row exists for updates and foreign keys.
        analyzeKeyInfo(collectData.getContent(), prompt, clue);
        return BaseRspBO.rspSuccess(null);
    }

    /**
     * 大模型数据分析
     * @param crawlerData 爬虫数据原始信息
     * @param prompt prompt实体
     * @throws Exception 大模型调用异常
     */
    private void analyzeCrawlerData(CrawlerData crawlerData, PromptWrapper prompt) throws Exception {
        // 关键字信息提取
        String keyWordsContent = prompt.keyWordsModel.replace(CONTENT_INFO, crawlerData.getContent());
        // Model reply may wrap JSON in prose, hence the cut to the braces before JSON parsing into
        // CrawlerInfo by field name.
        String keyWordsResult = callLargeLanguageModelService.callGlm(keyWordsContent);
        String handledKeyWordsResult = parseJsonResult(keyWordsResult);
        log.info("大模型提取关键字信息如下：{}", handledKeyWordsResult);
        CrawlerInfo crawlerInfo = JSONObject.parseObject(handledKeyWordsResult, CrawlerInfo.class);
        crawlerInfo.setCreateTime(LocalDateTime.now());

        // 关键信息提取入库前校验
        if(StringUtils.isEmpty(crawlerInfo.getHasInformatizationOpportunity())) {
            // Empty opportunity flag defaults to 否 and empty area to "-", so the stored row always
            // has both values.
            crawlerInfo.setHasInformatizationOpportunity("否");
        }

        if(StringUtils.isEmpty(crawlerInfo.getBelongingArea())) {
            crawlerInfo.setBelongingArea("-");
        }
        // 存关键信息表
        crawlerInfoMapper.insert(crawlerInfo);

        // 写入线索表
        Clue clue = analyzeClueRelation(crawlerData.getContent(), crawlerInfo);

        // 收集信息写入
        writeCollectData(crawlerData, clue);

        // Key-info analysis runs after the collect data is written, so a failure here leaves the
        // row already marked flag 1 unless a surrounding transaction rolls back.
        analyzeKeyInfo(crawlerData.getContent(),prompt,clue);
    }

    /**
     * 写入线索表
     * @param content 原文内容
     * @param crawlerInfo 大模型提取的关键信息
     */
    @NotNull
    private Clue analyzeClueRelation(String content, CrawlerInfo crawlerInfo) {
        // Business direction and related product are both filled from productDirection.
        Clue clue = new Clue();
        clue.setClueName(crawlerInfo.getTitle());
        clue.setKeyInformation(crawlerInfo.getSummary());
        clue.setInformationContent(content);
        clue.setBelongingArea(crawlerInfo.getBelongingArea());
        clue.setBusinessDirection(crawlerInfo.getProductDirection());
        clue.setRelatedProduct(crawlerInfo.getProductDirection());
        clue.setInvestSituation(crawlerInfo.getInvestment());
        clue.setCurrentStage(crawlerInfo.getProjectStage());
        clue.setHasInformationChance(crawlerInfo.getHasInformatizationOpportunity());
        // Callers take the date part of this timestamp as the ClueDocument event time.
        clue.setCreatedTime(LocalDateTime.now());
        clueMapper.insert(clue);
        return clue;
    }

    /**
     * 写入收集表
     */
    private void writeCollectData(CrawlerData crawlerData, Clue clue) {
        // Null guard: without crawler data nothing is written, not even the ClueDocument link.
        if (crawlerData == null) {
            return;
        }
        CollectData collectData = new CollectData();
        collectData.setCreateTime(LocalDateTime.now());
        collectData.setCategory(crawlerData.getType());
        collectData.setDocumentName(crawlerData.getTitle());
        collectData.setDocumentSource(crawlerData.getSource());
        collectData.setSourceUrl(crawlerData.getSourceUrl());
        // The AUTO_METHOD code marks this document as created by crawling rather than by upload.
        collectData.setDocumentCreateType(CreateTypeEnum.AUTO_METHOD.getCode());
        collectData.setContent(crawlerData.getContent());
        collectDataMapper.insert(collectData);

        // 写入线索文档表
        ClueDocument clueDocument = new ClueDocument();
        clueDocument.setClueId(clue.getId());
        clueDocument.setProjectStage(clue.getCurrentStage());
        clueDocument.setEventTime(clue.getCreatedTime().toLocalDate());
        // The document id is read after the insert, so it is the value the mapper left on
        // collectData.
        clueDocument.setDocumentId(collectData.getDocumentId());
        clueDocument.setDocName(collectData.getDocumentName());
        clueDocumentMapper.insert(clueDocument);

        // Flag 1 marks an analysed row, which analysisAll skips when reqBO carries a flag.
        crawlerData.setDocumentId(String.valueOf(collectData.getDocumentId()));
        // The new collect document id is stored on the crawler row as a string, and updateById
        // persists it together with the flag.
        crawlerData.setFlag(1);
        crawlerDataMapper.updateById(crawlerData);

    }

    /**
     * 大模型解析关键信息
     * @param mainContent 输入文章内容
     * @param prompt 指令
     * @param clue 线索
     * @throws Exception 异常
     */
    private void analyzeKeyInfo(String mainContent, PromptWrapper prompt, Clue clue) throws Exception {
        // Rows from all four analyses are gathered here and inserted in one batch at the end, so
        // none are written if a later call or parse throws.
        List<ClueKeyInfo> allClueInfoList = new ArrayList<>();

        // 是否有信息化机会识别
        String itContent = prompt.itModel.replace(CONTENT_INFO, mainContent);
        // The yes/no prompt is sent raw; its reply is not cut to JSON.
        String hasChance = callLargeLanguageModelService.callGlm(itContent);
        // Only a reply that starts with 是 counts as yes, so 不是 or 否 do not. Otherwise no key-info
        // rows are written and the clue keeps its extracted value.
        if (!hasChance.trim().startsWith("是")) {
            return;
        }

        // 更新clue信息化机会
        clue.setHasInformationChance("是");
        // The clue row already inserted is updated to 是, overriding whatever the extraction step
        // stored.
        clueMapper.updateById(clue);

        // 信息化机会分析
        String itInfoContent = prompt.itInfoModel.replace(CONTENT_INFO, mainContent);
        String itInfoResult = callLargeLanguageModelService.callGlm(itInfoContent);
        // Keeps the first [...] block of the reply, e.g. "结果：[{...}] 完" becomes "[{...}]", then
        // parses it as a list of ClueInfoBO.
        itInfoResult = parseResult(itInfoResult);
        log.info("itInfoResult=" + itInfoResult);

        List<ClueInfoBO> infoClueInfoList = JSONArray.parseArray(itInfoResult, ClueInfoBO.class);
        // Each element becomes a ClueKeyInfo tied to the clue, tagged CLUE_TYPE_1; the next three
        // analyses repeat this with types 2, 3 and 4.
        for (ClueInfoBO clueInfo : infoClueInfoList) {
            ClueKeyInfo clueKeyInfo = new ClueKeyInfo();
            BeanUtils.copyProperties(clueInfo, clueKeyInfo);
            clueKeyInfo.setClueId(clue.getId());
            clueKeyInfo.setClueType(ClueTypeEnum.CLUE_TYPE_1.getCode());
            allClueInfoList.add(clueKeyInfo);
        }


        // 产品方向分析
        String productContent = prompt.productModel.replace(CONTENT_INFO, mainContent);
        String productResult = callLargeLanguageModelService.callGlm(productContent);
        productResult = parseResult(productResult);

        // Product-direction items, tagged CLUE_TYPE_2.
        List<ClueInfoBO> productClueInfoList = JSONArray.parseArray(productResult, ClueInfoBO.class);
        for (ClueInfoBO clueInfo : productClueInfoList) {
            ClueKeyInfo clueKeyInfo = new ClueKeyInfo();
            BeanUtils.copyProperties(clueInfo, clueKeyInfo);
            clueKeyInfo.setClueId(clue.getId());
            clueKeyInfo.setClueType(ClueTypeEnum.CLUE_TYPE_2.getCode());
            allClueInfoList.add(clueKeyInfo);
        }

        // 涉及部门分析
        String departContent = prompt.departModel.replace(CONTENT_INFO, mainContent);
        String departResult = callLargeLanguageModelService.callGlm(departContent);
        departResult = parseResult(departResult);

        // Department items, tagged CLUE_TYPE_3.
        List<ClueInfoBO> departClueInfoList = JSONArray.parseArray(departResult, ClueInfoBO.class);
        for (ClueInfoBO clueInfo : departClueInfoList) {
            ClueKeyInfo clueKeyInfo = new ClueKeyInfo();
            BeanUtils.copyProperties(clueInfo, clueKeyInfo);
            clueKeyInfo.setClueId(clue.getId());
            clueKeyInfo.setClueType(ClueTypeEnum.CLUE_TYPE_3.getCode());
            allClueInfoList.add(clueKeyInfo);
        }

        // 涉及干系人分析
        String dutyContent = prompt.dutyModel.replace(CONTENT_INFO, mainContent);
        String dutyResult = callLargeLanguageModelService.callGlm(dutyContent);
        dutyResult = parseResult(dutyResult);

        // Stakeholder items, tagged CLUE_TYPE_4.
        List<ClueInfoBO> dutyClueInfoList = JSONArray.parseArray(dutyResult, ClueInfoBO.class);
        for (ClueInfoBO clueInfo : dutyClueInfoList) {
            ClueKeyInfo clueKeyInfo = new ClueKeyInfo();
            BeanUtils.copyProperties(clueInfo, clueKeyInfo);
            clueKeyInfo.setClueId(clue.getId());
            clueKeyInfo.setClueType(ClueTypeEnum.CLUE_TYPE_4.getCode());
            allClueInfoList.add(clueKeyInfo);
        }

        // 批量入库
        clueKeyInfoMapper.insertBatch(allClueInfoList);
    }

    @NotNull
    private PromptWrapper getPromptFromDB() {
        // Every prompt row is read; a later row with the same module name replaces an earlier one,
        // and a module with no row leaves its template null, so the first replace on it throws
        // NullPointerException.
        List<PromptWords> promptWordsList = promptWordsMapper.selectList(Wrappers.emptyWrapper());
        String keyWordsModel = null;
        String itModel = null;
        String itInfoModel = null;
        String productModel = null;
        String departModel = null;
        String dutyModel = null;
        for (PromptWords promptWords : promptWordsList) {
            if (PROMPT_KEY_WORDS.equals(promptWords.getModuleName())) {
                keyWordsModel = promptWords.getPromptText();
            }
            if (PROMPT_IS_IT.equals(promptWords.getModuleName())) {
                itModel = promptWords.getPromptText();
            }
            if (PROMPT_KEY_INFO.equals(promptWords.getModuleName())) {
                itInfoModel = promptWords.getPromptText();
            }
            if (PROMPT_PRODUCT_INFO.equals(promptWords.getModuleName())) {
                productModel = promptWords.getPromptText();
            }
            if (PROMPT_DEPARTMENT.equals(promptWords.getModuleName())) {
                departModel = promptWords.getPromptText();
            }
            if (PROMPT_DUTY.equals(promptWords.getModuleName())) {
                dutyModel = promptWords.getPromptText();
            }
        }
        return new PromptWrapper(keyWordsModel, itModel, itInfoModel, productModel, departModel, dutyModel);
    }

    /**
     * Immutable holder for the six templates, built once per analysis call and passed down to each
     * helper.
     */
    public static class PromptWrapper {
        public final String keyWordsModel;
        public final String itModel;
        public final String itInfoModel;
        public final String productModel;
        public final String departModel;
        public final String dutyModel;

        public PromptWrapper(final String keyWordsModel, final String itModel, final String itInfoModel, final String productModel, final String departModel, final String dutyModel) {
            this.keyWordsModel = keyWordsModel;
            this.itModel = itModel;
            this.itInfoModel = itInfoModel;
            this.productModel = productModel;
            this.departModel = departModel;
            this.dutyModel = dutyModel;
        }

    }

    /**
     * 取大模型返回的 {} 之间的 结构化 数据
     * @param contentResult 大模型返回结构化数据
     */
    private String parseJsonResult(String contentResult) {
        char startChar = '{';
        char endChar = '}';

        // Takes the first '{' and the first '}' after it, e.g. "答：{"a":1} 完" becomes {"a":1}. With
        // no such pair the reply is returned unchanged, and an empty string becomes null.
        int startIndex = contentResult.indexOf(startChar);
        int endIndex = contentResult.indexOf(endChar, startIndex);
        if (startIndex >= 0 && endIndex > startIndex) {
            contentResult = contentResult.substring(startIndex, endIndex + 1);
        }
        log.info("解析后大模型返回的结构化数据,{}", contentResult);
        if (StringUtils.hasLength(contentResult)) {
            return contentResult;
        }
        return null;
    }

    private String parseResult(String contentResult) {
        char startChar = '[';
        char endChar = ']';

        // Same cut as parseJsonResult with '[' and ']', ending at the first ']' after the first
        // '['. Replies without brackets pass through unchanged for JSONArray to parse.
        int startIndex = contentResult.indexOf(startChar);
        int endIndex = contentResult.indexOf(endChar, startIndex);
        if (startIndex >= 0 && endIndex > startIndex) {
            contentResult = contentResult.substring(startIndex, endIndex + 1);
        }
        log.info("解析后大模型返回的结构化数据,{}", contentResult);
        if (StringUtils.hasLength(contentResult)) {
            return contentResult;
        }
        return null;
    }
}
