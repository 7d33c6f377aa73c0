/*
 * Records a named file link in the file_info table through MyBatis-Plus, tying each url to a
 * document identifier. It has hand-written getters and setters and no equals, hashCode or builder.
 * Instances are therefore built with the implicit no-argument constructor and then filled through
 * the setters.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 文件链接表
 *
 */
@TableName(value = "file_info", autoResultMap = true)
public class FileInfo implements Serializable {
    /**
     * The key column is file_id rather than id, and IdType.AUTO leaves its value to the database
     * on insert.
     */
    @TableId(value = "file_id", type = IdType.AUTO)
    private Long fileId;
    /**
     * This identifier is a Long, so matching it against the String documentId on CrawlerInfo needs
     * a conversion.
     */
    private Long documentId;
    private String fileName;
    private String url;
    private LocalDateTime createTime;

    public Long getFileId() {
        return fileId;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setFileId(final Long fileId) {
        this.fileId = fileId;
    }

    public void setDocumentId(final Long documentId) {
        this.documentId = documentId;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setCreateTime(final LocalDateTime createTime) {
        this.createTime = createTime;
    }
}
