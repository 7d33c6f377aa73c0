/*
 * Accepts one or more multipart files on POST /api/upload and streams each one to object storage
 * through the injected OssUtil. For each file it returns the stored URL paired with the original
 * file name, in the same order as the files arrive. The first exception from any file aborts the
 * loop, and the call then returns a failure response with the exception message. That happens even
 * if earlier files were already stored.
 */
package com.example.customeracquisition.controller;

import com.example.customeracquisition.bo.BaseRspBO;
import com.example.customeracquisition.bo.FileBO;
import com.example.customeracquisition.utils.OssUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 文件上传接口
 **/
@Api(tags = "文件上传接口")
@RestController
@RequestMapping("/api")
public class OssFileController {

    private static final Logger log = LoggerFactory.getLogger(OssFileController.class);

    @Resource
    private OssUtil ossUtil;

    /**
     * 功能描述: 文件上传接口
     *
     * @param: [files]
     * @return: com.example.customeracquisition.bo.BaseRspBO<java.util.List<com.example.customeracquisition.bo.FileBO>>
     */
    @ApiOperation("文档上传")
    @PostMapping("/upload")
    public BaseRspBO<List<FileBO>> uploadFiles(@RequestParam("file") MultipartFile[] files) {
        // 存储上传后的url和原始文件名
        List<FileBO> fileUploadList = new ArrayList<>();
        // A single try spans the whole loop: if the third file fails, the entries for the first
        // two are dropped from the response, although those two uploads have already completed.
        try {
            for (MultipartFile file : files) {
                // The same original name is sent to the upload call and recorded in the result, so
                // the client can match each URL to the file it sent.
                String originalFileName = file.getOriginalFilename();
                // 上传文件到OSS
                String url = ossUtil.uploadFileToOSS(file.getInputStream(), file.getOriginalFilename());
                FileBO fileBO = new FileBO();
                fileBO.setFileName(originalFileName);
                fileBO.setUrl(url);
                fileUploadList.add(fileBO);
            }
        } catch (Exception e) {
            // The full stack trace is logged, while the client only gets the exception message
            // appended to the failure text.
            log.error("文件上传失败!",e);
            return BaseRspBO.rspFail("文件上传失败:" + e.getMessage());
        }
        // Reached only when every file uploaded; the list then holds one entry per file.
        return BaseRspBO.rspSuccess(fileUploadList);
    }

}
