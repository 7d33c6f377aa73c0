/*
 * Builds the full detail tree for one clue from chained database lookups. Given a clue id, it
 * loads the clue row, then its directions, each direction's products, each product's projects, and
 * for each project its history projects and organizations, attaching every child list to its
 * parent object. Documents are looked up separately by the same request clue id and attached at
 * the top level. Each level issues one query per parent row, so the number of queries grows with
 * the size of the tree.
 */
package com.example.customeracquisition.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.example.customeracquisition.annotation.WebLog;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CallBackReqBO;
import com.example.customeracquisition.constant.BaseRspConstants;
import com.example.customeracquisition.entity.clue.ClueInfo;
import com.example.customeracquisition.entity.clue.ClueInfoDirection;
import com.example.customeracquisition.entity.clue.ClueInfoDoc;
import com.example.customeracquisition.entity.clue.ClueInfoHistoryProject;
import com.example.customeracquisition.entity.clue.ClueInfoOrg;
import com.example.customeracquisition.entity.clue.ClueInfoProduct;
import com.example.customeracquisition.entity.clue.ClueInfoProject;
import com.example.customeracquisition.mapper.ClueInfoDirectionMapper;
import com.example.customeracquisition.mapper.ClueInfoDocMapper;
import com.example.customeracquisition.mapper.ClueInfoHistoryProjectMapper;
import com.example.customeracquisition.mapper.ClueInfoMapper;
import com.example.customeracquisition.mapper.ClueInfoOrgMapper;
import com.example.customeracquisition.mapper.ClueInfoProductMapper;
import com.example.customeracquisition.mapper.ClueInfoProjectMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/api/clueInfo")
@RestController
public class ClueInfoController {

    @Resource
    private ClueInfoDirectionMapper clueInfoDirectionMapper;
    @Resource
    private ClueInfoMapper clueInfoMapper;
    @Resource
    private ClueInfoOrgMapper clueInfoOrgMapper;
    @Resource
    private ClueInfoProductMapper clueInfoProductMapper;
    @Resource
    private ClueInfoProjectMapper clueInfoProjectMapper;
    @Resource
    private ClueInfoDocMapper clueInfoDocMapper;
    @Resource
    private ClueInfoHistoryProjectMapper clueInfoHistoryProjectMapper;

    @PostMapping("/getClueInfoDetail")
    @WebLog(description = "查询线索详情")
    public BaseRspBO<ClueInfo> getClueInfoDetail(@RequestBody CallBackReqBO reqBO) {
        // On the not-found path this object is returned with status, message and data all left
        // unset.
        BaseRspBO<ClueInfo> result = new BaseRspBO<>();
        ClueInfo resultClueInfo = new ClueInfo();
        LambdaQueryWrapper<ClueInfo> clueInfoQuery = new LambdaQueryWrapper<>();
        // Matches on the business clue id from the request, not the table's primary key; the child
        // tables below are keyed by the primary key instead.
        clueInfoQuery.eq(ClueInfo::getClueId, reqBO.getId());
        List<ClueInfo> clueInfoList = clueInfoMapper.selectList(clueInfoQuery);
        if (CollectionUtils.isEmpty(clueInfoList)) {
            return result;
        }
        // If several rows share the clue id, only the first is used; its properties are copied
        // into a new object, and the child lists are then set on that copy rather than on the row
        // the mapper returned.
        ClueInfo clueInfo = clueInfoList.get(0);
        BeanUtils.copyProperties(clueInfo, resultClueInfo);
        // 主线索id
        LambdaQueryWrapper<ClueInfoDirection> directionQuery = new LambdaQueryWrapper<>();
        // Directions reference the clue through its primary key id, not through the request id.
        directionQuery.eq(ClueInfoDirection::getClueInfoId, clueInfo.getId());
        List<ClueInfoDirection> clueInfoDirectionList = clueInfoDirectionMapper.selectList(directionQuery);
        // The list is attached before the loop fills in products; this works because the loop
        // changes the same direction objects that the list holds.
        resultClueInfo.setClueInfoDirectionList(clueInfoDirectionList);
        // Example: 2 directions, each with 3 products, and each product with 2 projects gives one
        // clue query, one direction query, 2 product queries, 6 project queries and 24 history and
        // organization queries, then one document query, 35 in all.
        for (ClueInfoDirection clueInfoDirection : clueInfoDirectionList) {
            // 拼装产品数据
            LambdaQueryWrapper<ClueInfoProduct> productQuery = new LambdaQueryWrapper<>();
            productQuery.eq(ClueInfoProduct::getClueInfoDirectionId, clueInfoDirection.getId());
            List<ClueInfoProduct> clueInfoProductList = clueInfoProductMapper.selectList(productQuery);
            clueInfoDirection.setClueInfoProductList(clueInfoProductList);
            for (ClueInfoProduct clueInfoProduct : clueInfoProductList) {
                // 拼装项目数据
                LambdaQueryWrapper<ClueInfoProject> projectQuery = new LambdaQueryWrapper<>();
                projectQuery.eq(ClueInfoProject::getClueInfoProductId, clueInfoProduct.getId());
                List<ClueInfoProject> clueInfoProjectList = clueInfoProjectMapper.selectList(projectQuery);
                clueInfoProduct.setClueInfoProjectList(clueInfoProjectList);
                // History projects and organizations are both looked up by the project id and do
                // not depend on each other.
                for (ClueInfoProject clueInfoProject : clueInfoProjectList) {
                    // 拼装项目回溯数据
                    LambdaQueryWrapper<ClueInfoHistoryProject> historyProjectQuery = new LambdaQueryWrapper<>();
                    historyProjectQuery.eq(ClueInfoHistoryProject::getClueInfoProjectId, clueInfoProject.getId());
                    List<ClueInfoHistoryProject> clueInfoHistoryProjectList = clueInfoHistoryProjectMapper.selectList(historyProjectQuery);
                    clueInfoProject.setClueInfoHistoryProjectList(clueInfoHistoryProjectList);
                    // 拼装机构数据
                    LambdaQueryWrapper<ClueInfoOrg> orgQuery = new LambdaQueryWrapper<>();
                    orgQuery.eq(ClueInfoOrg::getClueInfoProjectId, clueInfoProject.getId());
                    List<ClueInfoOrg> clueInfoOrgList = clueInfoOrgMapper.selectList(orgQuery);
                    clueInfoProject.setClueInfoOrgList(clueInfoOrgList);
                }
            }
        }
        // 拼装文档数据
        LambdaQueryWrapper<ClueInfoDoc> docQuery = new LambdaQueryWrapper<>();
        // Documents are matched on the request's clue id rather than on the loaded row's primary
        // key, so they attach at the clue level and not under any direction.
        docQuery.eq(ClueInfoDoc::getClueId, reqBO.getId());
        List<ClueInfoDoc> clueInfoDocList = clueInfoDocMapper.selectList(docQuery);
        resultClueInfo.setClueInfoDocList(clueInfoDocList);
        // Status and message are set only on this found path.
        result.setStatus(BaseRspConstants.RSP_CODE_SUCCESS);
        result.setMessage("处理成功!");
        result.setData(resultClueInfo);
        return result;
    }
}
