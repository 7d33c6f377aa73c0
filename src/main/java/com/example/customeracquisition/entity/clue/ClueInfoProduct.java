/*
 * Maps one row of the clue_info_product table through MyBatis-Plus, with Lombok generating
 * accessors. Each product belongs to a direction by clueInfoDirectionId and can carry its projects
 * in a list that is not a column.
 */
package com.example.customeracquisition.entity.clue;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@TableName(value = "clue_info_product", autoResultMap = true)
public class ClueInfoProduct {

    @ApiModelProperty(value = "主键")
    @TableId
    private Long id;

    private String clueInfoDirectionId;

    private String productName;

    private String solutionUrl;

    private String productUrl;

    private String caseUrl;

    private String remark;

    /**
     * Not a column, so MyBatis-Plus leaves it out of SQL; other code must fill it.
     */
    @TableField(exist = false)
    private List<ClueInfoProject> clueInfoProjectList;
}
