/*
 * Reads the system dictionary through SysDictMapper to supply option lists. list loads every entry
 * whose type is in the requested type list and returns one group per type with its value and label
 * pairs. provincesAndCities builds a province-to-city tree from the sys_area and sys_area_city
 * types, linking each city to a province by its value prefix.
 */
package com.example.customeracquisition.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.ProvinceBO;
import com.example.customeracquisition.bo.SysDictBO;
import com.example.customeracquisition.bo.SysDictReqBO;
import com.example.customeracquisition.entity.SysDict;
import com.example.customeracquisition.mapper.SysDictMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SysDictService {

    @Resource
    private SysDictMapper sysDictMapper;

    public BaseRspBO<List<SysDictBO>> list(SysDictReqBO sysDictReqBO) {
        List<SysDictBO> list = new ArrayList<>();
        LambdaQueryWrapper<SysDict> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Only entries of the requested types are loaded; if none match, the response holds an
        // empty list.
        lambdaQueryWrapper.in(SysDict::getDictType, sysDictReqBO.getDictTypeList());
        List<SysDict> sysDictList = sysDictMapper.selectList(lambdaQueryWrapper);
        if (!CollectionUtils.isEmpty(sysDictList)) {
            // Groups come from a hash map, so their order in the response is not fixed; entries
            // inside a group keep the order the mapper returned them in.
            Map<String, List<SysDict>> groupedByDictTypeMap = sysDictList.stream().collect(Collectors.groupingBy(SysDict::getDictType));
            groupedByDictTypeMap.forEach((k, v) -> {
                SysDictBO sysDictBO = new SysDictBO();
                sysDictBO.setDictType(k);
                List<SysDictBO.SysDictDataBO> dataList = new ArrayList<>();
                v.forEach(t -> {
                    SysDictBO.SysDictDataBO sysDictDataBO = new SysDictBO.SysDictDataBO();
                    sysDictDataBO.setDictValue(t.getDictValue());
                    sysDictDataBO.setDictLabel(t.getDictLabel());
                    dataList.add(sysDictDataBO);
                });
                sysDictBO.setList(dataList);
                list.add(sysDictBO);
            });
        }
        return BaseRspBO.rspSuccess(list);
    }

    /**
     * 获得单个省下的市
     * 不传则获取所有的
     */
    public List<ProvinceBO> provincesAndCities(String provinceCode) {
        List<SysDict> provinces;
        // A null code loads every province; any other value, even a blank one, narrows the query
        // to that value.
        if (provinceCode == null) {
            provinces = sysDictMapper.selectListByType("sys_area");
        } else {
            provinces = sysDictMapper.selectListByTypeAndValue("sys_area", provinceCode);
        }
        // All cities are loaded once, and each province then filters the full list.
        List<SysDict> cities = sysDictMapper.selectListByType("sys_area_city");
        List<ProvinceBO> result = new ArrayList<>();
        for (SysDict province : provinces) {
            ProvinceBO p = new ProvinceBO();
            p.setValue(province.getDictValue());
            p.setLabel(province.getDictLabel());
            p.setSeq(province.getDictSort());
            p.setChildren(cities.stream()
                    .filter(it -> it.getDictValue().startsWith(p.getValue() + "_"))
                    .map(it -> {
                        ProvinceBO.CityBO c = new ProvinceBO.CityBO();
                        c.setValue(it.getDictValue());
                        c.setLabel(it.getDictLabel());
                        c.setSeq(it.getDictSort());
                        return c;
                    }).collect(Collectors.toList()));
            result.add(p);
        }
        return result;
    }
}
