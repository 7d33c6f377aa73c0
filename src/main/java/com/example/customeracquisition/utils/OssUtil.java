/*
 * Uploads file streams to an OSS bucket and returns the object's public-style URL, using one
 * client that Spring builds once the injected OssConfig is available. afterPropertiesSet creates
 * the client and must finish before any upload, because uploadFileToOSS uses it directly. destroy
 * shuts the client down when the bean is removed.
 */
package com.example.customeracquisition.utils;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.example.customeracquisition.config.OssConfig;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OssUtil implements InitializingBean, DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(OssUtil.class);

    @Autowired
    private OssConfig config;


    /**
     * Static, so it is shared by every instance. It stays null until afterPropertiesSet succeeds.
     */
    private static OSS client;

    public String uploadFileToOSS(InputStream fileInput, String fileName) {
        // 保存文件到OSS中并返回地址
        String objectKey = "uploads/" + System.currentTimeMillis() + "_" + fileName;

        client.putObject(config.getBucketName(), objectKey, fileInput);

        // 返回链接到oss当中的文件
        return "http://" + config.getBucketName() + "." + config.getEndpoint() + "/" + objectKey;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        try {
            // 创建OSSClient实例。
            client = new OSSClientBuilder()
                    .build(config.getEndpoint(), config.getAccesskey(), config.getAccessKeySecret());
        } catch (Exception e) {
            log.error("OSS初始化失败!", e);
            // Rethrowing makes bean initialisation fail instead of leaving the client null.
            throw e;
        }
    }

    @Override
    public void destroy() throws Exception {
        // The client is null if building it threw.
        if (client != null) {
            client.shutdown();
        }
    }
}
