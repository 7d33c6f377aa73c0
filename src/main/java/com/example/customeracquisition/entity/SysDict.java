/*
 * Maps one sys_dict entry: a label/value pair grouped under dictType, with dictSort, status and
 * remark alongside.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
@Getter
@Setter
@TableName(value = "sys_dict",autoResultMap = true)
public class SysDict implements Serializable {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String dictLabel;
    private String dictValue;
    private String dictType;
    private String status;
    private Integer dictSort;
    private String remark;
    private LocalDateTime createTime;
}
