/*
 * Builds dashboard statistics from a request's dataType, where "D" selects a daily view and any
 * other value a monthly one. countAcquisitionRecord counts collected documents per day or month
 * over a window measured back from today. It fills every slot of the axis from getDates or
 * getMonths, so periods with no documents show zero. countRegionalChanges groups clue records by
 * area via ClueInfoMapper, while countProjectStages and countProduct return fixed name and value
 * pairs chosen only by dataType.
 */
package com.example.customeracquisition.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CollectDataPageReqBO;
import com.example.customeracquisition.bo.DataStatisticBO;
import com.example.customeracquisition.bo.DataStatisticReqBO;
import com.example.customeracquisition.entity.CollectData;
import com.example.customeracquisition.mapper.ClueInfoMapper;
import com.example.customeracquisition.mapper.CollectDataMapper;
import com.example.customeracquisition.mapper.SysDictMapper;
import com.example.customeracquisition.utils.DateUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class DataStatisticService {

    @Resource
    private ClueInfoMapper clueInfoMapper;

    @Resource
    private CollectDataMapper collectDataMapper;

    @Resource
    private SysDictMapper dictMapper;

    /**
     * 统计各日/月的采集信息量
     *
     * @param req {@link com.example.customeracquisition.bo.DataStatisticReqBO}
     */
    public BaseRspBO<List<DataStatisticBO>> countAcquisitionRecord(DataStatisticReqBO req) {
        String areaCode = req.getArea();
        String area = null;
        // A blank code or "00" means no area filter. A code containing an underscore is a city
        // code looked up in sys_area_city, otherwise a province code in sys_area, and an unknown
        // code is used as given.
        if (StringUtils.isNotBlank(areaCode) && !"00".equals(areaCode)) {
            if (areaCode.contains("_")) {
                area = dictMapper.selectLabelByTypeAndValue("sys_area_city", areaCode);
            } else {
                area = dictMapper.selectLabelByTypeAndValue("sys_area", areaCode);
            }
            if (StringUtils.isBlank(area)) {
                area = areaCode;
            }
        }
        String reqType = req.getDataType();
        String startTime;
        // The window starts at midnight one month back for the daily view and one year back
        // otherwise; it ends today at 23:59:59.
        if ("D".equals(reqType)) {
            startTime = LocalDate.now().minusMonths(1).atTime(0, 0).format(DateUtil.timeFormatter);
        } else {
            startTime = LocalDate.now().minusYears(1).atTime(0, 0).format(DateUtil.timeFormatter);
        }
        CollectDataPageReqBO condition = new CollectDataPageReqBO();
        String endTime = LocalDate.now().atTime(23, 59, 59).format(DateUtil.timeFormatter);
        condition.setStartTime(startTime);
        condition.setEndTime(endTime);
        condition.setArea(area);
        List<CollectData> list = collectDataMapper.selectIdByCondition(condition);
        // Records are grouped by text in the same form as the axis labels, day or month; a period
        // is counted only when DateUtil's formatter produces exactly the axis text.
        Map<String, List<CollectData>> map = list.stream()
                .collect(Collectors.groupingBy(
                        it -> {
                            if ("D".equals(reqType)) {
                                return it.getCreateTime().format(DateUtil.dateFormatter);
                            }
                            return it.getCreateTime().format(DateUtil.monthFormatter);
                        }
                ));
        List<String> axis = "D".equals(reqType) ? getDates() : getMonths();
        List<DataStatisticBO> rsp = new ArrayList<>(axis.size());
        for(String x : axis) {
            DataStatisticBO item = new DataStatisticBO();
            item.setHorizontalAxis(x);
            // Periods with no records get a count of 0 instead of being left out.
            item.setVerticalAxis(String.valueOf(map.getOrDefault(x, Collections.emptyList()).size()));
            rsp.add(item);
        }
        return BaseRspBO.rspSuccess(rsp);
    }

    /**
     * 项目阶段统计
     */
    public BaseRspBO<JSONArray> countProjectStages(DataStatisticReqBO dataStatisticReqBO) {
        JSONArray jsonArray = new JSONArray();
        // Values are paired with stages by index and the loop runs over step, so only as many
        // values are read as there are stages.
        List<String> step = Arrays.asList("项目规划", "项目立项", "项目可研", "项目初步设计", "招标计划发布", "招标公告");
        String dataType = dataStatisticReqBO.getDataType();
        List<String> dataList;
        if ("D".equals(dataType)) {
            dataList = Arrays.asList("63", "89", "75", "96", "79", "120", "45");
        } else {
            dataList = Arrays.asList("63", "89", "75", "36", "79", "140", "37");
        }
        for (int i = 0; i < step.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectStages", step.get(i));
            jsonObject.put("percentage", dataList.get(i));
            jsonArray.add(jsonObject);
        }
        return BaseRspBO.rspSuccess(jsonArray);
    }

    /**
     * 区域变化统计
     */
    public BaseRspBO<List<DataStatisticBO>> countRegionalChanges(DataStatisticReqBO dataStatisticReqBO) {
        List<DataStatisticBO> recordList = new ArrayList<>();
        String dataType = dataStatisticReqBO.getDataType();
        // "D" asks the mapper for the last month only; other types pass false.
        Boolean lastMonthOnly = Boolean.TRUE;
        if (!"D".equals(dataType)) {
            lastMonthOnly = Boolean.FALSE;
        }
        List<Map<String, Integer>> countMapList = clueInfoMapper.countByArea(lastMonthOnly);
        for (Map<String, Integer> map : countMapList) {
            DataStatisticBO dataStatisticBO = new DataStatisticBO();
            // Each row map is expected to hold belongingArea and total; a missing key shows up as
            // the text "null".
            dataStatisticBO.setHorizontalAxis(String.valueOf(map.get("belongingArea")));
            dataStatisticBO.setVerticalAxis(String.valueOf(map.get("total")));
            recordList.add(dataStatisticBO);
        }
        return BaseRspBO.rspSuccess(recordList);
    }

    /**
     * 热点产品统计
     */
    public BaseRspBO<JSONArray> countProduct(DataStatisticReqBO dataStatisticReqBO) {
        JSONArray jsonArray = new JSONArray();
        // The nine names and the nine values of each view are paired by position.
        List<String> productList = Arrays.asList("储能系统产品", "云桌面超融合产品", "虚拟仿真软件", "新能源实训平台", "智慧校园", "医疗信息化", "融媒体", "消杀机器人", "网络安全");
        String dataType = dataStatisticReqBO.getDataType();
        List<String> dataList;
        if ("D".equals(dataType)) {
            dataList = Arrays.asList("63", "89", "75", "96", "79", "120", "45", "30", "52");
        } else {
            dataList = Arrays.asList("47", "87", "72", "35", "79", "140", "37", "28", "53");
        }
        for (int i = 0; i < productList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productName", productList.get(i));
            jsonObject.put("percentage", dataList.get(i));
            jsonArray.add(jsonObject);
        }
        return BaseRspBO.rspSuccess(jsonArray);
    }

    /**
     * Returns the current month and the eleven before it as yyyy-MM; that pattern sorts lexically
     * in time order, so after the sort the oldest month comes first.
     */
    public static List<String> getMonths() {
        List<String> result = new ArrayList<>();
        LocalDate currentDate = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM");
        for (int i = 0; i < 12; i++) {
            LocalDate date = currentDate.minusMonths(i);
            String monthStr = date.format(formatter);
            result.add(monthStr);
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Returns today and the 29 days before it as yyyy-MM-dd, 30 entries with the oldest first.
     */
    public static List<String> getDates() {
        LocalDate currentDate = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return IntStream.range(0, 30)
                .mapToObj(i -> currentDate.minusDays(i).format(formatter))
                .sorted()
                .collect(Collectors.toList());
    }

}
