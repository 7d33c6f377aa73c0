/*
 * Holds the detailed key facts of a project in merit_project_key_info, linked by projectId.
 * Nothing here limits a project to one such row, so callers reading it as a single record must
 * choose which row to use.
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
@TableName(value = "merit_project_key_info",autoResultMap = true)
public class MeritProjectKeyInfo {
    /**
     * The database generates this on insert (IdType.AUTO); it is separate from projectId, which
     * points at the project.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 项目id
     */
    private Long projectId;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 项目编号
     */
    private String projectCode;
    /**
     * 建设单位
     */
    private String projectUnity;
    /**
     * 项目地址
     */
    private String projectAddress;
    /**
     * 项目类别
     */
    private String projectType;
    /**
     * 工程性质
     */
    private String engineeringProperties;
    /**
     * 开工时间
     */
    private LocalDateTime startWorkTime;
    /**
     * 竣工时间
     */
    private LocalDateTime completionTime;

    /**
     * 项目情况说明
     */
    private String projectSituation;
}
