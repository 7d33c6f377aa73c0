/*
 * Maps one merit_project row for MyBatis-Plus, with Lombok getters and setters. Key info, phase
 * and history rows refer back by projectId, but no association is declared, so none of them load
 * with a project.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;

@Getter
@Setter
@TableName(value = "merit_project",autoResultMap = true)
public class MeritProject {
    /**
     * Leave null on insert; IdType.AUTO lets the database assign the key, which MyBatis-Plus then
     * writes back here.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 项目名称
     */
    private String meritProjectName;

    /**
     * 行业
     */
    private String sector;

    /**
     * 标的
     */
    private String marking;

    /**
     * 项目所在地区
     */
    private String projectArea;

    /**
     * 项目阶段
     */
    private String phaseStatus;

    /**
     * 项目金额
     */
    private String projectAmount;

    /**
     * 发布日期
     */
    private LocalDateTime releaseTime;

    /**
     * 项目收藏
     */
    private String favorite;

    /**
     * 最新跟进人
     */
    private String followPerson;

    /**
     * 项目类型
     */
    private String projectType;

    /**
     * 状态
     */
    private String status;
}
