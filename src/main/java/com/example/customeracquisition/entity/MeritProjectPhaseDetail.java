/*
 * Records one follow-up on a project stage in merit_project_phase_detail; detailId links it to the
 * stage, not to the project itself, and nothing here limits how many rows one stage collects.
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
@TableName(value = "merit_project_phase_detail",autoResultMap = true)
public class MeritProjectPhaseDetail {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 项目各阶段id
     */
    private Long detailId;

    /**
     * 是否跟进/跟进备注
     */
    private String flowUpRemark;

    /**
     * 跟进人
     */
    private String followPerson;

    /**
     * 跟进时间
     */
    private LocalDateTime followTime;
}
