package com.example.customeracquisition.entity.clue;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 线索_项目涉及部门实体类
 */
@Data
@TableName(value = "clue_info_org", autoResultMap = true)
public class ClueInfoOrg {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    @TableId
    private Long id;

    /**
     * 线索项目id
     */
    private String clueInfoProjectId;

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 中标次数
     */
    private Integer winningBidCount;
}
