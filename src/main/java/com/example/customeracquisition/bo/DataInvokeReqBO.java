package com.example.customeracquisition.bo;

import com.example.customeracquisition.entity.CrawlerInfo;
import com.example.customeracquisition.entity.clue.ClueInfo;
import lombok.Data;

import java.util.List;

/**
 * 数据调取关联的爬虫信息
 */
@Data
public class DataInvokeReqBO {
    /**
     * 数据详情
     */
    private List<ClueInfo> dataList;
    /**
     * 爬虫信息
     */
    private CrawlerInfo crawlerInfo;
}
