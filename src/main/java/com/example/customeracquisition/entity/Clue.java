package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * @description 线索列表
 */
@Data
@TableName(value = "clue", autoResultMap = true)
public class Clue {

    /**
     * 主键ID
     */
    @TableId(type = IdType.AUTO)
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private Long id;

    /**
     * 线索名称
     */
    private String clueName;

    /**
     * 所属区域
     */
    private String belongingArea;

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
     * 是否重点项目
     */
    private String isKeyProject;

    /**
     * 是否专项债内容
     */
    private String isSpecialDebtContent;

    /**
     * 线索背景
     */
    private String informationBackground;

    /**
     * 信息内容
     */
    private String informationContent;

    /**
     * 投资情况
     */
    private String investSituation;

    /**
     * 数据情况来源
     */
    private String dateSituationFrom;

    /**
     * 数据情况到
     */
    private String dateSituationTo;

    /**
     * 项目相关:利益相关方
     */
    private String stakeholder;

    /**
     * 项目相关:利益相关方部门
     */
    private String stakeholderDept;

    /**
     * 相关处室(部门)
     */
    private String involvedDept;

    /**
     * 当前阶段
     */
    private String currentStage;

    /**
     * 是否有信息机会
     */
    private String hasInformationChance;

    /**
     * 创建时间
     */
    private LocalDateTime createdTime;

    /**
     * 修改时间
     */
    private LocalDateTime updatedTime;

    /**
     * 链接地址
     */
    private String url;

}
