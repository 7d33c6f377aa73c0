/*
 * Maps one operation log entry to the operate_og table; Swagger annotations describe the fields in
 * generated API docs. userName is stored beside userId, so logs keep the name saved at write time.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;

@Getter
@Setter
@TableName(value = "operate_og",autoResultMap = true)
@ApiModel("操作日志表")
public class OperateLog {
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty("主键")
    private Long id;
    @ApiModelProperty("任务id")
    private String taskId;
    @ApiModelProperty("变更内容")
    private String content;
    /**
     * The only field without an API description; as an Integer it may be null.
     */
    private Integer module;
    @ApiModelProperty("工号")
    private String userId;
    @ApiModelProperty("用户姓名")
    private String userName;
    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;
}
