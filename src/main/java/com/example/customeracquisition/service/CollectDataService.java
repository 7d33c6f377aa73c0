/*
 * Manages collected documents: paged listing and detail lookup read through CollectDataMapper,
 * with dictionary lookups turning category and source codes into the labels that are stored, while
 * batchAdd handles uploads. For each uploaded file, batchAdd keeps the local copy under /tmp via
 * resolveTmpFile, accepts only URLs under the configured bucket via checkStoreUrl, downloads the
 * file and hands it to saveData. saveData parses Word lines into a CollectData row, inserts it,
 * and passes rows with content to CrawlerDataService for analysis. The temporary file is removed
 * after each file, whether or not processing succeeded.
 */
package com.example.customeracquisition.service;

import cn.hutool.http.HttpUtil;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.CollectDataBO;
import com.example.customeracquisition.bo.CollectDataPageReqBO;
import com.example.customeracquisition.bo.FileBO;
import com.example.customeracquisition.bo.PageRspBO;
import com.example.customeracquisition.config.OssConfig;
import com.example.customeracquisition.entity.CollectData;
import com.example.customeracquisition.enums.CreateTypeEnum;
import com.example.customeracquisition.mapper.CollectDataMapper;
import com.example.customeracquisition.mapper.SysDictMapper;
import com.example.customeracquisition.utils.DocxUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CollectDataService {

    @Resource
    private CrawlerDataService crawlerDataService;

    @Resource
    private CollectDataMapper collectDataMapper;

    /**
     * Turns dictionary values into labels for the query filters.
     */
    @Resource
    private SysDictMapper dict;

    /**
     * Supplies the bucket name and endpoint that define which upload URLs are accepted.
     */
    @Resource
    private OssConfig ossConfig;

    /**
     * 分页查询采集文档
     *
     * @param reqBO {@link com.example.customeracquisition.bo.CollectDataPageReqBO}
     */
    public PageRspBO<CollectDataBO> queryCollectData(CollectDataPageReqBO reqBO) {
        List<CollectDataBO> collectDataList = new ArrayList<>();
        // Turns the 1-based page number into a row offset and stores it back in pageNum, e.g. page
        // 3 of size 10 becomes 20; the request object is changed in place, so reusing it shifts
        // the offset again.
        reqBO.setPageNum((reqBO.getPageNum() - 1) * reqBO.getPageSize());
        if (StringUtils.isNotBlank(reqBO.getCategory())) {
            // Filters compare stored labels, so the code value is swapped for its sys_category
            // label; an unknown code is kept as given.
            String label = dict.selectLabelByTypeAndValue("sys_category", reqBO.getCategory());
            if (StringUtils.isBlank(label)) {
                label = reqBO.getCategory();
            }
            reqBO.setCategory(label);
        }
        if (StringUtils.isNotBlank(reqBO.getDocumentSource())) {
            String label = dict.selectLabelByTypeAndValue("sys_source", reqBO.getDocumentSource());
            if (StringUtils.isBlank(label)) {
                label = reqBO.getDocumentSource();
            }
            reqBO.setDocumentSource(label);
        }
        // A null mapper result becomes an empty list, so the page is simply empty; total comes
        // from a separate count with the same condition, so it covers all pages.
        List<CollectData> list = Optional.ofNullable(collectDataMapper.selectByCondition(reqBO))
                .orElse(new ArrayList<>());
        int total = collectDataMapper.countByCondition(reqBO);
        list.forEach(t -> {
            CollectDataBO collectDataBO = new CollectDataBO();
            BeanUtils.copyProperties(t, collectDataBO);
            collectDataBO.setDocumentCreateTypeName(CreateTypeEnum.getNameByCode(t.getDocumentCreateType()));
            // The stored LocalDateTime is read as UTC when turned into a Date.
            collectDataBO.setCreateTime(Date.from(t.getCreateTime().toInstant(ZoneOffset.UTC)));
            collectDataList.add(collectDataBO);
        });
        return PageRspBO.buildSuccessRsp(total, collectDataList);
    }

    /**
     * 查询采集文档详情
     *
     * @param reqBO {@link com.example.customeracquisition.bo.CollectDataPageReqBO}
     */
    public BaseRspBO<CollectDataBO> queryDetail(CollectDataPageReqBO reqBO) {
        CollectData collectData = collectDataMapper.selectById(reqBO.getDocumentId());
        // Returns a failure response rather than null when no row has this id.
        if (null == collectData) {
            return BaseRspBO.rspFail("未查到采集文档信息！");
        }
        CollectDataBO collectDataBO = new CollectDataBO();
        BeanUtils.copyProperties(collectData, collectDataBO);
        // The detail carries the source document as a one-item file list built from its URL and
        // name.
        FileBO file = new FileBO();
        file.setUrl(collectData.getSourceUrl());
        file.setFileName(collectData.getDocumentName());
        collectDataBO.setFileList(Collections.singletonList(file));
        return BaseRspBO.rspSuccess(collectDataBO);
    }

    /**
     * 删除采集文档
     * @param collectDataBO {@link com.example.customeracquisition.bo.CollectDataBO}
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseRspBO<String> deleteById(CollectDataBO collectDataBO) {
        // Deletes by id only; the response reports success whatever the mapper returns, including
        // when no row matched.
        collectDataMapper.deleteById(collectDataBO.getDocumentId());
        return BaseRspBO.rspSuccess("删除成功!");
    }

    /**
     * 批量上传文件
     *
     * @param fileList {@link com.example.customeracquisition.bo.FileBO}
     */
    public BaseRspBO<String> batchAdd(List<FileBO> fileList) throws Exception {
        // success counts files downloaded and saved; analyze counts the subset whose parsed
        // content was non-blank and was sent for analysis.
        int total = fileList.size();
        int success = 0;
        int analyze = 0;
        for (FileBO file : fileList) {
            String filename = file.getFileName();
            // The name and URL checks run before the try block, so an invalid entry throws and
            // stops the whole batch; files handled earlier stay saved.
            File tmpFile = resolveTmpFile(filename);
            checkStoreUrl(file.getUrl());
            try {
                HttpUtil.downloadFileFromUrl(file.getUrl(), tmpFile);
                if (saveData(tmpFile, file.getUrl())) {
                    analyze++;
                }
                success ++;
            } finally {
                // Deleting in finally removes the local copy even when the download or parsing
                // throws.
                tmpFile.delete();
            }
        }
        return BaseRspBO.rspSuccess("总共"+total+"个文件，上传成功"+success+"个，分析了"+analyze+"个");
    }

    private static File resolveTmpFile(String filename) {
        // Both paths are normalized before comparing so that segments like .. are resolved:
        // "../etc/x" becomes /etc/x, which does not start with /tmp and is rejected. An empty name
        // or "." resolves to /tmp itself and is rejected too. A null name becomes the text "null".
        Path base = Paths.get("/tmp").toAbsolutePath().normalize();
        Path target = base.resolve(String.valueOf(filename)).normalize();
        if (!target.startsWith(base) || target.equals(base)) {
            throw new IllegalArgumentException("非法文件名：" + filename);
        }
        return target.toFile();
    }

    /**
     * 只下载本系统对象存储中的文件（/api/upload 返回的地址，或同一对象的路径形式）
     */
    private void checkStoreUrl(String url) {
        // Two prefixes are accepted: virtual-host style (bucket.endpoint/) and path style
        // (endpoint/bucket/). Only http URLs can match, and a null URL is rejected.
        String virtualHost = "http://" + ossConfig.getBucketName() + "." + ossConfig.getEndpoint() + "/";
        String pathStyle = "http://" + ossConfig.getEndpoint() + "/" + ossConfig.getBucketName() + "/";
        if (url == null || !(url.startsWith(virtualHost) || url.startsWith(pathStyle))) {
            throw new IllegalArgumentException("非法文件地址：" + url);
        }
    }

    private boolean saveData(File file, String url) throws Exception {
        String filename = file.getName();
        List<String> lines = null;
        // The reader is picked by file-name suffix. Any other suffix leaves lines null, and the
        // row is still inserted with only the file name, URL, creation type and timestamps.
        if (filename.endsWith("docx")) {
            lines = DocxUtil.readDocx(Files.newInputStream(file.toPath()));
        } else if (filename.endsWith("doc")) {
            lines = DocxUtil.readDoc(Files.newInputStream(file.toPath()));
        }
        CollectData entity = new CollectData();
        entity.setDocumentName(filename);
        entity.setDocumentCreateType(CreateTypeEnum.SELF_METHOD.getCode());
        entity.setSourceUrl(url);
        entity.setCreateTime(LocalDateTime.now());
        entity.setUpdateTime(LocalDateTime.now());
        if (lines != null) {
            // 每行按“键：值”解析，键决定写入的字段
            for (String line : lines) {
                // Splits on the full-width colon at most once, so a value may itself contain
                // colons: "作者：x：y" gives key 作者 and value x：y. Lines without that colon are
                // skipped, and a repeated key keeps its last value.
                String[] kvArr = line.split("：", 2);
                if (kvArr.length < 2) {
                    continue;
                }
                String k = kvArr[0];
                String v = kvArr[1];
                if (StringUtils.equals(k, "文档名称")) {
                    entity.setDocumentName(v);
                }
                if (StringUtils.equals(k, "来源")) {
                    entity.setDocumentSource(v);
                }
                if (StringUtils.equals(k, "分类")) {
                    entity.setCategory(v);
                }
                if (StringUtils.equals(k, "归属区域")) {
                    entity.setArea(v);
                }
                if (StringUtils.equals(k, "正文")) {
                    entity.setContent(v);
                }
                if (StringUtils.equals(k, "作者")) {
                    entity.setDocumentAuthor(v);
                }
            }
        }
        // The row is inserted before analysis, so it stays saved even when analysis is skipped or
        // throws. Blank content returns false and is not counted as analyzed.
        collectDataMapper.insert(entity);
        if (StringUtils.isBlank(entity.getContent())) {
            return false;
        }
        crawlerDataService.analysisSelfUpload(entity);
        return true;
    }
}
