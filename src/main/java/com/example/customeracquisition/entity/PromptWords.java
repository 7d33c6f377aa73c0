/*
 * Holds one prompt template per module in the prompt_words table.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@TableName(value = "prompt_words",autoResultMap = true)
@Data
@Builder
@ApiModel("提示词模板")
public class PromptWords {
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty("主键")
    private String id;
    @ApiModelProperty("提示词模块")
    private String moduleName;
    @ApiModelProperty("提示词模板内容")
    private String promptText;
}
