/*
 * Stores one stage node of a project in merit_project_phase, linked by projectId. sort is a boxed
 * Integer, so a missing value is null and must be handled when ordering stages; follow-up notes
 * for a stage are kept as MeritProjectPhaseDetail rows.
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
@TableName(value = "merit_project_phase",autoResultMap = true)
public class MeritProjectPhase {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 项目id
     */
    private Long projectId;

    /**
     * 项目各阶段节点
     */
    private String projectPhase;

    /**
     * 项目各阶段节点时间
     */
    private LocalDateTime projectTime;

    /**
     * 文件链接
     */
    private String projectLink;

    /**
     * 状态
     */
    private String status;

    /**
     * 是否跟进
     */
    private String flowUp;

    /**
     * 显示顺序
     */
    private Integer sort;
}
