/*
 * Handles clue listing, clue detail and subscription writes on top of MyBatis-Plus mappers.
 * queryPage and queryUserSubscriptionCluePage both go through queryPageWithWrapper, which turns an
 * area code into its dictionary label, optionally limits clues to one subscription or to all of a
 * user's subscriptions through an IN subquery, applies the filters, and then replaces each row's
 * business direction with text built from key-info rows. queryDetail assembles a nested view of
 * basic fields, documents grouped by project stage, and key info split by type. addSubLabel and
 * subscribeBatch share getOrCreateSubscription, so a subscription is found or created by name and
 * user before any clue links are added.
 */
package com.example.customeracquisition.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.example.customeracquisition.bo.SubscribeBatchRspBO;
import com.example.customeracquisition.config.BusinessException;
import com.example.customeracquisition.dto.ClueDetailVO;
import com.example.customeracquisition.dto.ClueKeyInfoVO;
import com.example.customeracquisition.dto.ClueSubResultVO;
import com.example.customeracquisition.dto.PageQueryBaseDTO;
import com.example.customeracquisition.dto.PageResult;
import com.example.customeracquisition.dto.QueryClueDTO;
import com.example.customeracquisition.dto.QuerySubscriptionClueDTO;
import com.example.customeracquisition.dto.SubscribeBatchDTO;
import com.example.customeracquisition.dto.SubscribeDTO;
import com.example.customeracquisition.entity.Clue;
import com.example.customeracquisition.entity.ClueDocument;
import com.example.customeracquisition.entity.ClueKeyInfo;
import com.example.customeracquisition.entity.Subscription;
import com.example.customeracquisition.entity.SubscriptionClue;
import com.example.customeracquisition.enums.ClueTypeEnum;
import com.example.customeracquisition.enums.ErrorCodes;
import com.example.customeracquisition.mapper.ClueDocumentMapper;
import com.example.customeracquisition.mapper.ClueKeyInfoMapper;
import com.example.customeracquisition.mapper.ClueMapper;
import com.example.customeracquisition.mapper.SubscriptionClueMapper;
import com.example.customeracquisition.mapper.SubscriptionMapper;
import com.example.customeracquisition.mapper.SysDictMapper;
import com.example.customeracquisition.utils.DateUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class ClueManageService {
    @Autowired
    ClueMapper clueMapper;

    @Autowired
    ClueDocumentMapper clueDocumentMapper;

    @Autowired
    SubscriptionMapper subscriptionMapper;
    @Autowired
    SubscriptionClueMapper subscriptionClueMapper;

    @Autowired
    ClueKeyInfoMapper clueKeyInfoMapper;

    @Autowired
    SysDictMapper dict;


    /**
     * The caller supplies a wrapper that already holds the select list; this method adds the
     * conditions to it and runs the paged query.
     */
    private PageResult<Clue> queryPageWithWrapper(QueryClueDTO query, Long subId, Long userId, LambdaQueryWrapper<Clue> selected) {
        // area maybe code, need to exchange to label.
        if(StringUtils.isNotBlank(query.getBelongingArea())) {
            String type = "sys_area";
            // A value containing "_" is looked up under dictionary type sys_area_city, any other
            // under sys_area; when no label is found the raw value is kept, so passing a label
            // directly still filters.
            if(query.getBelongingArea().contains("_")) {
                type = "sys_area_city";
            }
            String label = dict.selectLabelByTypeAndValue(type, query.getBelongingArea());
            if(StringUtils.isBlank(label)) {
                label = query.getBelongingArea();
            }
            // The query object is changed in place, so a caller that reuses it afterwards sees the
            // label rather than the code.
            query.setBelongingArea(label);
        }

        String inSql = null;
        // subId takes precedence when both IDs are given; with neither, inSql stays null, the IN
        // condition is skipped and all clues are candidates.
        if(subId != null) {
            inSql = "select clue_id from subscription_clue where sub_id = " + subId;
        } else if(userId != null) {
            // The join widens the restriction to clues linked to any subscription owned by the
            // user.
            inSql = "select a.clue_id from subscription_clue a inner join subscription b on a.sub_id = b.id where b.user_id = " + userId;
        }

        // Each filter is added only when its value is non-blank; the updated-time range is added
        // only when both ends are non-null, so a single bound has no effect.
        Page<Clue> cluePage = clueMapper.selectPage(Page.of(query.getPageNum(), query.getPageSize()), selected
                .inSql(inSql != null, Clue::getId, inSql)
                .like(StringUtils.isNotBlank(query.getClueName()), Clue::getClueName, query.getClueName())
                .eq(StringUtils.isNotBlank(query.getBelongingArea()), Clue::getBelongingArea, query.getBelongingArea())
                .eq(StringUtils.isNotBlank(query.getHasInformationChance()), Clue::getHasInformationChance, query.getHasInformationChance())
                .eq(StringUtils.isNotBlank(query.getRelatedProduct()), Clue::getRelatedProduct, query.getRelatedProduct())
                .eq(StringUtils.isNotBlank(query.getBusinessDirection()), Clue::getBusinessDirection, query.getBusinessDirection())
                .eq(StringUtils.isNotBlank(query.getCurrentStage()), Clue::getCurrentStage, query.getCurrentStage())
                .eq(StringUtils.isNotBlank(query.getIsKeyProject()), Clue::getIsKeyProject, query.getIsKeyProject())
                .eq(StringUtils.isNotBlank(query.getIsSpecialDebtContent()), Clue::getIsSpecialDebtContent, query.getIsSpecialDebtContent())
                .between(query.getStartTime() != null && query.getEndTime() != null, Clue::getUpdatedTime, query.getStartTime(), query.getEndTime()));

        // 业务方向特殊处理
        if(!CollectionUtils.isEmpty(cluePage.getRecords())) {
            // The type-2 key infos for the whole page are loaded in one query and then matched to
            // each clue in memory.
            List<Long> clueIdList = cluePage.getRecords().stream().map(Clue::getId).collect(Collectors.toList());
            LambdaQueryWrapper<ClueKeyInfo> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.in(ClueKeyInfo::getClueId, clueIdList);
            queryWrapper.eq(ClueKeyInfo::getClueType, ClueTypeEnum.CLUE_TYPE_2.getCode());
            List<ClueKeyInfo> clueKeyInfos = Optional.ofNullable(clueKeyInfoMapper.selectList(queryWrapper)).orElse(new ArrayList<>());

            for (Clue clue : cluePage.getRecords()) {
                List<ClueKeyInfo> infoList = Optional.ofNullable(clueKeyInfos.stream().filter(t -> t.getClueId().equals(clue.getId())).collect(Collectors.toList())).orElse(new ArrayList<>());
                // The stored business direction is overwritten with "key:remark" pairs joined by
                // ";": rows A/x and B/y give "A:x;B:y", and a clue with no type-2 rows gets an
                // empty string. The earlier equality filter still compares the stored column.
                StringJoiner sj = new StringJoiner(";", "", "");
                for(ClueKeyInfo clueKeyInfo: infoList) {
                    sj.add(clueKeyInfo.getClueKey() + ":" + clueKeyInfo.getRemark());
                }
                clue.setBusinessDirection(sj.toString());
            }
        }
        // The long total is narrowed to int.
        return new PageResult<>(cluePage.getRecords(), (int) cluePage.getTotal());
    }


    /**
     * Only relatedProduct is selected and rows are not deduplicated, so a product shared by
     * several clues appears once per clue.
     */
    public PageResult<String> queryRelatedProductPage(PageQueryBaseDTO pageDTO, String productName) {
        Page<Clue> cluePage = clueMapper.selectPage(Page.of(pageDTO.getPageNum(), pageDTO.getPageSize()), Wrappers.<Clue>lambdaQuery().select(Clue::getRelatedProduct)
                .like(StringUtils.isNotBlank(productName), Clue::getRelatedProduct, productName));
        List<String> products = cluePage.getRecords().stream().map(Clue::getRelatedProduct).collect(Collectors.toList());
        return new PageResult<>(products, (int) cluePage.getTotal());
    }


    public PageResult<Clue> queryPage(QueryClueDTO query) {
        // The select list includes url but not relatedProduct, so rows from this page carry no
        // related product.
        return queryPageWithWrapper(query, null, null, Wrappers.<Clue>lambdaQuery().select(Clue::getId, Clue::getClueName, Clue::getUpdatedTime, Clue::getHasInformationChance, Clue::getBelongingArea, Clue::getCurrentStage, Clue::getUrl, Clue::getIsKeyProject, Clue::getIsSpecialDebtContent, Clue::getBusinessDirection));
    }

    public ClueDetailVO queryDetail(Long clueId) {
        Clue clue = clueMapper.selectById(clueId);
        if(clue == null) {
            // A missing clue ends with NOT_FOUND instead of an empty view.
            throw new BusinessException(ErrorCodes.NOT_FOUND);
        }
        ClueDetailVO vo = new ClueDetailVO();
        vo.setId(clueId);

        ClueDetailVO.Basic basic = new ClueDetailVO.Basic();
        basic.setClueName(clue.getClueName());
        basic.setArea(clue.getBelongingArea());
        basic.setBusinessDirection(clue.getBusinessDirection()); // 业务方向
        basic.setRelatedProduct(clue.getRelatedProduct());
        basic.setUpdatedTime(clue.getUpdatedTime());
        vo.setBasic(basic);

        List<ClueDocument> clueDocuments = clueDocumentMapper.selectList(Wrappers.<ClueDocument>lambdaQuery().select(ClueDocument::getId, ClueDocument::getEventTime, ClueDocument::getDocName, ClueDocument::getProjectStage).eq(ClueDocument::getClueId, clueId));
        List<ClueDetailVO.Stage> stages = new ArrayList<>();

        for (ClueDocument clueDoc : clueDocuments) {
            // Documents are grouped by projectStage, with the first document seen for a stage
            // creating it; stage order follows the order the documents were returned, and no
            // ordering is set on that query.
            ClueDetailVO.Stage stage = stages.stream().filter(existing -> existing.getStage().equals(clueDoc.getProjectStage())).findAny().orElse(null);
            if (stage == null) {
                stage = new ClueDetailVO.Stage();
                stage.setStage(clueDoc.getProjectStage());
                // correlationTime comes only from the first document of each stage; later
                // documents in the same stage only add entries to its list.
                stage.setCorrelationTime(clueDoc.getEventTime().format(DateUtil.dateFormatter));
                stages.add(stage);
            }
            List<ClueDetailVO.StageClueDoc> documents = stage.getDocuments();
            if (documents == null) {
                documents = new ArrayList<>();
                stage.setDocuments(documents);
            }
            ClueDetailVO.StageClueDoc stageDoc = new ClueDetailVO.StageClueDoc();
            stageDoc.setClueDocumentId(clueDoc.getId());
            stageDoc.setClueDocumentName(clueDoc.getDocName());
            documents.add(stageDoc);
        }

        vo.setProjectStages(stages);

        // 关键信息
        ClueDetailVO.KeyInfo keyInfo = new ClueDetailVO.KeyInfo();
        keyInfo.setHasInformationChance(clue.getHasInformationChance());
        keyInfo.setInformationBackground(clue.getInformationBackground());
        keyInfo.setInformationContent(clue.getInformationContent());
        keyInfo.setDateSituationFrom(clue.getDateSituationFrom());
        keyInfo.setDateSituationTo(clue.getDateSituationTo());
        keyInfo.setInvestSituation(clue.getInvestSituation());

        LambdaQueryWrapper<ClueKeyInfo> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(ClueKeyInfo::getClueId, clueId);
        // All key-info rows for the clue are loaded once and split into four lists by type code;
        // rows of any other type are not shown.
        List<ClueKeyInfo> clueKeyInfos = Optional.ofNullable(clueKeyInfoMapper.selectList(queryWrapper)).orElse(new ArrayList<>());
        keyInfo.setInformationChange(dealClueKeyInfo(ClueTypeEnum.CLUE_TYPE_1.getCode(),clueKeyInfos));
        keyInfo.setBusinessDirection(dealClueKeyInfo(ClueTypeEnum.CLUE_TYPE_2.getCode(),clueKeyInfos));
        keyInfo.setStakeholderDept(dealClueKeyInfo(ClueTypeEnum.CLUE_TYPE_3.getCode(),clueKeyInfos));
        keyInfo.setStakeholder(dealClueKeyInfo(ClueTypeEnum.CLUE_TYPE_4.getCode(),clueKeyInfos));
        vo.setKeyInfo(keyInfo);

        return vo;
    }

    /**
     * Returns a new list, empty when no row has the given type, never null; row order follows the
     * input list.
     */
    private List<ClueKeyInfoVO> dealClueKeyInfo(String clueType, List<ClueKeyInfo> clueKeyInfos){
        List<ClueKeyInfoVO> list = new ArrayList<>();
        List<ClueKeyInfo> collect = clueKeyInfos.stream().filter(t -> t.getClueType().equals(clueType)).collect(Collectors.toList());
        if(!CollectionUtils.isEmpty(collect)){
            for (ClueKeyInfo clueKeyInfo : collect){
                ClueKeyInfoVO clueKeyInfoVO = new ClueKeyInfoVO();
                clueKeyInfoVO.setClueKey(clueKeyInfo.getClueKey());
                clueKeyInfoVO.setRemark(clueKeyInfo.getRemark());
                list.add(clueKeyInfoVO);
            }
        }
        return list;
    }

    public List<Subscription> queryUserSubscription(Long userId) {
        return subscriptionMapper.selectList(Wrappers.<Subscription>lambdaQuery().eq(Subscription::getUserId, userId));
    }

    public PageResult<ClueSubResultVO> queryUserSubscriptionCluePage(QuerySubscriptionClueDTO query) {
        // At least one of subId or userId is required, so this path never lists clues without a
        // subscription restriction.
        if(query.getSubId() == null && query.getUserId() == null) {
            throw new BusinessException(ErrorCodes.INVALID_PARAM.getCode(), "userId 和 subId 不能同时为空");
        }
        PageResult<Clue> cluePageResult = queryPageWithWrapper(query, query.getSubId(), query.getUserId(), Wrappers.<Clue>lambdaQuery().select(Clue::getId, Clue::getClueName, Clue::getRelatedProduct, Clue::getUpdatedTime, Clue::getHasInformationChance, Clue::getBelongingArea, Clue::getCurrentStage, Clue::getBusinessDirection));
        // An empty page returns total 0 without calling the subscription-name query.
        if(cluePageResult.getList().isEmpty()) {
            return new PageResult<>(Collections.emptyList(), 0);
        }
        List<Long> clueIds = cluePageResult.getList().stream().map(Clue::getId).collect(Collectors.toList());

        // The result rows come from this mapper call, keyed by clue ID, so their count and order
        // are whatever it returns for these IDs, not the clue page's.
        List<ClueSubResultVO> withSubNames = subscriptionClueMapper.selectClueSubNameByClueIds(query.getSubId(), query.getUserId(), clueIds);

        for(ClueSubResultVO target: withSubNames) {
            // Each row gets the clue fields by a linear search of the page; a row whose ID has no
            // matching clue keeps only what the mapper filled in.
            Clue clue = cluePageResult.getList().stream().filter(it -> it.getId().equals(target.getId())).findFirst().orElse(null);
            if(clue != null) {
                target.setClueName(clue.getClueName());
                target.setRelatedProduct(clue.getRelatedProduct());
                target.setUpdatedTime(clue.getUpdatedTime());
                target.setHasInformationChance(clue.getHasInformationChance());
                target.setBelongingArea(clue.getBelongingArea());
                target.setCurrentStage(clue.getCurrentStage());
                target.setBusinessDirection(clue.getBusinessDirection());
            }
        }

        // The total is the clue query's total, not the size of withSubNames.
        return new PageResult<>(withSubNames, cluePageResult.getTotal());
    }

    // 新增订阅标签
    @Transactional(rollbackFor = Exception.class)
    public void addSubLabel(SubscribeDTO subscribeDTO) {
        // Only makes sure the subscription exists; an existing one with the same name for the same
        // user is reused, and no error is raised.
        getOrCreateSubscription(subscribeDTO.getSubscriptionName(), subscribeDTO.getUserId());
    }

    private Subscription getOrCreateSubscription(String subName, Long userId) {
        Subscription subscription = subscriptionMapper.selectOne(Wrappers.<Subscription>lambdaQuery().eq(Subscription::getSubscriptionName, subName)
                .eq(Subscription::getUserId, userId));
        if(subscription == null) {
            subscription = new Subscription();
            subscription.setSubscriptionName(subName);
            subscription.setUserId(userId);
            // subscribeBatch reads getId() from the returned object to link clues, so the insert
            // has to fill the generated key back into this instance.
            subscriptionMapper.insert(subscription);
        }

       return subscription;
    }

    @Transactional(rollbackFor = Exception.class)
    public SubscribeBatchRspBO subscribeBatch(SubscribeBatchDTO batchDTO) {
        // The subscription is created even if no clue ends up linked; any exception rolls back
        // both it and the links.
        Subscription subscription = getOrCreateSubscription(batchDTO.getSubscriptionName(), batchDTO.getUserId());

        List<Long> clueIds = batchDTO.getClueIds();
        // A single timestamp is shared by every link created in this batch.
        LocalDateTime now = LocalDateTime.now();
        // With no explicit IDs, all clues matching the filters are used, and all clues when every
        // filter is blank. Area is compared exactly as given, without the dictionary label lookup
        // used by the page queries.
        if(clueIds == null || clueIds.isEmpty()) {
            // 根据条件自动过滤
            clueIds = clueMapper.selectList(Wrappers.<Clue>lambdaQuery().select(Clue::getId)
                    .eq(StringUtils.isNotBlank(batchDTO.getArea()), Clue::getBelongingArea, batchDTO.getArea())
                    .eq(StringUtils.isNotBlank(batchDTO.getProjectStage()), Clue::getCurrentStage, batchDTO.getProjectStage())
                    .eq(StringUtils.isNotBlank(batchDTO.getBusinessDirection()), Clue::getBusinessDirection, batchDTO.getBusinessDirection())
                    .like(StringUtils.isNotBlank(batchDTO.getRelatedProduct()), Clue::getRelatedProduct, batchDTO.getRelatedProduct())).stream().map(Clue::getId).collect(Collectors.toList());
        }

        // The three counters always add up to total. Example: IDs [1,2,3] where 2 does not exist
        // and 3 is already subscribed give total 3, success 1, unnecessary 1, notExist 1. A
        // repeated ID is counted once per occurrence.
        int total = clueIds.size();
        int success = 0;
        int unnecessary = 0;
        int notExist = 0;
        for(Long clueId: clueIds) {
            // 检查clue是否存在
            Long count = clueMapper.selectCount(Wrappers.<Clue>lambdaQuery().eq(Clue::getId, clueId));
            if(count == 0) {
                notExist ++;
                continue;
            }
            // 检查是否已订阅
            Long subExistCount = subscriptionClueMapper.selectCountBy(batchDTO.getUserId(), batchDTO.getSubscriptionName(), clueId);
            if(subExistCount != 0) {
                unnecessary ++;
                // 已订阅过就继续
                continue;
            }

            // 新增订阅
            SubscriptionClue newSub = new SubscriptionClue();
            newSub.setClueId(clueId);
            newSub.setSubId(subscription.getId());
            newSub.setSubscriptionTime(now);
            subscriptionClueMapper.insert(newSub);
            success ++;
        }

        // Counts are returned in the order total, success, unnecessary, notExist.
        return new SubscribeBatchRspBO(total, success, unnecessary, notExist);
    }

}
