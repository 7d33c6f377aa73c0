/*
 * Maps rows of the customer_agent_config table to a MyBatis-Plus entity. Each row describes one
 * workflow configuration: name, description, status, endpoint URL, token, owning tenant, and
 * creator/updater audit fields. Lombok generates the accessors, a builder, and both no-arg and
 * all-args constructors.
 */
package com.example.customeracquisition.openai.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * autoResultMap makes MyBatis-Plus build a result map from the field annotations. With IdType.AUTO
 * on id, the database assigns the key on insert, so a built object holds a null id until saved.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName(value = "customer_agent_config", autoResultMap = true)
public class CustomerAgentConfig {
    //主键，AI图谱工作流ID和4D基因小工作流ID和其他工作流ID
    @TableId(value = "id",type = IdType.AUTO)
    private Long id;

    //AI图谱工作流名称
    @TableField(value = "agent_name")
    private String agentName;

    //AI图谱工作流描述
    @TableField(value = "agent_desc")
    private String agentDesc;

    //AI图谱工作流状态
    @TableField(value = "agent_status")
    private String agentStatus;

    @TableField(value = "agent_url")
    private String agentUrl;

    @TableField(value = "agent_token")
    private String agentToken;

    //租户ID
    @TableField(value = "tenant_id")
    private Long tenantId;

    //创建人
    @TableField(value = "create_user_id")
    private Long createUserId;

    //创建时间
    @TableField(value = "create_time")
    private Date createTime;

    //更新人
    @TableField(value = "update_user_id")
    private Long updateUserId;

    //更新时间
    @TableField(value = "update_time")
    private Date updateTime;
}
