package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * @description 线索明细
 */
@Data
@TableName(value = "clue_document", autoResultMap = true)
public class ClueDocument {

    /**
     * 主键ID
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 文档ID
     */
    private Long documentId;

    /**
     * 所属线索ID
     */
    private Long clueId;

    /**
     * 事件日期
     */
    private LocalDate eventTime;

    /**
     * 文档名称
     */
    private String docName;

    /**
     * 项目阶段
     */
    private String projectStage;

    /**
     * 业务方向
     */
    private String businessDirection;

    /**
     * 相关产品
     */
    private String relatedProduct;

    /**
     * 关键信息
     */
    private String keyInformation;

    /**
     * 投资情况
     */
    private String investSituation;

    /**
     * 利益相关方
     */
    private String stakeholder;

    /**
     * 利益相关方部门
     */
    private String stakeholderDept;

    /**
     * 相关处室(部门)
     */
    private String involvedDept;

    /**
     * 是否有信息机会
     */
    private String hasInformationChance;

    /**
     * 分析时间
     */
    private LocalDateTime analysisTime;

}
