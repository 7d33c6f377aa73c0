/*
 * Serves project records: paged search with exact or fuzzy matching, a full search without paging,
 * a detail view, a favorite toggle and an Excel export. The list methods turn each entity into a
 * MeritProjectBO, converting the release time to a Date by reading the stored local time as UTC
 * and turning the amount into a display string with a unit suffix. The detail view starts from the
 * project row and then loads key info, phases with their details, a contact and history rows, each
 * by the project id. queryAll returns the list type that download takes, and the class holds no
 * state beyond its injected mappers.
 */
package com.example.customeracquisition.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.MeritProjectBO;
import com.example.customeracquisition.bo.MeritProjectDetailBO;
import com.example.customeracquisition.bo.MeritProjectPageReqBO;
import com.example.customeracquisition.bo.PageRspBO;
import com.example.customeracquisition.entity.MeritProject;
import com.example.customeracquisition.entity.MeritProjectContactsPerson;
import com.example.customeracquisition.entity.MeritProjectHistoryInfo;
import com.example.customeracquisition.entity.MeritProjectKeyInfo;
import com.example.customeracquisition.entity.MeritProjectPhase;
import com.example.customeracquisition.entity.MeritProjectPhaseDetail;
import com.example.customeracquisition.mapper.MeritProjectContactsPersonMapper;
import com.example.customeracquisition.mapper.MeritProjectHistoryInfoMapper;
import com.example.customeracquisition.mapper.MeritProjectKeyInfoMapper;
import com.example.customeracquisition.mapper.MeritProjectMapper;
import com.example.customeracquisition.mapper.MeritProjectPhaseDetailMapper;
import com.example.customeracquisition.mapper.MeritProjectPhaseMapper;
import com.example.customeracquisition.service.MeritProjectService;
import com.example.customeracquisition.utils.FileUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class MeritProjectServiceImpl implements MeritProjectService {

    private static final Logger log = LogManager.getLogger(MeritProjectServiceImpl.class);
    @Resource
    private MeritProjectMapper meritProjectMapper;
    @Resource
    private MeritProjectKeyInfoMapper meritProjectKeyInfoMapper;
    @Resource
    private MeritProjectPhaseMapper meritProjectPhaseMapper;
    @Resource
    private MeritProjectPhaseDetailMapper meritProjectPhaseDetailMapper;
    @Resource
    private MeritProjectContactsPersonMapper meritProjectContactsPersonMapper;
    @Resource
    private MeritProjectHistoryInfoMapper meritProjectHistoryInfoMapper;

    /**
     * 功夫详情-分页查询
     */
    @Override
    public PageRspBO<MeritProjectBO> pageList(MeritProjectPageReqBO reqBO) {

        // 定义返回对象
        List<MeritProjectBO> pageList = new ArrayList<>();

        // 处理分页参数
        reqBO.setPageNum((reqBO.getPageNum() - 1) * reqBO.getPageSize());

        // 定义数据集合、总记录数量
        List<MeritProject> list=null;
        int total=0;

        // 精准匹配
        if("1".equals(reqBO.getMatchPattern())){
            // reqBO.pageNum is expected as a 1-based page number and has already been rewritten in
            // place to a row offset, e.g. page 3 of size 10 becomes (3-1)*10 = 20 and page 1
            // becomes 0. Only matchPattern "1" selects exact matching; null or any other value
            // falls through to the fuzzy queries.
            list = Optional.ofNullable(meritProjectMapper.qryPageList(reqBO)).orElse(new ArrayList<>());
            // The count receives the same reqBO as the page query, so both must apply the same
            // filters for total to describe the returned page.
            total = meritProjectMapper.countByCondition(reqBO);
        }else{
            // 模糊匹配
            list = Optional.ofNullable(meritProjectMapper.qryPageListMh(reqBO)).orElse(new ArrayList<>());
            total = meritProjectMapper.countByConditionMh(reqBO);
        }

        // Each entity becomes one BO in the order the mapper returned them, so page order is
        // whatever the query sorted by.
        list.forEach(
                t->{

                    MeritProjectBO meritProjectBO = new MeritProjectBO();
                    BeanUtils.copyProperties(t,meritProjectBO);
                    // The stored local date-time is read as UTC wall time, so a stored 08:00
                    // becomes the instant 08:00Z. Unlike the phase and history times in detail,
                    // this value is not null-checked, so every listed row needs a release time.
                    meritProjectBO.setReleaseTime(Date.from(t.getReleaseTime().toInstant(ZoneOffset.UTC)));
                    // The BO carries a display string rather than a number, e.g. an amount of
                    // 120.5 becomes "120.5万元".
                    meritProjectBO.setProjectAmount(t.getProjectAmount()+"万元");

                    pageList.add(meritProjectBO);

                }
        );

        // 返回分页结果数据
        return PageRspBO.buildSuccessRsp(total,pageList);
    }

    /**
     * 功夫详情-详情查询
     */
    @Override
    public BaseRspBO<MeritProjectDetailBO> detail(Long id) {

        // 查询当前详情数据
        MeritProject meritProject = meritProjectMapper.selectById(id);
        // A missing id ends the call with a failure response before any related table is queried.
        if(null==meritProject){
            return BaseRspBO.rspFail("未查到该项目信息！");
        }

        // 定义返回对象
        MeritProjectDetailBO meritProjectDetailBO = new MeritProjectDetailBO();
        // copyProperties fills same-named properties; releaseTime is then set explicitly from the
        // entity so the BO holds the UTC-based Date.
        BeanUtils.copyProperties(meritProject,meritProjectDetailBO);
        meritProjectDetailBO.setReleaseTime(Date.from(meritProject.getReleaseTime().toInstant(ZoneOffset.UTC)));

        // 获取项目关键信息
        LambdaQueryWrapper<MeritProjectKeyInfo> meritProjectKeyInfoQueryWrapper = new LambdaQueryWrapper<>();
        meritProjectKeyInfoQueryWrapper.eq(MeritProjectKeyInfo::getProjectId,meritProject.getId());
        // selectOne expects at most one key-info row per project; MyBatis-Plus raises an error if
        // the query returns more than one.
        MeritProjectKeyInfo meritProjectKeyInfo = meritProjectKeyInfoMapper.selectOne(meritProjectKeyInfoQueryWrapper);
        if(null!=meritProjectKeyInfo){

            // 封装项目关键信息对象
            MeritProjectDetailBO.BaseInfo baseInfo = new MeritProjectDetailBO.BaseInfo();
            BeanUtils.copyProperties(meritProjectKeyInfo,baseInfo);
            // These three values are read back from the detail BO, so this block must run after
            // the copy and release-time conversion above; baseInfo then mirrors the top-level
            // fields.
            baseInfo.setPhaseStatus(meritProjectDetailBO.getPhaseStatus());
            baseInfo.setSector(meritProjectDetailBO.getSector());
            baseInfo.setReleaseTime(meritProjectDetailBO.getReleaseTime());
            baseInfo.setProjectAmount(meritProject.getProjectAmount()+"万元");
            // Start and completion times are converted without a null check, so any key-info row
            // must have both set.
            baseInfo.setStartWorkTime(Date.from(meritProjectKeyInfo.getStartWorkTime().toInstant(ZoneOffset.UTC)));
            baseInfo.setCompletionTime(Date.from(meritProjectKeyInfo.getCompletionTime().toInstant(ZoneOffset.UTC)));

            // With no key-info row, baseInfo stays unset on the result.
            meritProjectDetailBO.setBaseInfo(baseInfo);
        }

        // 获取项目跟进记录阶段信息集合
        LambdaQueryWrapper<MeritProjectPhase> meritProjectPhaseQueryWrapper = new LambdaQueryWrapper<>();
        meritProjectPhaseQueryWrapper.eq(MeritProjectPhase::getProjectId,meritProject.getId());
        List<MeritProjectPhase> meritProjectPhases = Optional.ofNullable(meritProjectPhaseMapper.selectList(meritProjectPhaseQueryWrapper)).orElse(new ArrayList<>());

        // 获取阶段详情记录集合
        List<Long> detailIdList = meritProjectPhases.stream().map(MeritProjectPhase::getId).collect(Collectors.toList());
        List<MeritProjectPhaseDetail> meritProjectPhaseDetails = new ArrayList<>();
        // The detail query runs only when at least one phase exists; otherwise every phase simply
        // gets no details.
        if(!CollectionUtils.isEmpty(detailIdList)){
            LambdaQueryWrapper<MeritProjectPhaseDetail> meritProjectPhaseDetailQueryWrapper = new LambdaQueryWrapper<>();
            meritProjectPhaseDetailQueryWrapper.in(MeritProjectPhaseDetail::getDetailId,detailIdList);
            meritProjectPhaseDetails = Optional.ofNullable(meritProjectPhaseDetailMapper.selectList(meritProjectPhaseDetailQueryWrapper)).orElse(new ArrayList<>());
        }

        // 封装项目跟进记录
        MeritProjectDetailBO.ProjectRecords projectRecords = new MeritProjectDetailBO.ProjectRecords();
        // projectRecords is always attached, even for a project with no phases, in which case only
        // the follower is filled.
        projectRecords.setFollowPerson(meritProject.getFollowPerson());

        // 封装项目跟进阶段信息
        List<MeritProjectPhase> sortList = meritProjectPhases.stream().sorted(Comparator.comparing(MeritProjectPhase::getSort)).collect(Collectors.toList());
        if(!CollectionUtils.isEmpty(sortList)){

            List<MeritProjectDetailBO.ProjectPhaseInfo> projectPhaseInfoList = new ArrayList<>();
            for(MeritProjectPhase meritProjectPhase:sortList){

                MeritProjectDetailBO.ProjectPhaseInfo projectPhaseInfo = new MeritProjectDetailBO.ProjectPhaseInfo();
                BeanUtils.copyProperties(meritProjectPhase,projectPhaseInfo);

                // 转换日期类型
                if(null!=meritProjectPhase.getProjectTime()){
                    projectPhaseInfo.setProjectTime(Date.from(meritProjectPhase.getProjectTime().toInstant(ZoneOffset.UTC)));
                }

                // 获取对应跟进阶段下的跟进记录详情集合
                List<MeritProjectPhaseDetail> detailList = meritProjectPhaseDetails.stream().filter(t-> t.getDetailId().equals(meritProjectPhase.getId())).sorted(Comparator.comparing(MeritProjectPhaseDetail::getFollowTime, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
                // A phase with no matching details keeps detail unset rather than an empty list.
                if(!CollectionUtils.isEmpty(detailList)){

                    List<MeritProjectDetailBO.ProjectPhaseDetail> details = new ArrayList<>();
                    for(MeritProjectPhaseDetail meritProjectPhaseDetail:detailList){

                        MeritProjectDetailBO.ProjectPhaseDetail projectPhaseDetail = new MeritProjectDetailBO.ProjectPhaseDetail();
                        // Follow time is copied and then overwritten with the UTC-based Date only
                        // when present.
                        BeanUtils.copyProperties(meritProjectPhaseDetail,projectPhaseDetail);

                        // 转换日期类型
                        if(null!=meritProjectPhaseDetail.getFollowTime()){
                            projectPhaseDetail.setFollowTime(Date.from(meritProjectPhaseDetail.getFollowTime().toInstant(ZoneOffset.UTC)));
                        }

                        details.add(projectPhaseDetail);
                    }

                    projectPhaseInfo.setDetail(details);
                }

                projectPhaseInfoList.add(projectPhaseInfo);
            }

            projectRecords.setProjectPhaseInfo(projectPhaseInfoList);
        }

        meritProjectDetailBO.setProjectRecords(projectRecords);

        // 封装项目联系人信息
        LambdaQueryWrapper<MeritProjectContactsPerson> meritProjectContactsPersonQueryWrapper = new LambdaQueryWrapper<>();
        meritProjectContactsPersonQueryWrapper.eq(MeritProjectContactsPerson::getProjectId,meritProject.getId());
        // As with key info, at most one contact row per project is expected; with none, the
        // contact stays unset.
        MeritProjectContactsPerson meritProjectContactsPerson = meritProjectContactsPersonMapper.selectOne(meritProjectContactsPersonQueryWrapper);
        if(null!=meritProjectContactsPerson){

            MeritProjectDetailBO.ProjectContactsPerson projectContactsPerson = new MeritProjectDetailBO.ProjectContactsPerson();
            BeanUtils.copyProperties(meritProjectContactsPerson,projectContactsPerson);
            meritProjectDetailBO.setProjectContactsPerson(projectContactsPerson);
        }

        // 封装项目投标历史记录
        LambdaQueryWrapper<MeritProjectHistoryInfo> meritProjectHistoryInfoQueryWrapper = new LambdaQueryWrapper<>();
        meritProjectHistoryInfoQueryWrapper.eq(MeritProjectHistoryInfo::getProjectId,meritProject.getId());
        // Every returned row must carry a non-null type, because the two filters below call equals
        // on it.
        List<MeritProjectHistoryInfo> meritProjectHistoryInfos = Optional.ofNullable(meritProjectHistoryInfoMapper.selectList(meritProjectHistoryInfoQueryWrapper)).orElse(new ArrayList<>());

        // History rows of type "1" are tender history and rows of type "2" are project history.
        // Rows of any other type appear in neither list. Both lists are sorted by history time,
        // earliest first, with rows lacking a time last.
        List<MeritProjectHistoryInfo> tenderHistoryList = meritProjectHistoryInfos.stream().filter(t-> t.getType().equals("1")).sorted(Comparator.comparing(MeritProjectHistoryInfo::getHistoryTime, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
        if(!CollectionUtils.isEmpty(tenderHistoryList)){

            List<MeritProjectDetailBO.InviteTendersHistory> list = new ArrayList<>();
            for(MeritProjectHistoryInfo meritProjectHistoryInfo:tenderHistoryList){

                MeritProjectDetailBO.InviteTendersHistory inviteTendersHistory = new MeritProjectDetailBO.InviteTendersHistory();
                // Only the name and time are mapped here; no other history column is copied.
                inviteTendersHistory.setInviteTendersName(meritProjectHistoryInfo.getHistoryName());

                if(null!=meritProjectHistoryInfo.getHistoryTime()){
                    inviteTendersHistory.setInviteTendersTime(Date.from(meritProjectHistoryInfo.getHistoryTime().toInstant(ZoneOffset.UTC)));
                }

                list.add(inviteTendersHistory);
            }

            // The tender list is attached only when at least one type "1" row exists.
            meritProjectDetailBO.setInviteTendersHistory(list);
        }

        // 封装项目历史记录
        List<MeritProjectHistoryInfo> projectHistoryList = meritProjectHistoryInfos.stream().filter(t-> t.getType().equals("2")).sorted(Comparator.comparing(MeritProjectHistoryInfo::getHistoryTime, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
        if(!CollectionUtils.isEmpty(projectHistoryList)){

            List<MeritProjectDetailBO.ProjectHistory> list = new ArrayList<>();
            for(MeritProjectHistoryInfo meritProjectHistoryInfo:projectHistoryList){

                MeritProjectDetailBO.ProjectHistory projectHistory = new MeritProjectDetailBO.ProjectHistory();
                // Same mapping as the tender history, into the project-history shape.
                projectHistory.setHistoryProjectName(meritProjectHistoryInfo.getHistoryName());

                if(null!=meritProjectHistoryInfo.getHistoryTime()){
                    projectHistory.setHistoryProjectTime(Date.from(meritProjectHistoryInfo.getHistoryTime().toInstant(ZoneOffset.UTC)));
                }

                list.add(projectHistory);
            }

            // Left unset when no type "2" rows exist.
            meritProjectDetailBO.setProjectHistory(list);
        }

        // 返回项目详情
        return BaseRspBO.rspSuccess(meritProjectDetailBO);
    }

    /**
     * 详细页面-收藏/取消收藏
     */
    @Override
    public BaseRspBO favorite(Long id) {

        // 查询详情对象
        MeritProject meritProject = meritProjectMapper.selectById(id);
        // As in detail, an unknown id returns a failure without touching the table.
        if(null==meritProject){
            return BaseRspBO.rspFail("未查到该项目信息！");
        }

        // 已经收藏，则取消收藏
        if(StringUtils.hasLength(meritProject.getFavorite()) && !meritProject.getFavorite().equals("0") ){
            meritProject.setFavorite("0");
        }else{
            // 未收藏，则收藏
            meritProject.setFavorite("1");
        }
        // The toggled entity is written back by id, and the call then reports success with no
        // data.
        meritProjectMapper.updateById(meritProject);

        return BaseRspBO.rspSuccess(null);
    }

    /**
     * 功夫详情-查询全部数据
     */
    @Override
    public List<MeritProjectBO> queryAll(MeritProjectPageReqBO reqBO) {
        // Same branching as pageList but without the offset, so every matching row is returned.
        List<MeritProject> list = null;
        List<MeritProjectBO> meritProjectList = new ArrayList<>();

        // 精准匹配
        if("1".equals(reqBO.getMatchPattern())){
            list = Optional.ofNullable(meritProjectMapper.qryAll(reqBO)).orElse(new ArrayList<>());
        }else{
            // 模糊匹配
            list = Optional.ofNullable(meritProjectMapper.qryAllMh(reqBO)).orElse(new ArrayList<>());
        }

        list.forEach(
                t->{
                    MeritProjectBO meritProjectBO = new MeritProjectBO();
                    BeanUtils.copyProperties(t,meritProjectBO);
                    // Same conversion as in pageList: UTC-based release time that must be present,
                    // and an amount with the unit suffix.
                    meritProjectBO.setReleaseTime(Date.from(t.getReleaseTime().toInstant(ZoneOffset.UTC)));
                    meritProjectBO.setProjectAmount(t.getProjectAmount()+"万元");
                    meritProjectList.add(meritProjectBO);
                }
        );

        return meritProjectList;
    }

    /**
     * 基本项目信息下载
     */
    @Override
    public void download(List<MeritProjectBO> meritProjectList, HttpServletResponse response) throws IOException {

        // 创建Map集合，用来存储Excel数据
        List<Map<String, Object>> list = new ArrayList<>();

        //定义时间格式
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

        // SimpleDateFormat keeps mutable state, so one is built per call above instead of being
        // shared across requests.
        for (MeritProjectBO meritProjectBO : meritProjectList) {

            // LinkedHashMap keeps keys in insertion order, so each row map iterates in the column
            // order written below.
            Map<String, Object> map = new LinkedHashMap<>();

            map.put("文档名称", meritProjectBO.getMeritProjectName());
            map.put("所属行业", meritProjectBO.getSector());
            map.put("系统打标", meritProjectBO.getMarking());
            map.put("省份地区", meritProjectBO.getProjectArea());
            map.put("项目阶段", meritProjectBO.getPhaseStatus());
            // When the BOs come from queryAll, this value already carries the unit suffix and is
            // written as text.
            map.put("项目金额", meritProjectBO.getProjectAmount());
            // The Date is printed in the JVM default zone as yyyy-MM-dd, so a UTC instant late in
            // the day can show the next date. A null release time fails here, which BOs from
            // queryAll never have since it always sets one.
            map.put("发布时间", dateFormatter.format(meritProjectBO.getReleaseTime()));

            list.add(map);
        }

        // The whole sheet is handed over in one call, and any IOException from writing the
        // response propagates to the caller.
        FileUtil.downloadExcel(list,response);
    }
}
