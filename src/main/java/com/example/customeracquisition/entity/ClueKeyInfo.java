package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * @description 关键信息 [映射表: clue_key_info]
 */
@Data
@TableName(value = "clue_key_info", autoResultMap = true)
public class ClueKeyInfo {

    /**
     * 主键ID
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 所属线索ID
     */
    private Long clueId;

    /**
     * 类型
     */
    private String clueType;

    /**
     * 关键字
     */
    private String clueKey;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建时间
     */
    private LocalDateTime createdTime;

    /**
     * 更新时间
     */
    private LocalDateTime updatedTime;

}
