/*
 * Declares the crawl and analysis operations; analysisSelfUpload is what CollectDataService calls
 * after inserting an uploaded document that has content.
 */
package com.example.customeracquisition.service;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CrawlerReqBO;
import com.example.customeracquisition.entity.CollectData;
import com.example.customeracquisition.entity.CrawlerData;

public interface CrawlerDataService {

    BaseRspBO<?> crawler(CrawlerReqBO crawlerReqBO);

    BaseRspBO<String> analysis(CrawlerReqBO crawlerReqBO) throws Exception;

    BaseRspBO<String> analysisAll(CrawlerData crawlerData) throws Exception;

    BaseRspBO<String> analysisSelfUpload(CollectData record) throws Exception;
}
