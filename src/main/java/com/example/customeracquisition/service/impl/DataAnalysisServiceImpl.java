/*
 * Turns clue data into stored clue records, either from ready-made ClueInfo trees in the request
 * or from CrawlerInfo rows picked by query conditions. In the crawler path, invoke groups rows by
 * key task and area, then by product direction. It parses each row's JSON project list and builds
 * one ClueInfo tree per group, with a single direction, its products, their projects and a flat
 * document list. saveClue then writes each tree top-down. It first skips any tree whose area and
 * name already match a Clue, then inserts Clue, ClueDocument, the ClueInfo summary, documents,
 * directions, products, projects, orgs and history projects, with each child holding its parent's
 * generated id. The injected mappers are the only shared state.
 */
package com.example.customeracquisition.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.DataInvokeReqBO;
import com.example.customeracquisition.bo.KeyTasksAreaKey;
import com.example.customeracquisition.config.BusinessException;
import com.example.customeracquisition.entity.Clue;
import com.example.customeracquisition.entity.ClueDocument;
import com.example.customeracquisition.entity.CrawlerInfo;
import com.example.customeracquisition.entity.clue.ClueInfo;
import com.example.customeracquisition.entity.clue.ClueInfoDirection;
import com.example.customeracquisition.entity.clue.ClueInfoDoc;
import com.example.customeracquisition.entity.clue.ClueInfoHistoryProject;
import com.example.customeracquisition.entity.clue.ClueInfoOrg;
import com.example.customeracquisition.entity.clue.ClueInfoProduct;
import com.example.customeracquisition.entity.clue.ClueInfoProject;
import com.example.customeracquisition.mapper.ClueDocumentMapper;
import com.example.customeracquisition.mapper.ClueInfoDirectionMapper;
import com.example.customeracquisition.mapper.ClueInfoDocMapper;
import com.example.customeracquisition.mapper.ClueInfoHistoryProjectMapper;
import com.example.customeracquisition.mapper.ClueInfoMapper;
import com.example.customeracquisition.mapper.ClueInfoOrgMapper;
import com.example.customeracquisition.mapper.ClueInfoProductMapper;
import com.example.customeracquisition.mapper.ClueInfoProjectMapper;
import com.example.customeracquisition.mapper.ClueMapper;
import com.example.customeracquisition.mapper.CrawlerInfoMapper;
import com.example.customeracquisition.openai.bo.agent.analysis.ProjectInfo;
import com.example.customeracquisition.service.DataAnalysisService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class DataAnalysisServiceImpl implements DataAnalysisService {
    private static final Logger log = LogManager.getLogger(DataAnalysisServiceImpl.class);
    /**
     * The mappers below are the only collaborators; every database read and write in this class
     * goes through one of them.
     */
    @Resource
    private CrawlerInfoMapper crawlerInfoMapper;
    @Resource
    private ClueMapper clueMapper;
    @Resource
    private ClueDocumentMapper clueDocumentMapper;
    @Resource
    private ClueInfoDocMapper clueInfoDocMapper;
    @Resource
    private ClueInfoDirectionMapper clueInfoDirectionMapper;
    @Resource
    private ClueInfoMapper clueInfoMapper;
    @Resource
    private ClueInfoProductMapper clueInfoProductMapper;
    @Resource
    private ClueInfoProjectMapper clueInfoProjectMapper;
    @Resource
    private ClueInfoOrgMapper clueInfoOrgMapper;
    @Resource
    private ClueInfoHistoryProjectMapper clueInfoHistoryProjectMapper;

    /**
     * 1.从爬虫数据中获取待处理数据
     * 2.按照条件取部分数据处理
     * 3.转换数据结构
     * 4.封装数据，并保存
     * 注意： 当前的方式是将多条数据 汇总在一个线索对象中 这样是否合理 ？？？
     *
     * @param dataInvokeReqBO 入参
     * @return 处理结果
     */
    @Override
    public BaseRspBO invoke(DataInvokeReqBO dataInvokeReqBO) throws Exception {
        // 0.1获取数据
        List<ClueInfo> clueInfoList = dataInvokeReqBO.getDataList();
        //  0.2判断数据是否为空
        if (!CollectionUtils.isEmpty(clueInfoList)) {
            int stored = 0;
            for (ClueInfo clueInfo : clueInfoList) {
                // A ready-made list takes priority, and crawler conditions are then ignored. The
                // reported count is the number of entries saveClue actually stored.
                if (saveClue(clueInfo)) {
                    stored++;
                }
            }
            // Example: three entries where one already matches an existing Clue by area and name
            // give a message ending in 2.
            return BaseRspBO.rspSuccess("直接处理线索数据完成,共入库" + stored);
        }
        // 获取爬虫捞取条件
        CrawlerInfo crawlerInfo = dataInvokeReqBO.getCrawlerInfo();
        // Reached only when the request's data list is null or empty; a missing condition object
        // is then an error rather than a query with no filter.
        if (crawlerInfo == null) {
            throw new BusinessException("没有待处理数据！！！");
        }
        // 根据条件查询 爬虫数据

        LambdaQueryWrapper<CrawlerInfo> queryWrapper = new LambdaQueryWrapper<>();
        // 设置查询条件
        // 1. id
        if (!StringUtils.isEmpty(crawlerInfo.getId())) {
            // Each condition is added only when its field is non-null and non-empty, and
            // MyBatis-Plus joins successive eq calls with AND. If all four fields are empty the
            // wrapper has no condition and selectList returns every crawler row.
            queryWrapper.eq(CrawlerInfo::getId, crawlerInfo.getId());
        }
        // 1. 所属地区
        if (!StringUtils.isEmpty(crawlerInfo.getBelongingArea())) {
            queryWrapper.eq(CrawlerInfo::getBelongingArea, crawlerInfo.getBelongingArea());
        }
        // 2. 关键任务
        if (!StringUtils.isEmpty(crawlerInfo.getKeyTasks())) {
            queryWrapper.eq(CrawlerInfo::getKeyTasks, crawlerInfo.getKeyTasks());
        }
        // 3. 产品方向
        if (!StringUtils.isEmpty(crawlerInfo.getProductDirection())) {
            queryWrapper.eq(CrawlerInfo::getProductDirection, crawlerInfo.getProductDirection());
        }

        // 查询数据
        List<CrawlerInfo> crawlerInfoList = crawlerInfoMapper.selectList(queryWrapper);
        // No matching rows is an error, so callers can tell an empty result apart from a run that
        // stored nothing because every clue already existed.
        if (CollectionUtils.isEmpty(crawlerInfoList)) {
            throw new BusinessException("没有待处理数据！！！");
        }
        // 数据处理

        List<ClueInfo> mergeClueInfoList = new ArrayList<>();
        // 根据 条件是 所属地区 和关键  分组
        Map<KeyTasksAreaKey, List<CrawlerInfo>> groupedByKeyTasksAndArea = crawlerInfoList.stream()
                .collect(Collectors.groupingBy(
                        crawlerHandledInfo -> new KeyTasksAreaKey(crawlerHandledInfo.getKeyTasks(), crawlerHandledInfo.getBelongingArea())
                ));
        if (CollectionUtils.isEmpty(groupedByKeyTasksAndArea)) {
            throw new BusinessException("没有待处理数据！！！");
        }

        // 遍历 数据
        for (Map.Entry<KeyTasksAreaKey, List<CrawlerInfo>> entry : groupedByKeyTasksAndArea.entrySet()) {
            // Created per group, so documents gathered for one area and key task never end up on
            // another group's clue.
            List<ClueInfoDoc> clueInfoDocList = new ArrayList<>();
            KeyTasksAreaKey clueKey = entry.getKey();
            List<CrawlerInfo> clueValue = entry.getValue();
            ClueInfo mergeClueInfo = new ClueInfo();
            // The area and key task define the clue's name, for example area "A" and key task "T"
            // give "A_T". saveClue uses this name together with the area to detect duplicates, so
            // running the same conditions twice stores nothing the second time.
            mergeClueInfo.setClueName(clueKey.getArea() + "_" + clueKey.getKeyTasks());
            mergeClueInfo.setBelongingArea(clueKey.getArea());
            // Clues built from crawler rows are always marked with this fixed value.
            mergeClueInfo.setHasInformationChance("是");
            mergeClueInfo.setCrawlerInfoList(clueValue);
            // Each group gets exactly one direction, whose text is the group's key task; every
            // product group below is attached to it.
            ClueInfoDirection clueInfoDirection = new ClueInfoDirection();
            clueInfoDirection.setInfoDirection(clueKey.getKeyTasks());
            clueInfoDirection.setRemark("");
            // 遍历数据
            if (CollectionUtils.isEmpty(clueValue)) {
                mergeClueInfoList.add(mergeClueInfo);
            }else {
                // 根据productDirection 分组
                Map<String, List<CrawlerInfo>> groupedByProductDirection = clueValue.stream()
                        .collect(Collectors.groupingBy(
                                crawlerHandledInfo -> Objects.toString(crawlerHandledInfo.getProductDirection(), "")
                        ));
                List<ClueInfoProduct> clueInfoProductList = new ArrayList<>();
                for (Map.Entry<String, List<CrawlerInfo>>  productEntry : groupedByProductDirection.entrySet()) {
                    String productKey = productEntry.getKey();
                    List<CrawlerInfo> productValue = productEntry.getValue();
                    ClueInfoProduct clueInfoProduct = new ClueInfoProduct();
                    clueInfoProduct.setProductName(productKey);
                    clueInfoProduct.setRemark("");
                    List<ClueInfoProject> clueInfoProjectList = new ArrayList<>();
                    for (CrawlerInfo crawlerProjectInfo : productValue) {

                        // The row's project text is parsed as a JSON array of ProjectInfo.
                        // Optional turns a null parse result into an empty list, so such a row
                        // adds no projects. Malformed text makes fastjson throw, and the exception
                        // leaves invoke.
                        List<ProjectInfo> projectInfoList = Optional.ofNullable(JSONArray.parseArray(crawlerProjectInfo.getProjectInfo(), ProjectInfo.class)).orElse(new ArrayList<>());
                        for (ProjectInfo projectInfo : projectInfoList) {
                            // Each parsed project yields two entries: a project under the current
                            // product and a document on the clue that reuses the project name.
                            // Example: two rows under product "P" with two projects each give P
                            // four projects and add four documents to the clue.
                            ClueInfoProject clueInfoProject = new ClueInfoProject();
                            clueInfoProject.setProjectName(projectInfo.getProjectName());
                            clueInfoProject.setRemark(projectInfo.getProjectInfo());
                            clueInfoProjectList.add(clueInfoProject);
                            ClueInfoDoc insertDoc = new ClueInfoDoc();
                            insertDoc.setDocName(projectInfo.getProjectName());
                            insertDoc.setUrl(projectInfo.getDocumentUrl());
                            clueInfoDocList.add(insertDoc);

                        }
                    }
                    clueInfoProduct.setClueInfoProjectList(clueInfoProjectList);
                    clueInfoProductList.add(clueInfoProduct);

                }
                // All product groups of this area and key task hang under the single direction
                // created above.
                clueInfoDirection.setClueInfoProductList(clueInfoProductList);
                List<ClueInfoDirection> clueInfoDirectionList = new ArrayList<>();
                clueInfoDirectionList.add(clueInfoDirection);
                mergeClueInfo.setClueInfoDirectionList(clueInfoDirectionList);
                mergeClueInfo.setClueInfoDocList(clueInfoDocList);
                mergeClueInfoList.add(mergeClueInfo);
            }
        }
        if (!CollectionUtils.isEmpty(mergeClueInfoList)) {
            for (ClueInfo clueInfo : mergeClueInfoList) {
                // The boolean result is ignored here, so clues already present are skipped
                // silently and the reply below does not change.
                saveClue(clueInfo);
            }
        }

        // Unlike the direct path, this reply carries no count of stored clues.
        return BaseRspBO.rspSuccess("按照条件处理线索数据完成！！！");
    }

    /**
     * Stores one ClueInfo tree. A Clue matching both area and name makes this return false before
     * any write, child lists included. Parents are inserted before children because each child
     * stores its parent's new id.
     */
    private boolean saveClue(ClueInfo clueInfo) {
        LambdaQueryWrapper<Clue> clueLambdaQueryWrapper = new LambdaQueryWrapper<>();
        clueLambdaQueryWrapper.eq(Clue::getBelongingArea, clueInfo.getBelongingArea());
        clueLambdaQueryWrapper.eq(Clue::getClueName, clueInfo.getClueName());
        // The duplicate check compares both area and name. A match on only one of them still
        // inserts a new clue.
        List<Clue> clueList = clueMapper.selectList(clueLambdaQueryWrapper);
        if (!CollectionUtils.isEmpty(clueList)) {
            return false;
        }
        Clue clue = new Clue();
        clue.setClueName(clueInfo.getClueName());
        clue.setBelongingArea(clueInfo.getBelongingArea());
        clue.setCreatedTime(LocalDateTime.now());
        clue.setUpdatedTime(LocalDateTime.now());
        clue.setHasInformationChance(clueInfo.getHasInformationChance());
        // The insert is expected to fill the id back into clue, because the next line reads it and
        // every record below depends on it.
        clueMapper.insert(clue);
        // Children store the parent id as a string, so it is converted once here and reused.
        String clueId = String.valueOf(clue.getId());
        log.info("新增一条clue data：{}", JSON.toJSONString(clue));

        // 新增文档资料附件
        ClueDocument clueDocument = new ClueDocument();
        // IdWorker assigns the id in the application before the insert. Every record below except
        // clue itself gets its id this way.
        clueDocument.setId(IdWorker.getId());
        clueDocument.setClueId(clue.getId());
        clueDocument.setProjectStage(clue.getCurrentStage());
        // createdTime was set before the insert, so the date conversion here always has a value.
        clueDocument.setEventTime(clue.getCreatedTime().toLocalDate());
        clueDocument.setDocName("");
        clueDocumentMapper.insert(clueDocument);

        // 新增线索简要信息
        ClueInfo insertClueInfo = new ClueInfo();
        // A fresh ClueInfo is built rather than inserting the incoming object. Only the clue id,
        // area, name, flag and new id are taken, and the incoming child lists are written
        // separately below.
        insertClueInfo.setClueId(clueId);
        insertClueInfo.setBelongingArea(clue.getBelongingArea());
        insertClueInfo.setClueName(clue.getClueName());
        insertClueInfo.setHasInformationChance(clueInfo.getHasInformationChance());
        insertClueInfo.setId(IdWorker.getId());
        clueInfoMapper.insert(insertClueInfo);
        String clueInfoId = String.valueOf(insertClueInfo.getId());

        List<ClueInfoDirection> clueInfoDirectionList = clueInfo.getClueInfoDirectionList();

        // Documents are linked to the Clue id, not to the ClueInfo summary id used by directions.
        List<ClueInfoDoc> clueInfoDocList = clueInfo.getClueInfoDocList();
        if (!CollectionUtils.isEmpty(clueInfoDocList)) {
            for (ClueInfoDoc clueInfoDoc : clueInfoDocList){
                // 新增 资料 附件
                ClueInfoDoc insertDoc = new ClueInfoDoc();
                insertDoc.setId(IdWorker.getId());
                insertDoc.setDocName(clueInfoDoc.getDocName());
                insertDoc.setUrl(clueInfoDoc.getUrl());
                // The parent link is set after the copied fields, so an id or clue id on the
                // incoming document is never reused.
                insertDoc.setClueId(clueId);
                clueInfoDocMapper.insert(insertDoc);
            }
        }


        if (!CollectionUtils.isEmpty(clueInfoDirectionList)) {
            for (ClueInfoDirection clueInfoDirection : clueInfoDirectionList) {
                // 新增 产品方向
                ClueInfoDirection insertClueInfoDirection = new ClueInfoDirection();
                // Directions point at the new ClueInfo summary id, which is the second level of
                // the hierarchy under the clue.
                insertClueInfoDirection.setClueInfoId(clueInfoId);
                insertClueInfoDirection.setInfoDirection(clueInfoDirection.getInfoDirection());
                insertClueInfoDirection.setRemark(clueInfoDirection.getRemark());
                insertClueInfoDirection.setId(IdWorker.getId());
                clueInfoDirectionMapper.insert(insertClueInfoDirection);

                // 获取产品描述

                String clueInfoDirectionId = String.valueOf(insertClueInfoDirection.getId());
                List<ClueInfoProduct> clueInfoProductList = clueInfoDirection.getClueInfoProductList();
                if (!CollectionUtils.isEmpty(clueInfoProductList)) {
                    for (ClueInfoProduct clueInfoProduct : clueInfoProductList) {
                        // 新增 产品描述
                        ClueInfoProduct insertClueInfoProduct = new ClueInfoProduct();
                        // copyProperties copies matching properties from the incoming product. The
                        // parent id and a new id are set afterwards so they override anything
                        // copied, and reversing this order would keep the caller's ids.
                        BeanUtils.copyProperties(clueInfoProduct,insertClueInfoProduct);
                        insertClueInfoProduct.setClueInfoDirectionId(clueInfoDirectionId);
                        insertClueInfoProduct.setId(IdWorker.getId());
                        clueInfoProductMapper.insert(insertClueInfoProduct);
                        // 获取项目信息
                        String clueInfoProductId = String.valueOf(insertClueInfoProduct.getId());
                        List<ClueInfoProject> clueInfoProjectList = clueInfoProduct.getClueInfoProjectList();
                        if (!CollectionUtils.isEmpty(clueInfoProjectList)) {
                            for (ClueInfoProject clueInfoProject : clueInfoProjectList) {
                                // 新增  项目信息
                                ClueInfoProject insertClueInfoProject = new ClueInfoProject();
                                // Same copy-then-override order as for products, so each project
                                // gets a new id and points at the product just inserted.
                                BeanUtils.copyProperties(clueInfoProject,insertClueInfoProject);
                                insertClueInfoProject.setClueInfoProductId(clueInfoProductId);
                                insertClueInfoProject.setId(IdWorker.getId());
                                clueInfoProjectMapper.insert(insertClueInfoProject);
                                String clueInfoProjectId = String.valueOf(insertClueInfoProject.getId());

                                // Org and history lists are read only from the incoming tree. The
                                // crawler path in invoke never fills them, so they are written
                                // only for ready-made data from the request.
                                List<ClueInfoOrg> clueInfoOrgList = clueInfoProject.getClueInfoOrgList();
                                if (!CollectionUtils.isEmpty(clueInfoOrgList)) {
                                    for (ClueInfoOrg clueInfoOrg : clueInfoOrgList) {
                                        ClueInfoOrg insertClueInfoOrg = new ClueInfoOrg();
                                        BeanUtils.copyProperties(clueInfoOrg,insertClueInfoOrg);
                                        // Each org is linked to the project just inserted, and the
                                        // order of copy, link and new id matches the other levels.
                                        insertClueInfoOrg.setClueInfoProjectId(clueInfoProjectId);
                                        insertClueInfoOrg.setId(IdWorker.getId());
                                        // 新增部门数据
                                        clueInfoOrgMapper.insert(insertClueInfoOrg);
                                    }
                                }
                                List<ClueInfoHistoryProject> clueInfoHistoryProjectList = clueInfoProject.getClueInfoHistoryProjectList();
                                if (!CollectionUtils.isEmpty(clueInfoHistoryProjectList)) {
                                    for (ClueInfoHistoryProject clueInfoHistoryProject : clueInfoHistoryProjectList) {
                                        // 新增历史项目数据
                                        ClueInfoHistoryProject insertClueInfoHistoryProject = new ClueInfoHistoryProject();
                                        BeanUtils.copyProperties(clueInfoHistoryProject,insertClueInfoHistoryProject);
                                        // History projects share the parent project id with orgs;
                                        // the two lists are written independently and either may
                                        // be empty.
                                        insertClueInfoHistoryProject.setClueInfoProjectId(clueInfoProjectId);
                                        insertClueInfoHistoryProject.setId(IdWorker.getId());
                                        clueInfoHistoryProjectMapper.insert(insertClueInfoHistoryProject);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after every level of the tree has been inserted; invoke counts this result
        // on the direct path.
        return true;
    }

}
