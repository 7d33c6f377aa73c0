/*
 * Request body wrapping a list of CrawlerData entities, so crawler output arrives as one batch in
 * a single call.
 */
package com.example.customeracquisition.bo;

import com.example.customeracquisition.entity.CrawlerData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 爬虫数据请求参数
 */
@Data
public class CrawlerReqBO implements Serializable {

    private static final long serialVersionUID = 3306954227128470184L;

    /**
     * 爬虫数据
     */
    private List<CrawlerData> data;
}
