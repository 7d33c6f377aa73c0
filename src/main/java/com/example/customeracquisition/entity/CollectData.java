package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * @description 采集数据实体
 */
@Data
@TableName(value = "collect_data", autoResultMap = true)
public class CollectData {

    /**
     * 文档ID(主键)
     */
    @TableId(value = "document_id", type = IdType.AUTO)
    private Long documentId;

    /**
     * 文档名称
     */
    private String documentName;

    /**
     * 文档创建类型
     */
    private String documentCreateType;

    /**
     * 文档来源
     */
    private String documentSource;

    /**
     * 分类
     */
    private String category;

    /**
     * 区域
     */
    private String area;

    /**
     * 文档作者
     */
    private String documentAuthor;

    /**
     * 文档来源地址
     */
    private String sourceUrl;

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
}
