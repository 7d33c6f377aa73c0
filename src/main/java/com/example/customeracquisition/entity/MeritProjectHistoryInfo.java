/*
 * Holds one change entry of a project in merit_project_history_info. No order column exists, so a
 * project's change timeline comes from filtering on projectId and sorting by historyTime.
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
@TableName(value = "merit_project_history_info",autoResultMap = true)
public class MeritProjectHistoryInfo {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 项目id
     */
    private Long projectId;

    /**
     * 变更类型
     */
    private String type;

    /**
     * 内容（招标名称）
     */
    private String historyName;

    /**
     * 变更时间
     */
    private LocalDateTime historyTime;
}
