/*
 * Mapped to merit_project_contacts_person, one row per project contact, holding unit, person,
 * phone, email and address.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;

/**
 * 项目联系人，通过 projectId 关联 MeritProject
 */
@Getter
@Setter
@TableName(value = "merit_project_contacts_person",autoResultMap = true)
public class MeritProjectContactsPerson {
    /**
     * Leave id null when creating a row; the database assigns it, and a batch insert through
     * insertBatch would not copy it back into the object.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 项目id
     */
    private Long projectId;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 联系人
     */
    private String contactsPerson;

    /**
     * 联系电话
     */
    private String phoneNum;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 地址
     */
    private String address;
}
