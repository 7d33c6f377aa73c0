/*
 * Maps one row of the clue_info_project table through MyBatis-Plus, with Lombok generating
 * accessors. Each project points to its product by clueInfoProductId and can carry organisation
 * and history-project lists that are not columns.
 */
package com.example.customeracquisition.entity.clue;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@TableName(value = "clue_info_project", autoResultMap = true)
public class ClueInfoProject {
    @ApiModelProperty(value = "主键")
    @TableId
    private Long id;

    /**
     * Key of the owning product, held as a String.
     */
    private String clueInfoProductId;

    private String projectName;

    private String remark;


    /**
     * 是否为重点项目
     */
    private String isKeyProject;

    private String isSpecialDebtContent;


    /**
     * 是否有空间行业客户
     */
    private String hasSpaceCustomer;

    /**
     * Excluded from SQL for this table, as is the history list below, so both lists must be filled
     * separately.
     */
    @TableField(exist = false)
    private List<ClueInfoOrg> clueInfoOrgList;

    @TableField(exist = false)
    private List<ClueInfoHistoryProject> clueInfoHistoryProjectList;
}
